package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.MainActivity;

/**
 * A bulk action on the checked torrents is done (kinds 0 to 3: resumed, paused, rechecked, reannounced): the
 * selection ends and the list is read again.
 */
public final class CheckedActionCallback implements Function0 {
    public final MainActivity activity;
    public final byte kind;

    public CheckedActionCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.clearSelection();
        activity.getMainViewModel().refresh();
        return kotlin.Unit.INSTANCE;
    }
}
