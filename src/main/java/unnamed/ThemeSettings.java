package unnamed;

import android.content.SharedPreferences;

/** The theme the user chose, as the activities apply it before they create their views. */
public final class ThemeSettings {
    /** The "theme" preference: 0 light, 1 dark, 2 follow the system. */
    public final int themeMode;
    /** The "use_dynamic_color" preference: Material You colours from the wallpaper. */
    public final boolean useDynamicColors;
    /** The "dark_theme_style" preference: 3 is the black variant of the dark theme. */
    public final int darkThemeStyle;

    public ThemeSettings(SharedPreferences preferences) {
        this.themeMode = Integer.parseInt(preferences.getString("theme", "2"));
        this.useDynamicColors = preferences.getBoolean("use_dynamic_color", false);
        this.darkThemeStyle = Integer.parseInt(preferences.getString("dark_theme_style", "0"));
    }
}
