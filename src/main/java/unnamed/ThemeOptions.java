package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvano.flud.FludApplication;

import java.util.List;

/** The theme screen's choices and how a choice takes effect. */
public final class ThemeOptions {
    /** The palette styles made from a seed colour, in the order of palette_style. */
    public static final List<PaletteStyleOption> paletteStyles = DynamicColorSchemes.PALETTE_OPTIONS;

    private ThemeOptions() {
    }

    /**
     * A theme choice saved in preferences takes effect: the app's night mode, and the theme settings the screens draw
     * with. The activities take it on when they are told (LOCAL_APPLY_THEME_ACTION).
     */
    public static void apply(SharedPreferences preferences, FludApplication application) {
        if (application != null) {
            application.applyTheme(preferences);
            ThemePreferences.reload(application);
        }
    }

    /** The same, for a context whose application may not be the app's (then only the theme settings are read again). */
    public static void apply(SharedPreferences preferences, Context context) {
        if (context.getApplicationContext() instanceof FludApplication) {
            apply(preferences, (FludApplication) context.getApplicationContext());
        } else {
            ThemePreferences.reload(context);
        }
    }
}
