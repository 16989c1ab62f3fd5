package unnamed;

import androidx.compose.runtime.Composer;

/** The app's Material 3 theme around a composable lambda (AddTorrentComposables.appTheme). */
public final class AppThemes {
    private AppThemes() {
    }

    public static void theme(int changed, Object content, Composer composer, boolean flag) {
        AddTorrentComposables.appTheme(content, composer, 0);
    }
}
