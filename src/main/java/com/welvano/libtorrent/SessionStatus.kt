/*
 * Holds one snapshot of session-wide figures: an incoming-connection flag, the port, transfer
 * rates, payload totals per session and all time, and torrent counts.
 */
package com.welvano.libtorrent

data class SessionStatus(
	val hasIncomingConnections: Boolean,
	val portNumber: Int,
	val downloadRate: Long,
	val uploadRate: Long,
	val downloadedPayloadThisSession: Long,
	val uploadedPayloadThisSession: Long,
	val downloadedPayloadAllTime: Long,
	val uploadedPayloadAllTime: Long,
	val totalNumberOfTorrents: Long,
	val finishedNumberOfTorrents: Long
)
