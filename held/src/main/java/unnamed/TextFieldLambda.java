/*
 * Compose restart lambda that stores the arguments of one text-field call and, when invoked with a
 * composer, repeats the call through CoroutineDelayKt.invoke. Two keys are derived: one from the
 * stored changed flags with the lowest bit forced on, and one from the stored minLines value. The
 * change count given to invoke is only null-checked.
 */
package unnamed;

public final class TextFieldLambda implements Function2
{
    public final Modifier modifier;
    public final BaseTextFieldState state;
    public final PaddingValues contentPadding;
    public final Shape shape;
    public final boolean maxLines;
    public final Interaction interaction;
    public final HorizontalBias typography;
    public final Border paddingValues;
    public final WrappedReadableSource colors;
    public final ComposableProvider textFieldState;
    public final int changed;
    public final short minLines;

    public TextFieldLambda(final Modifier modifier, final BaseTextFieldState state,
                    final PaddingValues contentPadding, final Shape shape, final boolean maxLines,
                    final Interaction interaction, final HorizontalBias typography, final Border paddingValues,
                    final WrappedReadableSource colors, final ComposableProvider textFieldState, final int changed,
                    final int minLines)
    {
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.maxLines = maxLines;
        this.interaction = interaction;
        this.typography = typography;
        this.paddingValues = paddingValues;
        this.colors = colors;
        this.textFieldState = textFieldState;
        this.changed = changed;
        // The int is narrowed to short, so values outside -32768 to 32767 wrap; e.g. 65537 is
        // stored as 1.
        this.minLines = (short) minLines;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg)
    {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // e.g. stored changed 0 becomes 1 before the key is computed.
        final int i = ComposeUtils.computeKey(changed | 1);
        final int i1 = ComposeUtils.computeKey(minLines);
        // The composer and both keys follow the stored values, in the order the constructor
        // received them.
        CoroutineDelayKt.invoke(modifier, state, contentPadding, shape, maxLines, interaction, typography, paddingValues, colors, textFieldState, composer, i, i1);
        return Unit.INSTANCE;
    }
}
