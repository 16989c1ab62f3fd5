package com.welvano.libtorrent

/**
 * What the details screen shows of the selected ("big") torrent. creationDate is in seconds (-1
 * when the torrent has none), addedTimestamp and finishedTimestamp in milliseconds (0 when not
 * yet), limits in bytes per second (0 or less: unlimited).
 */
data class TorrentDetails(
    val name: String?,
    val hashes: TorrentHashes,
    val savePath: String,
    val size: Long,
    val numfiles: Int,
    val comment: String?,
    val creationDate: Long,
    val createdWith: String?,
    val sequentialDownload: Boolean,
    val firstAndLastPiecesFirst: Boolean,
    val downloadLimit: Int,
    val uploadLimit: Int,
    val remainingSize: Long,
    val addedTimestamp: Long,
    val finishedTimestamp: Long,
    val isPrivate: Boolean
)
