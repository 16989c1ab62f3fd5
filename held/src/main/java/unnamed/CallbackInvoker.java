/*
 * Captures a modifier, two long values, an enabled flag and a scale. On each invoke it casts the
 * first argument to a Composer and passes everything to IndicatorContent.content with updated
 * changed flags, ignoring the second argument.
 */
package unnamed;

public final class CallbackInvoker implements Function2 {

    public final Modifier target;

    public final long startTime;

    public final long timeout;

    public final boolean enabled;

    public final float scale;

    public CallbackInvoker(Modifier target, long startTime, long timeout, int changed, float composition, int i) {
        this.target = target;
        this.startTime = startTime;
        this.timeout = timeout;
        // Any nonzero value counts as enabled; invoke turns it back into 1 or 0.
        this.enabled = changed != 0;
        this.scale = composition;
    }

    @Override
    public final Object invoke(Object state, Object index) {
        Composer composer = (Composer) state;
        int flags = ChangedFlags.update(7);
        IndicatorContent.content(this.target, this.startTime, this.timeout, this.enabled ? 1 : 0, this.scale, composer, flags);
        return Unit.INSTANCE;
    }
}
