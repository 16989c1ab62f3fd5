package unnamed;

import androidx.compose.runtime.Composer;

/** Hosts a screen's content in the app's theme (DynamicColorSchemes.DynamicMaterialTheme, through FludTheme.kt's appThemeHost). */
public final class ScaffoldHost {
    private ScaffoldHost() {
    }

    public static void show(int changed, Object content, Composer composer, boolean flag) {
        FludThemeKt.appThemeHost(content, composer, 0);
    }
}
