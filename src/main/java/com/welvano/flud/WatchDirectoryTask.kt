package com.welvano.flud

import unnamed.ActionRunnable2

/**
 * The watch-folder job under the name the older settings screen (StoragePreferenceFragment) gives it: the first
 * commit's ActionRunnable2 kind 0, which imports the folder's .torrent files and then watches it, or stops watching.
 */
class WatchDirectoryTask(service: TorrentDownloaderService, watchDirectory: Boolean, directory: String?) :
    Runnable by ActionRunnable2(0.toByte(), service, directory, watchDirectory)
