package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** Compose helpers under the name AppUtils calls them by. */
public final class AppHelpers {
    /** Arrangement.Start. */
    public static final Arrangement.Horizontal startArrangement = ComposeUtils.arrangeStart;

    private AppHelpers() {
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposeUtils.composableLambda(key, block, composer);
    }
}
