/*
 * Holds a mutable ready flag and an int count as plain public fields, with no synchronization or
 * logic of its own.
 */
package unnamed;

public final class FlagCounter {
    public boolean isReady;
    public int count;
}
