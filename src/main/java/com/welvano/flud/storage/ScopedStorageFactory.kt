/*
 * Hands out one ScopedStorage per path, keyed by the path with one trailing separator removed. The
 * storage is rebuilt when the storage root or tree URI found for that path has changed. A plain
 * map read serves the matching case, and replacement goes through ConcurrentHashMap.compute, so
 * callers racing on the same key get one instance.
 */
package com.welvano.flud.storage

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import unnamed.ScopedDocumentFileCache
import unnamed.ScopedDocumentFileCacheFactory
import unnamed.findStorageRoot

class ScopedStorageFactory (
    private val context: Context,
    private val scopedDocumentFileCacheFactory: ScopedDocumentFileCacheFactory
) {
    private val map = ConcurrentHashMap<String, ScopedStorage>()

    fun get(path: String): StorageInterface {
        var cachePath = path
        // Example: /storage/x/ becomes /storage/x, while a lone / is kept.
        if (cachePath.length > 1 && cachePath.endsWith("${File.separator}")) {
            cachePath = cachePath.substring(0, cachePath.length - File.separator.length)
        }

        // Without a known storage root, the path itself becomes the root and the URI is null.
        val storagePathAndUri = findStorageRoot(context, cachePath)
        val rootPath: String = storagePathAndUri?.first ?: cachePath
        val rootUri: Uri? = storagePathAndUri?.second

        // Check if we have a cached file storage that matches the provided path
        val storage = map[cachePath]
        if (storage != null && storage.rootPath == rootPath && storage.rootUri == rootUri) {
            return storage
        }

        // compute runs createStorage atomically for this key, keeping a current entry and
        // replacing a stale one.
        val compute: ScopedStorage = map.compute(cachePath) { mapPath, currentStorage ->
            createStorage(rootPath, rootUri, this, cachePath, mapPath, currentStorage)
        }!!
        return compute;
    }

    companion object {
        private fun createStorage (
            path: String,
            uri: Uri?,
            factory: ScopedStorageFactory,
            cachePath: String,
            pathKey: String,
            storage: ScopedStorage?
        ) : ScopedStorage {
            var newStorage = storage;
            if (newStorage == null || (newStorage.rootPath != path || newStorage.rootUri != uri)) {
                if (newStorage != null) {
                    // The old storage's cache is cleared so that nodes resolved under the previous
                    // root are not reused.
                    newStorage.fileCache.clear()
                }

                val cacheFactory = factory.scopedDocumentFileCacheFactory
                // Node caches are held by the cache factory, one for each cachePath.
                val fileCache = cacheFactory.caches.computeIfAbsent(cachePath) {
                    ScopedDocumentFileCache(cachePath, cacheFactory)
                }
                return ScopedStorage(path, uri, factory.context, fileCache)
            }
            return newStorage;
        }
    }
}
