/*
 * Function object that keeps every argument of FilesRenderer.renderFiles except the composer and
 * repeats that call when invoked. invoke takes the composer from its first argument and ignores
 * the second. It sets bit 0 of flags and passes the result through
 * ComposeUtils.updateChangedFlags. mask is passed on as stored. The return value is always
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class TorrentFilesLambda implements TwoArgFunction {
    public final FilesRenderer renderer;
    public final boolean expanded;
    public final boolean enabled;
    public final FilesState filesState;
    public final UiModifier selectionState;
    public final LayoutSpec layoutSpec;
    public final ColorPalette colorScheme;
    public final float startPadding;
    public final float endPadding;
    public final int flags;
    public final short mask;

    public TorrentFilesLambda(FilesRenderer renderer, boolean expanded, boolean enabled, FilesState filesState, UiModifier selectionState, LayoutSpec layoutSpec, ColorPalette colorScheme, float startPadding, float endPadding, int flags, int mask) {
        this.renderer = renderer;
        this.expanded = expanded;
        this.enabled = enabled;
        this.filesState = filesState;
        this.selectionState = selectionState;
        this.layoutSpec = layoutSpec;
        this.colorScheme = colorScheme;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.flags = flags;
        // Narrowing keeps only the low 16 bits, so 0x10003 is stored as 3.
        this.mask = ((short)mask);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        UiComposer composer = (UiComposer)object;
        int changedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        this.renderer.renderFiles(this.expanded, this.enabled, this.filesState, this.selectionState, this.layoutSpec, this.colorScheme, this.startPadding, this.endPadding, composer, changedFlags, this.mask);
        return UnitValue.INSTANCE;
    }
}
