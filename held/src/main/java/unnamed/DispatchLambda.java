/*
 * Carries the arguments for one of two composable screens and renders that screen when Compose
 * calls it with a composer. Each constructor fixes switcherMode and spreads its arguments over the
 * same untyped fields. invoke casts them back by mode, so a field's type depends on which
 * constructor built the object. The composer arrives as the first invoke argument, and the
 * captured values pass unchanged to ListScreen.content or IndexListener.render.
 */
package unnamed;

public final class DispatchLambda implements TwoArgFunction {

    /**
     * Holds the Context2 for the settings screen or the ListState for the list screen; the other
     * untyped fields likewise hold different types per mode.
     */
    public final Object firstChoice;

    public final CoroutineScopeHandle switcher;

    public final Object alternate;
    public final Object mode;
    public final Object sorter;
    public final Object pager;
    public final BrushSpec brush;
    // Selects which composable invoke() renders: 0 for the settings screen, anything else for the list screen.
    public final byte switcherMode;
    public final boolean switchState;

    public DispatchLambda(Context2 context2, CoroutineScopeHandle switcher, boolean switchState,
                 Options alternate, SettingsState mode, ItemCallbacks sorter, PaddingSpec pager,
                 BrushSpec pagerContent, int pagerState) {
        this.switcherMode = 0;
        this.firstChoice = context2;
        this.switcher = switcher;
        this.switchState = switchState;
        this.alternate = alternate;
        this.mode = mode;
        this.sorter = sorter;
        this.pager = pager;
        this.brush = pagerContent;
    }

    /**
     * List-screen constructor: modifier goes to brush and borderStroke to pager, and invoke passes
     * them to ListScreen.content in that same order.
     */
    public DispatchLambda(ListState listState, UnaryFunction dragAndDropListState, CoroutineScopeHandle switcherMode, boolean switchState, SortState sortState, SeedingLimitsState seedingLimitsState, BrushSpec modifier, BrushSpec borderStroke, int flags) {
        this.switcherMode = 1;
        this.firstChoice = listState;
        this.alternate = dragAndDropListState;
        this.switcher = switcherMode;
        this.switchState = switchState;
        this.mode = sortState;
        this.sorter = seedingLimitsState;
        this.brush = modifier;
        this.pager = borderStroke;
    }

    @Override
    public final Object invoke(Object background, final Object borderStroke) {
        final ComposerHandle linkColor = (ComposerHandle) background;
        ((Integer) borderStroke).intValue();
        switch (this.switcherMode) {
            // Reached for switcherMode 1, so every cast below assumes the list-screen constructor
            // built this object; any other field layout throws ClassCastException.
            default: {
                ListState listState = (ListState) this.firstChoice;
                UnaryFunction dragAndDropListState = (UnaryFunction) this.alternate;
                SortState handler = (SortState) this.mode;
                SeedingLimitsState seedingLimitsState = (SeedingLimitsState) this.sorter;
                BrushSpec pagerBrush = (BrushSpec) this.pager;
                int changed = ComposeUtils.updateChangedFlags(114819081);
                ListScreen.content(listState, dragAndDropListState, this.switcher, this.switchState, handler, seedingLimitsState, this.brush, pagerBrush, linkColor, changed);
                return UnitValue.INSTANCE;
            }
            case 0: {
                Context2 context2 = (Context2) this.firstChoice;
                Options openTorrent = (Options) this.alternate;
                SettingsState bindScope = (SettingsState) this.mode;
                ItemCallbacks settingsViewModel = (ItemCallbacks) this.sorter;
                PaddingSpec boxScope = (PaddingSpec) this.pager;
                SettingsState settingsState = bindScope;
                int changed = ComposeUtils.updateChangedFlags(805306423);
                IndexListener.render(context2, this.switcher, this.switchState, openTorrent, settingsState, settingsViewModel, boxScope, this.brush, linkColor, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
