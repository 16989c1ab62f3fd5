/*
 * An immutable triple of time, priority and offset. DEFAULT holds Long.MIN_VALUE + 1 for time, -3
 * for priority and -1 for offset.
 */
package unnamed;

public final class PositionInfo {
    public static final PositionInfo DEFAULT = new PositionInfo(-9223372036854775807L, -3, -1L);
    public final long offset;
    public final int priority;
    public final long time;

    /**
     * Arguments come in the order time, priority, offset, which differs from the order the fields
     * are declared in.
     */
    public PositionInfo(long j, int i, long j2) {
        this.priority = i;
        this.time = j;
        this.offset = j2;
    }
}
