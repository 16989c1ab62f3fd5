package unnamed;

import androidx.compose.runtime.MutableState;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function0;

/** The main screen's prompt was confirmed (kind 7): it closes, and its check box returns to unticked. */
public final class ActivityStateAction implements Function0 {
    public final MainActivity activity;
    public final MutableState state;
    public final byte kind;

    public ActivityStateAction(MainActivity activity, Object state, byte kind) {
        this.activity = activity;
        this.state = (MutableState) state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(null);
        activity.getMainViewModel().promptChecked.setValue(false);
        return kotlin.Unit.INSTANCE;
    }
}
