/*
 * Composes the first-time setup screen. On each run it doesn't skip, it passes
 * FirstTimeSetupActivity.Content a remembered composable lambda that wraps a TaggedLambda of kind
 * 21, built from the activity and the usage statistics state.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.FirstTimeSetupActivity;

import kotlin.jvm.functions.Function2;

/** The first-time setup's screen (kind 13): its pending page, the consent page with the usage statistics choice. */
public final class SetupContentLambda implements Function2 {
    public final FirstTimeSetupActivity activity;
    public final State pages;
    public final MutableState usageStatistics;
    public final byte kind;

    public SetupContentLambda(FirstTimeSetupActivity activity, State pages, MutableState usageStatistics, byte kind) {
        this.activity = activity;
        this.pages = pages;
        this.usageStatistics = usageStatistics;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // The body runs unless flags & 3 equals 2, which marks a call that may be skipped; bit 0
        // forces a run.
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            // rememberComposableLambda keeps one lambda instance across recompositions, so Content
            // gets the same argument each time; true makes it track its own state reads.
            activity.Content(ComposableLambdaKt.rememberComposableLambda(1735066421, true, new TaggedLambda(activity, usageStatistics, (byte) 21), c, 54), c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
