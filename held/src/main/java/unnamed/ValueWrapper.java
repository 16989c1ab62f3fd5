/*
 * Wraps one ValueType, so two wrappers are equal exactly when their values are equal; the hash is
 * the value's hash times 31, and a null value makes both methods throw.
 */
package unnamed;

public final class ValueWrapper implements ValueContract {
    public final ValueType value;

    public ValueWrapper(ValueType sharedName) {
        this.value = sharedName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ValueWrapper)) {
            return false;
        }
        ValueType sharedName = this.value;
        ValueType otherName = ((ValueWrapper) obj).value;
        return sharedName.equals(otherName);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() * 31;
    }
}
