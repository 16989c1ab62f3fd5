package unnamed

import android.util.LruCache
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one ScopedDocumentFileCache per storage path (caches) and the single bounded cache all of
 * them keep their nodes in (cache), so the number of nodes held stays bounded however many
 * storages there are.
 */
class ScopedDocumentFileCacheFactory {
    val caches = ConcurrentHashMap<String, ScopedDocumentFileCache>()
    val cache = LruCache<Pair<String, String>, DocumentNode>(1000)
}
