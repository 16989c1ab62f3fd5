/*
 * Checks a packed target point against packed bounds, using a scroll host, a packed origin and row
 * and column offsets kept in its fields. resolveRange gives up early when the bounds are missing
 * or the target's low half falls short. When the high half falls short for a non-zero index, it
 * retries once with the stored offsets taken off.
 */
package unnamed;

public final class RangeResolver {
    public Object host;
    public long position;
    public int rowOffset;
    public int colOffset;

    public RangeResolver() {
    }

    public RangeResolver(ScrollHost scrollApi, long position, int rowOffset, int colOffset) {
        this.host = scrollApi;
        this.position = position;
        this.rowOffset = rowOffset;
        this.colOffset = colOffset;
    }

    /**
     * Returns null in every case; the host is only null-checked, through getClass, when
     * result.complete is set.
     */
    public final ComposeRunner findSegment(RangeResult result, boolean vertical, int startIndex, int endIndex, int startOffset, int endOffset) {
        if (result.complete) {
            ((ScrollHost) this.host).getClass();
        }
        return null;
    }

    public final RangeResult resolveRange(boolean vertical, int index, long target, PackedPoint bounds, int depth, int consumedOffset, int extraOffset, boolean isRetry, boolean isFinal) {
        int rows = this.rowOffset;
        int cols = this.colOffset;
        long origin = this.position;
        ScrollHost scrollHost = (ScrollHost) this.host;
        int totalOffset = extraOffset + consumedOffset;
        if (bounds == null) {
            return new RangeResult(true, true);
        }
        scrollHost.getClass();
        if (depth >= Integer.MAX_VALUE) {
            return new RangeResult(true, true);
        }
        long boundsPacked = bounds.packed;
        // Low 32 bits of a packed value hold the second coordinate, high 32 bits the first.
        int targetLow = (int) (4294967295L & target);
        int boundsLow = (int) (boundsPacked & 4294967295L);
        // Example: a target low half of 3 against a bounds low half of 5 gives -2, so the range is
        // reported at once.
        if (targetLow - boundsLow < 0) {
            return new RangeResult(true, true);
        }
        // Only a non-zero index reaches the retry, so a nested call, which always passes index 0,
        // can never recurse again through this branch.
        if (index != 0 && (index >= Integer.MAX_VALUE || ((int) (target >> 32)) - ((int) (boundsPacked >> 32)) < 0)) {
            if (isRetry) {
                return new RangeResult(true, true);
            }
            // Example of the retried target's second coordinate: targetLow 40, cols 10 and
            // extraOffset 5 give 25. The bounds' first coordinate drops by rowOffset and isRetry
            // is true, so a second failure stops instead of recursing.
            RangeResult nested = resolveRange(vertical, 0, PackedPoint.pack(SizeMath.width(origin), (targetLow - cols) - extraOffset), new PackedPoint(PackedPoint.pack(((int) (boundsPacked >> 32)) - rows, boundsLow)), depth + 1, totalOffset, 0, true, false);
            return new RangeResult(true, nested.complete);
        }
        return new RangeResult(false, false);
    }
}
