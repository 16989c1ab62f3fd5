/*
 * Holds a volatile closed flag, a lock, and an insertion-ordered map and set. Its static close
 * helper skips null and rethrows any failure through TinkKeySerialization.throwWrapped.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {

    public volatile boolean closed;

    public static void close(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            CloseUtils.closeResource(closeable);
        } catch (Exception e) {
            TinkKeySerialization.throwWrapped(e);
        }
    }

    public final ReentrantLockHolder lock = new ReentrantLockHolder((byte) 9);
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();
}
