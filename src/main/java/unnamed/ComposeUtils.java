package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.io.File;
import java.io.IOException;

/**
 * Static helpers named ComposeUtils by the files that call them: the storage ones.
 */
public final class ComposeUtils {
    private ComposeUtils() {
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
