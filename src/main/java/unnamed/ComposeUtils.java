package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Compose helpers under the names the files use, each handing on to the real Compose API.
 */
public final class ComposeUtils {
    /** Arrangement.Start, under each name the files read it by. */
    public static final Arrangement.Horizontal arrangeStart = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal startArrangement = arrangeStart;
    public static final Arrangement.Horizontal rowArrangement = arrangeStart;
    public static final Arrangement.Horizontal defaultArrangement = arrangeStart;
    public static final Arrangement.Horizontal defaultAlignment = arrangeStart;
    /** Arrangement.Top, under each name the files read it by. */
    public static final Arrangement.Vertical arrangeTop = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical topArrangement = arrangeTop;
    public static final Arrangement.Vertical columnArrangement = arrangeTop;

    private ComposeUtils() {
    }

    /** ComponentActivity.setContent: the content becomes the activity's Compose view. */
    public static void setContent(ComponentActivity activity, kotlin.jvm.functions.Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }

    /**
     * rememberComposableLambda(key, true, block): the composable lambda is kept in the composition, and a new
     * block updates it, so the content recomposes with its new captures.
     */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    public static ComposableLambda rememberComposable(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    /** The $changed flags a restart lambda passes when it calls its composable again. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int computeKey(int flags) {
        return updateChangedFlags(flags);
    }

    public static int adjustFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }
}
