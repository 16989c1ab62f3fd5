package com.welvano.flud

import com.welvano.flud.storage.ScopedStorageFactory

/**
 * Makes the one engine of the process: LibtorrentJni where the native library libclient.so
 * loads, else the offline LocalLibtorrent. The engine is initialised with the storage factory it
 * reaches files through.
 */
object LibtorrentProvider {
    @Volatile
    private var engine: Libtorrent? = null

    @JvmStatic
    fun get(storageFactory: ScopedStorageFactory): Libtorrent = engine ?: synchronized(this) {
        engine ?: create().also {
            it.init(storageFactory)
            engine = it
        }
    }

    private fun create(): Libtorrent = try {
        System.loadLibrary("client")
        LibtorrentJni()
    } catch (e: UnsatisfiedLinkError) {
        LocalLibtorrent()
    } catch (e: SecurityException) {
        LocalLibtorrent()
    }
}
