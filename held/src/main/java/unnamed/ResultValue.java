/*
 * Wraps one result value, with equality and hashing by content. unwrap turns any gl0 instance,
 * including EMPTY, into null and returns every other object unchanged.
 */
package unnamed;

public final class ResultValue {
    public static final gl0 EMPTY = new gl0();
    public final Object value;

    public ResultValue(Object obj) {
        this.value = obj;
    }

    public static final Object unwrap(Object obj) {
        if (obj instanceof gl0) {
            return null;
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultValue)) {
            return false;
        }
        return sx2.g(this.value, ((ResultValue) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value hashes to 0.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof fl0) {
            return ((fl0) obj).toString();
        }
        // Other values print as Value(...): a value of 5 prints Value(5), and null prints
        // Value(null).
        return "Value(" + obj + ")";
    }
}
