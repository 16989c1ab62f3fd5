package unnamed;

import androidx.compose.runtime.Composer;

/** The app's Material 3 theme around a composable lambda (DynamicColorSchemes.DynamicMaterialTheme, under the "theme" setting's night mode: FludTheme.kt). */
public final class AppThemes {
    private AppThemes() {
    }

    public static void theme(int changed, Object content, Composer composer, boolean flag) {
        FludThemeKt.appThemeHost(content, composer, 0);
    }
}
