package unnamed;

import androidx.compose.runtime.State;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function1;

/** The list was pulled to refresh (kind 0): its torrents are read again. */
public final class RefreshAction implements Function1 {
    public final MainActivity activity;
    public final State page;
    public final byte kind;

    public RefreshAction(MainActivity activity, State page, byte kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ignored) {
        activity.getMainViewModel().refresh();
        return kotlin.Unit.INSTANCE;
    }
}
