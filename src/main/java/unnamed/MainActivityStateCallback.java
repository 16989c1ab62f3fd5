package unnamed;

import androidx.compose.runtime.State;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function1;

/** The torrent's settings dialog was applied (kind 1): the edited settings go to the engine. */
public final class MainActivityStateCallback implements Function1 {
    public final MainActivity activity;
    public final State details;
    public final byte kind;

    public MainActivityStateCallback(MainActivity activity, State details, byte kind) {
        this.activity = activity;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object edited) {
        return new MainActivityCallback(activity, (byte) 3).invoke(edited);
    }
}
