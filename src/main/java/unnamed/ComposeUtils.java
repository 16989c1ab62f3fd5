package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.io.File;
import java.io.IOException;

/**
 * Static helpers named ComposeUtils by the files that call them: the Compose ones, each handing on to the
 * real Compose API, and the storage ones.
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

    /** The child of parent with exactly that name, or null. */
    public static DocumentNode findChildByName(Context context, DocumentNode parent, String name) {
        return parent.findFile(name);
    }

    /**
     * Whether the app may read and write the entry: a plain file through its access bits, a
     * document through the uri grant the user gave. A null or missing entry has none.
     */
    public static boolean hasPermission(Context context, DocumentNode node) {
        if (node instanceof RawDocFile) {
            File file = ((RawDocFile) node).file;
            return file.exists() && file.canRead() && file.canWrite();
        }
        return node != null && node.exists()
                && context.checkCallingOrSelfUriPermission(node.getUri(),
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether files can be created in the folder through java.io.File, so that no document tree
     * is needed. Tried by creating and deleting an empty file there.
     */
    public static boolean canAccessDirectly(Context context, DocumentNode folder) {
        if (!(folder instanceof RawDocFile)) {
            return false;
        }
        try {
            File probe = File.createTempFile(".probe", null, ((RawDocFile) folder).file);
            return probe.delete();
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
