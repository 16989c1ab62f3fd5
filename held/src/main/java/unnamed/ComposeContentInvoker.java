/*
 * Captures every argument of a content call that takes a Composer, so the call can be repeated
 * later through a two-argument function. invoke takes the Composer as its first argument. It reads
 * and ignores the Integer second argument, and passes on the stored flags with bit 0 set, run
 * through ComposeUtils.updateChangedFlags.
 */
package unnamed;

public final class ComposeContentInvoker implements Function2 {
    public final Navigator navigator;
    public final CoroutineScope viewModelOwner;
    public final PaddingValues settingsStore;
    public final ConfigKeys dialogState;
    public final boolean isCompact;
    public final ColorScheme colors;
    public final Typography typography;
    public final boolean isEnabled;
    public final Shapes shapes;
    public final Padding contentPadding;
    public final ActionHandler onAction;
    public final DismissHandler onDismiss;
    public final Brush onClick;
    public final int flags;

    public ComposeContentInvoker(Navigator navigator2, CoroutineScope coroutineScope, PaddingValues paddingValues, ConfigKeys configKeys, int i, ColorScheme colorScheme, Typography typography2, boolean z, Shapes shapes2, Padding padding, ActionHandler actionHandler, DismissHandler dismissHandler, Brush brush, int i2) {
        this.navigator = navigator2;
        this.viewModelOwner = coroutineScope;
        this.settingsStore = paddingValues;
        this.dialogState = configKeys;
        // The int is kept as a boolean, so any nonzero value counts as compact; invoke turns it
        // back into 1 or 0.
        this.isCompact = i != 0;
        this.colors = colorScheme;
        this.typography = typography2;
        this.isEnabled = z;
        this.shapes = shapes2;
        this.contentPadding = padding;
        this.onAction = actionHandler;
        this.onDismiss = dismissHandler;
        this.onClick = brush;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the flags are updated; for example, flags 6 become 7 first.
        CoroutineIntrinsics.content(this.navigator, this.viewModelOwner, this.settingsStore, this.dialogState, this.isCompact ? 1 : 0, this.colors, this.typography, this.isEnabled, this.shapes, this.contentPadding, this.onAction, this.onDismiss, this.onClick, (Composer) obj, ComposeUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
