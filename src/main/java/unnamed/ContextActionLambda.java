package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back on the add-torrent screen: the first press only says that a second one cancels; a press
 * while that flag is set (StateEffectLambda clears it after a while) cancels and closes the screen.
 */
public final class ContextActionLambda implements Function0<Unit> {
    public final Context context;
    public final AddTorrentActivity activity;
    public final MutableState pressedState;

    public ContextActionLambda(Context context, AddTorrentActivity activity, MutableState pressedState, byte kind) {
        this.context = context;
        this.activity = activity;
        this.pressedState = pressedState;
    }

    @Override
    public Unit invoke() {
        if (!((Boolean) pressedState.getValue())) {
            Toast.makeText(context, R.string.press_again_to_cancel, Toast.LENGTH_SHORT).show();
            pressedState.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        activity.cancelAndFinish();
        return Unit.INSTANCE;
    }
}
