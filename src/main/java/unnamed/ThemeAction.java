package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/** The theme screen's actions, by kind: 3 leaves the screen (the theme is applied), 4 marks the theme as changed. */
public final class ThemeAction implements Function0 {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ThemeAction(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            activity.applyThemeChange();
        } else {
            activity.getViewModel().applyThemeFlag = true;
        }
        return Unit.INSTANCE;
    }
}
