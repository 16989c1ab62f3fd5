/*
 * Composes the link-entry title with the captured text state, activity and back callback each time
 * Compose invokes it as a composable lambda (composer, changed).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The pasted-link screen's title (kind 16), with the button that adds the entered link. */
public final class ToolbarContentLambda implements Function2 {
    public final MutableState text;
    public final MainActivity activity;
    public final Function0 onBack;
    public final byte kind;

    public ToolbarContentLambda(MutableState text, MainActivity activity, Function0 onBack, byte kind) {
        this.text = text;
        this.activity = activity;
        this.onBack = onBack;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // Low two bits equal to 2 mean the arguments did not change, so the composer may skip;
        // with changed 0 the title is composed, otherwise skipToGroupEnd keeps what was composed
        // before.
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            MainScreenUi.linkEntryTitle(text, activity, onBack, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
