/*
 * Immutable ad amount made of a precision type, an amount in micros and a currency code, with
 * equality over all three fields.
 */
package unnamed;

public final class AdValue {
    public final String currencyCode;
    public final int precisionType;
    public final long valueMicros;

    public AdValue(int precisionType, long valueMicros, String currencyCode) {
        // A precision type of 0 is not a valid value
        if (precisionType == 0) {
            // throw null raises a NullPointerException, so no instance ever holds precision type
            // 0.
            throw null;
        }
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AdValue) {
            AdValue adValue = (AdValue) obj;
            if (this.precisionType == adValue.precisionType && this.valueMicros == adValue.valueMicros && this.currencyCode.equals(adValue.currencyCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the precision type through qc7.B and the micros through re5.k with multiplier 31,
        // then adds the currency code's hash.
        int precisionHash = re5.k(qc7.B(this.precisionType) * 31, this.valueMicros, 31);
        return this.currencyCode.hashCode() + precisionHash;
    }

    @Override
    public final String toString() {
        // The precision type is printed as the text hf2.q gives for it, not as the raw int.
        String q = hf2.q(this.precisionType);
        long j = this.valueMicros;
        String str = this.currencyCode;
        StringBuilder sb = new StringBuilder();
        sb.append("AdValue(precisionType=");
        sb.append(q);
        sb.append(", valueMicros=");
        sb.append(j);
        return re5.s(sb, ", currencyCode=", str, ")");
    }
}
