/*
 * Iterates the inclusive range start..endInclusive as boxed Longs. hasMore is the only
 * end-of-range signal, and next() stops at end by comparing for equality instead of stepping past
 * it.
 */
package unnamed;

import java.util.Iterator;

public final class LongRangeIterator implements Iterator, IterableMarker {
    public boolean hasMore;
    public final long end;
    public long next;

    public LongRangeIterator(long start, long endInclusive) {
        this.end = endInclusive;
        this.hasMore = start <= endInclusive;
        // For an empty range next is set to end, so next() takes the end branch and sees hasMore
        // already false.
        this.next = this.hasMore ? start : endInclusive;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        long value = this.next;
        // Stopping on equality means the value never goes past end, so a range ending at
        // Long.MAX_VALUE does not overflow; for 3..4 the calls return 3, then 4, and hasMore
        // becomes false.
        if (value == this.end) {
            if (!this.hasMore) {
                // A call after the last value goes to ActionFallback.q() and then returns null.
                ActionFallback.q();
                return null;
            }
            this.hasMore = false;
        } else {
            this.next = value + 1;
        }
        return Long.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
