/*
 * A restart lambda for one ToggleSection call: the constructor captures every argument, and each
 * invoke calls ToggleSection again with them and the composer it receives, ignoring its second
 * argument.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes AppUtils.ToggleSection with the arguments it had. */
public final class ToggleSectionUpdater implements Function2 {
    final Function0 primaryAction;
    final Function0 secondaryAction;
    final Modifier modifier;
    final boolean selected;
    final ColorPair colors;
    final Object content;
    /**
     * The original call's changed flags; invoke ORs in bit 0, the bit Compose reads as a forced
     * recomposition, before passing them through updateChangedFlags.
     */
    final int changed;
    /**
     * Which parameters took their defaults, handed back as is so the replayed call fills the same
     * ones in again.
     */
    final int defaults;

    public ToggleSectionUpdater(Function0 primaryAction, Function0 secondaryAction, Modifier modifier, boolean selected, ColorPair colors,
            Object content, int changed, int defaults) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.selected = selected;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        AppUtils.ToggleSection(primaryAction, secondaryAction, modifier, selected, colors, content, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
