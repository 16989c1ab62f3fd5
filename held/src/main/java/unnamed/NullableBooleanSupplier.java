/*
 * Answers whether a NullableHolder's b equals a.a of the LayoutResult held in its a value. Modes 0
 * and 1 are null-tolerant wrappers that delegate to mode 2.
 */
package unnamed;

public final class NullableBooleanSupplier implements Context2 {
    public final NullableHolder holder;

    public NullableBooleanSupplier(NullableHolder nullableHolder, byte b) {
        this.mode = b;
        this.holder = nullableHolder;
    }

    public final byte mode;

    @Override
    public final Object invoke() {
        byte b = this.mode;
        NullableHolder nullableHolder = this.holder;
        boolean z = false;
        switch (b) {
            case 0:
                if (nullableHolder != null) {
                    // A null holder gives false without reaching mode 2, which reads the holder's
                    // fields directly and needs it non-null.
                    z = ((Boolean) new NullableBooleanSupplier(nullableHolder, (byte) 2).invoke()).booleanValue();
                }
                return Boolean.valueOf(z);
            case 1:
                if (nullableHolder != null) {
                    z = ((Boolean) new NullableBooleanSupplier(nullableHolder, (byte) 2).invoke()).booleanValue();
                }
                return Boolean.valueOf(z);
            default:
                ComparableKey comparableKey = nullableHolder.b;
                LayoutResult layoutResult = (LayoutResult) nullableHolder.a.getValue();
                // With no layout result, b is compared against null.
                return Boolean.valueOf(comparableKey.equals(layoutResult != null ? layoutResult.a.a : null));
        }
    }
}
