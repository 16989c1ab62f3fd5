/*
 * Plain mutable holder with no logic: a mj4 buffer, a long position and a done flag.
 */
package unnamed;

public final class StreamState extends e08 {
    public mj4 buffer;
    public long position;
    public boolean done;
}
