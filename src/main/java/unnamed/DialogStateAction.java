package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Opens the purchase sheet (the request state of MainPreferenceActivity) from a screen, by kind: 0 the theme screen's
 * colour options, 1 the bandwidth screen's seeding limits.
 */
public final class DialogStateAction implements Function0 {
    public final MutableState state;
    public final byte kind;

    public DialogStateAction(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(kind == 0 ? "theme_settings" : "seeding_limits");
        return Unit.INSTANCE;
    }
}
