package com.welvano.flud

import android.os.FileObserver
import android.util.Log
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Starts or stops watching a folder for .torrent files, on the service's executor: any watch
 * already running stops; when watching is on, the .torrent files already in the folder are added,
 * and so is each one written or moved there later. Each added file is renamed to end in
 * ".added" so it is not added twice.
 */
class WatchDirectoryTask(
    private val service: TorrentDownloaderService,
    private val watchDirectory: Boolean,
    private val directory: String?
) : Runnable {
    override fun run() {
        service.directoryObserver?.stopWatching()
        service.directoryObserver = null
        if (!watchDirectory || directory == null) return
        val folder = File(directory)
        folder.listFiles { file -> file.isFile && file.name.endsWith(".torrent", ignoreCase = true) }
            ?.forEach { add(it) }
        val observer = object : FileObserver(folder, CLOSE_WRITE or MOVED_TO) {
            override fun onEvent(event: Int, path: String?) {
                if (path != null && path.endsWith(".torrent", ignoreCase = true)) {
                    service.executor?.execute { add(File(folder, path)) }
                }
            }
        }
        service.directoryObserver = observer
        observer.startWatching()
    }

    private fun add(file: File) {
        try {
            val result = runBlocking { service.addTorrentFromBytes(file.readBytes(), null) }
            if (result != -1) {
                file.renameTo(File(file.parentFile, file.name + ".added"))
            }
        } catch (e: Exception) {
            Log.e("WatchDirectoryTask", "Could not add " + file, e)
        }
    }
}
