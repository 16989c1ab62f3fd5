package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

/** Compose helpers under the name the status banners call them by. */
public final class ComposeSupport {
    /** Arrangement.Start. */
    public static final Arrangement.Horizontal rowArrangement = ComposeUtils.arrangeStart;
    /** Arrangement.Top. */
    public static final Arrangement.Vertical columnArrangement = ComposeUtils.arrangeTop;

    private ComposeSupport() {
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposeUtils.composableLambda(key, block, composer);
    }
}
