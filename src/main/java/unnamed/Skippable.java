/*
 * Lets an implementer report whether it can be skipped; by default it cannot.
 */
package unnamed;

public interface Skippable {
    default boolean isSkippable() {
        return false;
    }
}
