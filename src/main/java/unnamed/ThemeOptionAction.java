package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.SharedPreferences;

import com.welvano.flud.FludApplication;

import kotlin.Unit;

/**
 * A theme choice of the theme screen, by kind: 5 follow the system, 6 light, 0 dark (the "theme" preference); 1 the
 * app's colours, 2 the system's dynamic colours (color_source, use_dynamic_color); 3 dark, 4 black (dark_theme_style).
 * The choice is saved and applied at once (the app's night mode, the theme settings the screens read), and
 * onThemeChange marks the theme as changed.
 */
public final class ThemeOptionAction implements Function0 {
    public final SharedPreferences preferences;
    public final FludApplication application;
    public final kotlin.jvm.functions.Function0 onThemeChange;
    public final byte kind;

    public ThemeOptionAction(SharedPreferences preferences, FludApplication application,
            kotlin.jvm.functions.Function0 onThemeChange, byte kind) {
        this.preferences = preferences;
        this.application = application;
        this.onThemeChange = onThemeChange;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SharedPreferences.Editor editor = preferences.edit();
        switch (kind) {
            case 5:
                editor.putString("theme", "2");
                break;
            case 6:
                editor.putString("theme", "0");
                break;
            case 0:
                editor.putString("theme", "1");
                break;
            case 1:
                editor.putString("color_source", "0").putBoolean("use_dynamic_color", false);
                break;
            case 2:
                editor.putString("color_source", "1").putBoolean("use_dynamic_color", true);
                break;
            case 3:
                editor.putString("dark_theme_style", "0");
                break;
            default:
                editor.putString("dark_theme_style", "3");
                break;
        }
        editor.apply();
        ThemeOptions.apply(preferences, application);
        onThemeChange.invoke();
        return Unit.INSTANCE;
    }
}
