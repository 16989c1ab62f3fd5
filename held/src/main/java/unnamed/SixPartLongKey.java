package unnamed;

/**
 * Immutable key made of six color values
 */
public final class SixPartLongKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;

    /**
     * Constructs the key with six immutable color long values
     */
    public SixPartLongKey(long first, long second, long third, long fourth, long fifth, long sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Compares this key with another object for equality
     *
     * @param other The object to compare against
     * @return true if all color values match, false otherwise
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other != null && other instanceof SixPartLongKey) {
                SixPartLongKey key = (SixPartLongKey) other;
                long key1 = ((SixPartLongKey) other).first;
                // Fields are compared in declaration order and the first mismatch ends the check;
                // a new field must be added here and in hashCode.
                if (ColorEquality.areEqual(first, key1) && ColorEquality.areEqual(second, key.second) && ColorEquality.areEqual(third, key.third) && ColorEquality.areEqual(fourth, key.fourth) && ColorEquality.areEqual(fifth, key.fifth) && ColorEquality.areEqual(sixth, key.sixth)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Computes hash code by combining all six color hash codes with the multiplier 31
     *
     * @return Hash code combining all color components
     */
    @Override
    public final int hashCode() {
        // First through fifth are folded with multiplier 31 by combineHash, then the hash of sixth
        // is added without a final multiply; Long.hashCode(x) is (int)(x ^ (x >>> 32)).
        return Long.hashCode(sixth) + ((CloseableUtils.combineHash(CloseableUtils.combineHash(CloseableUtils.combineHash(CloseableUtils.combineHash(Long.hashCode(first) * 31, second, 31), third, 31), fourth, 31), fifth, 31)));
    }
}
