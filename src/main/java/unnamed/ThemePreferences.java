package unnamed;

import android.content.Context;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The theme settings of the default preferences, as a flow that follows the changes the app applies. */
public final class ThemePreferences {
    private static MutableStateFlow<ThemeSettings> themeSettings;

    private ThemePreferences() {
    }

    /** The flow, read from the default preferences on first use. */
    public static synchronized StateFlow<ThemeSettings> themeSettings(Context context) {
        if (themeSettings == null) {
            themeSettings = StateFlowKt.MutableStateFlow(new ThemeSettings(PreferenceUtils.getDefaultPreferences(context)));
        }
        return themeSettings;
    }

    /** Reads the settings again, after the user changed them (LOCAL_APPLY_THEME_ACTION). */
    public static void reload(Context context) {
        ((MutableStateFlow<ThemeSettings>) themeSettings(context)).setValue(
                new ThemeSettings(PreferenceUtils.getDefaultPreferences(context)));
    }
}
