package unnamed;

import androidx.compose.runtime.Composer;

/** Hosts a screen's content in the app's theme. */
public final class ScaffoldHost {
    private ScaffoldHost() {
    }

    public static void show(int changed, Object content, Composer composer, boolean flag) {
        AddTorrentComposables.appTheme(content, composer, 0);
    }
}
