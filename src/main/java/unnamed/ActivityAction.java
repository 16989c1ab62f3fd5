package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The settings activity's screens, as composable content of a nav entry (key, composer, changed), by kind: 0 the feeds
 * settings, 1 power management, 2 network, 3 the log, 4 the premium screen, 5 the settings list, 7 the interface
 * settings. (PrefsComposable's ActivityAction 3 and 4 are the theme screen's actions: ThemeAction.)
 */
public final class ActivityAction implements Function3 {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ActivityAction(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            switch (kind) {
                case 0:
                    SettingsScreens.FeedsScreen(activity, composer, 0);
                    break;
                case 1:
                    SettingsScreens.PowerScreen(activity, composer, 0);
                    break;
                case 2:
                    SettingsScreens.NetworkScreen(activity, composer, 0);
                    break;
                case 3:
                    SettingsScreens.LogScreen(activity, composer, 0);
                    break;
                case 4:
                    SettingsScreens.PremiumScreen(activity, composer, 0);
                    break;
                case 5:
                    SettingsScreens.RootScreen(activity, composer, 0);
                    break;
                default:
                    SettingsScreens.InterfaceScreen(activity, composer, 0);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
