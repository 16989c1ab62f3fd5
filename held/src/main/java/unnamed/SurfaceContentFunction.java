/*
 * Builds an interactive modifier for a selectable surface during composition. Each call opens a
 * replaceable group and takes the remembered MutableInteractionSource, or creates one when the
 * slot holds no value yet. It then adds indication drawn with the stored style, appends a toggle
 * element for kind 0 or a selection element for any other kind, and closes the group before
 * returning the chain.
 */
package unnamed;

public final class SurfaceContentFunction implements ComposeFunction3 {
    public final SurfaceStyle style;
    public final boolean isChecked;
    public final boolean isEnabled;
    public final Role role;
    public final ComposableCallback callback;
    /**
     * kind chooses the element type and also fixes the type callback must have: ComposableAction
     * for 0 and ComposableProvider otherwise, else the cast throws ClassCastException.
     */
    public final byte kind;

    public SurfaceContentFunction(
            SurfaceStyle style,
            boolean isChecked,
            boolean isEnabled,
            Role role,
            ComposableCallback callback,
            byte kind) {
        this.kind = kind;
        this.style = style;
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
        this.role = role;
        this.callback = callback;
    }

@Override
public final Object invoke(Object obj, Object obj2, Object obj3) {
    byte b = this.kind;
    ComposableCallback composableCallback = this.callback;
    SurfaceStyle surfaceStyle = this.style;
    ModifierCompanion companion = ModifierCompanion.INSTANCE;
    // EMPTY is the composer's marker for a slot that holds no remembered value yet.
    Empty empty = ComposerCompanion.EMPTY;
    switch (b) {
        case 0: {
            Modifier modifier = (Modifier) obj;
            Composer composer = (Composer) obj2;
            ((Number) obj3).intValue();
            // Both branches use the same group key, and each startReplaceableGroup must be closed
            // by the end(false) call before returning.
            composer.startReplaceableGroup(-1525724089);
            Object remembered = composer.rememberedValue();
            // The same interaction source is passed to both the indication and the element, so
            // they share one source.
            MutableInteractionSource interactionSource = (MutableInteractionSource) (remembered == empty ? RememberHelpers.newInteractionSource(composer) : remembered);
            Modifier indicated = IndicationModifiers.indication(companion, interactionSource, surfaceStyle);
            Role role = this.role;
            ComposableAction action = (ComposableAction) composableCallback;
            boolean checked = this.isChecked;
            boolean enabled = this.isEnabled;
            Modifier g = indicated.then(new ToggleableElement(checked, interactionSource, null, enabled, role, action));
            composer.end(false);
            return g;
        }
        default: {
            Modifier modifier2 = (Modifier) obj;
            Composer composer2 = (Composer) obj2;
            ((Number) obj3).intValue();
            composer2.startReplaceableGroup(-1525724089);
            Object remembered2 = composer2.rememberedValue();
            MutableInteractionSource interactionSource2 = (MutableInteractionSource) (remembered2 == empty ? RememberHelpers.newInteractionSource(composer2) : remembered2);
            Modifier indicated2 = IndicationModifiers.indication(companion, interactionSource2, surfaceStyle);
            Role role2 = this.role;
            ComposableProvider provider = (ComposableProvider) composableCallback;
            boolean checked2 = this.isChecked;
            boolean enabled2 = this.isEnabled;
            Modifier e = indicated2.then(new SelectableElement(checked2, interactionSource2, null, enabled2, role2, provider));
            composer2.end(false);
            return e;
        }
    }
}
}
