/*
 * Immutable key of six longs; equality compares each pair through ColorEquality.same, and the hash
 * folds the fields in declaration order.
 */
package unnamed;

public final class SixLongKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;

    public SixLongKey(long first, long second, long third, long fourth, long fifth, long sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof SixLongKey)) {
            return false;
        }
        SixLongKey sixLongKey = (SixLongKey) other;
        // The && chain checks the pairs from first to sixth and stops at the first pair that
        // ColorEquality.same rejects.
        return ColorEquality.same(this.first, sixLongKey.first) && ColorEquality.same(this.second, sixLongKey.second) && ColorEquality.same(this.third, sixLongKey.third) && ColorEquality.same(this.fourth, sixLongKey.fourth) && ColorEquality.same(this.fifth, sixLongKey.fifth) && ColorEquality.same(this.sixth, sixLongKey.sixth);
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(first) * 31, folds second to fifth in one at a time through
        // CloseableUtils.mixHash with 31, then adds Long.hashCode(sixth) with no further mixing.
        return Long.hashCode(this.sixth) + CloseableUtils.mixHash(CloseableUtils.mixHash(CloseableUtils.mixHash(CloseableUtils.mixHash(Long.hashCode(this.first) * 31, this.second, 31), this.third, 31), this.fourth, 31), this.fifth, 31);
    }
}
