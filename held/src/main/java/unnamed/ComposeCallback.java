/*
 * A composable lambda. Unless the composer skips it, it provides the held state through
 * LocalStates.DEFAULT and composes a ComposeContent built from the seed, enabled flag, style and
 * action.
 */
package unnamed;

public final class ComposeCallback implements Function2 {
    public final StateHolder state;
    public final long seed;
    public final boolean enabled;
    public final Modifier style;
    public final OnAction action;

    public ComposeCallback(StateHolder state, long seed, boolean enabled, Modifier style, OnAction action) {
        this.state = state;
        this.seed = seed;
        this.enabled = enabled;
        this.style = style;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) flags).intValue();
        // The content runs only when skipping returns true. Otherwise the composer jumps to the
        // group end and composes no children. For example, flags 2 gives a first argument of 0 and
        // a second argument of false, since (2 & 3) == 2.
        if (composer2.skipping(intValue & 1, (intValue & 3) != 2)) {
            ResourceKt.provide(LocalStates.DEFAULT.provides(this.state), ComposeUtils.composableLambda(1260045569, new ComposeContent(this.seed, this.enabled, this.style, this.action), composer2), composer2, 48);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
