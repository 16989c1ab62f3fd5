package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A screen's top bar, as a composable lambda (composer, changed): the add-torrent screen's, or the main screen's
 * (whose menuVisible is whether its menu is open).
 */
public final class TopBarLambda implements Function2<Composer, Integer, Unit> {
    public final AddTorrentActivity activity;
    public final State infoState;
    public final MainActivity mainActivity;
    public final MutableState menuVisible;

    public TopBarLambda(AddTorrentActivity activity, State infoState, byte kind) {
        this.activity = activity;
        this.infoState = infoState;
        this.mainActivity = null;
        this.menuVisible = null;
    }

    public TopBarLambda(MainActivity activity, State menuVisible, Context context, State premium, Object haptics, State listFlow, State prompt) {
        this.activity = null;
        this.infoState = null;
        this.mainActivity = activity;
        this.menuVisible = (MutableState) menuVisible;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (mainActivity != null) {
                MainScreenUi.mainTopBar(mainActivity, menuVisible, composer, 0);
            } else {
                AddTorrentComposables.addTorrentTopBar(activity, infoState, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
