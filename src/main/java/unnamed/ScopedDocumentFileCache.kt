package unnamed

import android.util.LruCache

/**
 * Path-to-node cache of the ScopedStorage made for cachePath. Its entries live in the factory's
 * shared cache under keyOf(path), which pairs cachePath with the path.
 */
class ScopedDocumentFileCache(val cachePath: String, val factory: ScopedDocumentFileCacheFactory) {

    val cache: LruCache<Pair<String, String>, DocumentNode>
        get() = factory.cache

    /** "/a//b/" and "/a/b" give the same key. */
    fun keyOf(path: String): Pair<String, String> = Pair(cachePath, normalizePath(path))

    operator fun set(path: String, node: DocumentNode) {
        cache.put(keyOf(path), node)
    }

    /** Drops the entries of this cache only. */
    fun clear() {
        for (key in cache.snapshot().keys) {
            if (key.first == cachePath) {
                cache.remove(key)
            }
        }
    }
}
