package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welvano.flud.MainActivity;

import kotlin.jvm.functions.Function2;

/** The main screen's top bar; menuVisible is whether its menu is open. */
public final class TopBarLambda implements Function2 {
    public final MainActivity activity;
    public final MutableState menuVisible;

    public TopBarLambda(MainActivity activity, State menuVisible, Context context, State premium, Object haptics, State listFlow, State prompt) {
        this.activity = activity;
        this.menuVisible = (MutableState) menuVisible;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            MainScreenUi.mainTopBar(activity, menuVisible, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
