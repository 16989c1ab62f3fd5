package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The main screen's top bar, as a composable lambda (composer, changed); menuVisible is whether its menu is open
 * (the add-torrent screen's is TaggedLambda tag 2).
 */
public final class TopBarLambda implements Function2<Composer, Integer, Unit> {
    public final MainActivity mainActivity;
    public final MutableState menuVisible;

    public TopBarLambda(MainActivity activity, State menuVisible, Context context, State premium, Object haptics, State listFlow, State prompt) {
        this.mainActivity = activity;
        this.menuVisible = (MutableState) menuVisible;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            MainScreenUi.mainTopBar(mainActivity, menuVisible, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
