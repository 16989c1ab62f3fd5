/*
 * Compose restart lambda that captures five arguments for the settings item and, when invoked with
 * a composer, renders that item again with them. The incoming change count is only null-checked.
 * The key passed to render always comes from the fixed value 24625, not from captured flags.
 */
package unnamed;

public final class ProgressLambda implements Function2 {
    public final InputState inputState;
    public final float threshold;
    public final Modifier modifier;
    public final ComposableFunction onClick;
    public final ComposableFunction onLongClick;

    public ProgressLambda(final InputState inputState, final float threshold, final Modifier modifier,
                   final ComposableFunction onClick, final ComposableFunction onLongClick, final int i) {
        this.inputState = inputState;
        this.threshold = threshold;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        final int i = ComposeUtils.computeKey(24625);
        SettingsItemBase.render(inputState, threshold, modifier, onClick, onLongClick, composer, i);
        return Unit.INSTANCE;
    }
}
