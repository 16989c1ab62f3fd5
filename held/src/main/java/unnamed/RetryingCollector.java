/*
 * Lambda that forwards its captured fields and the supplied composer to SuspendUtils.display. It
 * checks only that the second argument is an Integer and does not otherwise use it.
 */
package unnamed;

public final class RetryingCollector implements BinaryFunction {
    public final boolean enabled;
    public final short maxRetries;
    public final byte backoff;

    public final UnaryFunction callback;
    public final Context2 onEmpty;
    public final WorkScope scope;

    public RetryingCollector(boolean enabled, UnaryFunction callback, Context2 onEmpty, WorkScope scope, int maxRetries, int backoff) {
        this.enabled = enabled;
        this.callback = callback;
        this.onEmpty = onEmpty;
        this.scope = scope;
        // The narrowing casts keep only the low 16 and 8 bits. A maxRetries of 70000 is stored as
        // 4464, and a backoff of 300 is stored as 44.
        this.maxRetries = (short) maxRetries;
        this.backoff = (byte) backoff;
    }

    @Override
    public final Object invoke(Object input, Object bits) {
        CompositionHost composer = (CompositionHost) input;
        ((Integer) bits).getClass();
        // The low bit is forced to 1 before updateChangedFlags sees the value.
        int changedFlags = ComposeUtils.updateChangedFlags(this.maxRetries | 1);
        SuspendUtils.display(this.enabled, this.callback, this.onEmpty, this.scope, composer, changedFlags, (byte) this.backoff);
        return UnitValue.INSTANCE;
    }
}
