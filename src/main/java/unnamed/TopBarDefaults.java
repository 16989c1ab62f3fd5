package unnamed;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;

/** The top app bar's colours from a container and a content colour (TaggedLambda tag 2). */
public final class TopBarDefaults {
    private TopBarDefaults() {
    }

    public static TopAppBarColors colors(long containerColor, long contentColor, Composer composer) {
        return AddTorrentComposables.topBarColors(containerColor, contentColor, composer, 0);
    }
}
