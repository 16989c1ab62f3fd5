/*
 * Restart body for DynamicMaterialTheme: it holds the darkTheme flag, content and changed flags of
 * one pass and calls the theme again with them when Compose restarts that scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes DynamicMaterialTheme with the arguments of its last pass. */
public final class ThemeUpdateLambda implements Function2 {
    public final boolean darkTheme;
    public final Object content;
    public final int changed;

    public ThemeUpdateLambda(boolean darkTheme, Object content, int changed, byte kind) {
        this.darkTheme = darkTheme;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // changed | 1 sets the force bit, so the restarted call recomposes instead of skipping.
        DynamicColorSchemes.DynamicMaterialTheme(RecomposeScopeImplKt.updateChangedFlags(changed | 1), content,
                (Composer) composer, darkTheme);
        return Unit.INSTANCE;
    }
}
