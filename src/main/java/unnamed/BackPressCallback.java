package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function1;

/**
 * MainActivity's back presses while a mode is on, by kind: 9 ends the selection or the queue editing, 13 ends
 * the search.
 */
public final class BackPressCallback implements Function1 {
    public final MainActivity activity;
    public final byte kind;

    public BackPressCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object callback) {
        ((OnBackPressedCallback) callback).getClass();
        if (kind == 9) {
            activity.clearSelection();
            activity.getMainViewModel().savedStateHandle.set("listMode", ListMode.MODE_NORMAL);
        } else {
            activity.getMainViewModel().setDisplayAsUpMode(DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
