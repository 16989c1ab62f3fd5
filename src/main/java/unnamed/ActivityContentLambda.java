/*
 * Renders the settings activity's current screen (ScreenContent) inside FludTheme, with the view
 * model's highlight provided around it so a screen can point out one setting. invoke is the
 * composable body: it takes the composer and the changed flags and either builds this tree or
 * skips it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/** The settings activity's content: its screens (ScreenContent) in the app's theme, with the setting to point out. */
public final class ActivityContentLambda implements Function2 {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ActivityContentLambda(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Builds unless the low two changed bits equal 2 (with bit 0 clear); otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Each nested lambda is remembered under its own fixed key, so recomposition reuses it
            // instead of making a new one; the two keys must stay distinct.
            FludThemeKt.FludTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1027451212, true, (Function2) (c, f) -> {
                ResourceKt.ProvideHighlight(activity.getViewModel().highlight,
                        (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1027451213, true, (Function2) (c2, f2) -> {
                            activity.ScreenContent(Modifier.Companion, (Composer) c2, 0);
                            return Unit.INSTANCE;
                        }, (Composer) c, 54), (Composer) c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
