/*
 * Function2 that calls ResourceKt.content again with arguments captured when it was built, plus a
 * Composer given at call time. Each field holds one argument of that call, and the three int
 * fields carry its change and default masks. On invoke, the Composer comes from the first
 * argument, and the two change masks are passed through ComposeUtils.updateChangedFlags before the
 * call.
 */
package unnamed;

public final class ContentInvoker implements Function2 {

    public final StateHolder3 state;
    public final UnaryFunction callback;
    public final Modifier modifier;
    public final boolean flag;
    public final Codec codec;
    public final Brush brush;
    public final boolean secondFlag;
    public final BorderStroke borderStroke;
    public final SortOrder sortOrder;
    public final FontFamilyStyle fontFamilyStyle;
    public final boolean thirdFlag;
    public final int count;
    public final boolean fourthFlag;
    public final Options options;
    public final FormState formState;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ContentInvoker(StateHolder3 state, UnaryFunction callback, Modifier modifier, boolean flag, Codec codec, Brush brush, boolean secondFlag,
                          BorderStroke borderStroke, SortOrder sortOrder, FontFamilyStyle fontFamilyStyle, boolean thirdFlag, int count, int fourthFlag,
                          Options options, FormState formState,
                          int changed, int changed1, int defaults) {
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        this.flag = flag;
        this.codec = codec;
        this.brush = brush;
        this.secondFlag = secondFlag;
        this.borderStroke = borderStroke;
        this.sortOrder = sortOrder;
        this.fontFamilyStyle = fontFamilyStyle;
        this.thirdFlag = thirdFlag;
        this.count = count;
        // The int argument is stored as a boolean and turned back into 1 or 0 in invoke, so any
        // nonzero value comes out as 1. For example, 5 becomes true here and then 1.
        this.fourthFlag = fourthFlag != 0;
        this.options = options;
        this.formState = formState;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        // Only the first mask gets its lowest bit set before conversion. The second mask is
        // converted as stored, and defaults is passed unchanged.
        int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int flags2 = ComposeUtils.updateChangedFlags(this.changed1);
        ResourceKt.content(this.state, this.callback, this.modifier, this.flag, this.codec, this.brush, this.secondFlag, this.borderStroke, this.sortOrder, this.fontFamilyStyle, this.thirdFlag, this.count, this.fourthFlag ? 1 : 0, this.options, this.formState, composer, flags, flags2, this.defaults);
        return Unit.INSTANCE;
    }
}
