/*
 * Holds the arguments of one ScreenContent call so Compose can run that call again when its scope
 * is invalidated. invoke casts the first argument to the composer, ignores the second, and passes
 * on the stored modifier and flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/** The restart lambda of MainPreferenceActivity.ScreenContent: runs it again with the same arguments. */
public final class ScreenUpdater implements Function2 {
    public final MainPreferenceActivity activity;
    public final Modifier modifier;
    public final int changed;
    public final byte kind;

    public ScreenUpdater(MainPreferenceActivity activity, Modifier modifier, int changed, byte kind) {
        this.activity = activity;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // changed | 1 sets the lowest bit, which Compose reads as a forced rerun, before
        // updateChangedFlags adjusts the stored flags for the replay.
        activity.ScreenContent(modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
