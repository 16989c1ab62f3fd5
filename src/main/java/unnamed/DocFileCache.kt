package unnamed

import android.util.LruCache

/**
 * Documents Pre11Storage resolved, keyed by path without a trailing separator. At most 40 are
 * kept; an evicted path is resolved again from its closest cached ancestor.
 */
class DocFileCache : LruCache<String, DocumentNode>(40) {
    fun putDocument(path: String, document: DocumentNode) {
        put(path, document)
    }
}
