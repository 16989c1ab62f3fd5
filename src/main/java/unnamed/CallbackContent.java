/*
 * Draws MainScreenUi.backButton with the stored callback, or skips when Compose reports nothing
 * changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** A top bar's navigation icon (kind 24): the back button, which runs the callback. */
public final class CallbackContent implements Function2 {
    public final Function0 callback;
    public final byte kind;

    public CallbackContent(Function0 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // A low pair of 2 in changed means the inputs are unchanged, so shouldExecute may let the
        // group be skipped.
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            MainScreenUi.backButton(callback, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
