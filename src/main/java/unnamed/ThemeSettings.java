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

    /** The "color_source" preference: 0 the app's colours, 1 the system's (dynamic), 2 colours from seed_color. */
    public final int colorSource;
    /** The "seed_color" preference (ARGB): the colour the theme's colours come from with colour source 2. */
    public final int seedColor;
    /** The "palette_style" preference: the index of the palette style made from the seed colour. */
    public final int paletteStyle;
    /** The "app_font" preference: the app font's FontChoice name. */
    public final FontChoice font;

    public ThemeSettings(SharedPreferences preferences) {
        this.themeMode = Integer.parseInt(preferences.getString("theme", "2"));
        this.useDynamicColors = preferences.getBoolean("use_dynamic_color", false);
        this.darkThemeStyle = Integer.parseInt(preferences.getString("dark_theme_style", "0"));
        this.colorSource = Integer.parseInt(preferences.getString("color_source", useDynamicColors ? "1" : "0"));
        this.seedColor = preferences.getInt("seed_color", 0xFF1E88E5);
        this.paletteStyle = preferences.getInt("palette_style", 0);
        this.font = FontChoice.valueOf(preferences.getString("app_font", FontChoice.DEFAULT.name()));
    }
}
