/*
 * A lazy sequence slice. Further drop and take calls are folded into one slice or SubSequence over
 * the original source instead of stacking wrappers, and iteration is handed to SequenceIterator.
 */
package unnamed;

import java.util.Iterator;

// kind 0 skips the first count elements of source, kind 1 keeps only the first count
public final class SequenceSlice implements Sequence, SequenceTransform {
    public final byte kind;
    public final Sequence source;
    public final int count;

    public SequenceSlice(Sequence source, int count, byte kind) {
        this.kind = kind;
        // Both kinds store the source and count the same way. A negative count is passed to
        // requireNonNegative, and construction does not complete.
        switch (kind) {
            case 1:
                this.source = source;
                this.count = count;
                if (count >= 0) break;
                DefaultDispatcher.requireNonNegative(count, "count must be non-negative, but was ");
                throw null;
            default:
                this.source = source;
                this.count = count;
                if (count >= 0) break;
                DefaultDispatcher.requireNonNegative(count, "count must be non-negative, but was ");
                throw null;
        }
    }

    @Override
    public final Sequence drop(int n) {
        switch (this.kind) {
            case 0:
                // Drop after a skip adds the counts, so skipping 3 then dropping 2 skips 5. If the
                // sum overflows to a negative value, this slice is wrapped instead.
                int count = this.count + n;
                if (count < 0) return new SequenceSlice(this, n, (byte)0);
                return new SequenceSlice(this.source, count, (byte)0);
            default:
                // Drop after a take of count leaves nothing when n reaches count. Otherwise it
                // yields elements n up to count, so take 5 then drop 2 gives positions 2 to 5.
                if (n >= this.count) return EmptySequence.INSTANCE;
                return new SubSequence(this.source, n, this.count);
        }
    }

    @Override
    public final Sequence take(int n) {
        SequenceSlice sequenceSlice = this;
        switch (sequenceSlice.kind) {
            case 0:
                // Take after a skip of count gives a SubSequence from count to count + n, so skip
                // 3 then take 4 covers positions 3 to 7. An overflowing end wraps this slice
                // instead.
                int count = sequenceSlice.count + n;
                if (count < 0) return new SequenceSlice(sequenceSlice, n, (byte)1);
                return new SubSequence(sequenceSlice.source, sequenceSlice.count, count);
            default:
                // Taking at least as many as already kept changes nothing, so the same slice is
                // returned.
                if (n >= sequenceSlice.count) return sequenceSlice;
                return new SequenceSlice(sequenceSlice.source, n, (byte)1);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SequenceIterator(this);
            default:
                return new SequenceIterator(this, (byte)0);
        }
    }
}
