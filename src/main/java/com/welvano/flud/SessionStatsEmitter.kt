/*
 * Rebuilds the held session status each time a refresh request arrives. It reads the native
 * session status through the service and makes the per-session payload counters relative to the
 * service's stored offsets. It then adds all-time totals kept in shared preferences.
 */
package com.welvano.flud

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SessionStatsEmitter(private val holder: SessionStatusActivity.SessionStatusHolder) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // When serviceRef yields null, the request is dropped and sessionStatus keeps its last
        // value.
        val service = holder.serviceRef.get() ?: return
        // update may rerun this lambda if another writer changes sessionStatus meanwhile, so the
        // native and preference reads can run more than once.
        holder.sessionStatus.update { _ ->
            // Rebuild the status with payload counters taken relative to the service's baselines
            service.libtorrent().getSessionStatus()?.let { session ->
                val prefs = service.getSharedPreferences("session_stats_prefs", Context.MODE_PRIVATE)
                // Missing keys read as 0, so with no stored totals the all-time figures equal the
                // clamped deltas alone.
                val baseDown = prefs.getLong("downloaded_payload_all_time", 0L)
                val baseUp = prefs.getLong("uploaded_payload_all_time", 0L)

                // Session totals, offset by the service's session baselines
                var downPayloadSeq = session.downloadedPayloadThisSession - TorrentDownloaderService.downloadedPayloadTotal
                // Example: 5000 bytes this session with a downloadedPayloadTotal of 1200 gives
                // 3800. A counter below its offset is clamped to 0 instead of going negative.
                if (downPayloadSeq < 0L) downPayloadSeq = 0L
                var upPayloadSeq = session.uploadedPayloadThisSession - TorrentDownloaderService.uploadedPayloadTotal
                if (upPayloadSeq < 0L) upPayloadSeq = 0L

                // All-time totals = stored totals + delta since the service's saved markers
                var downDelta = session.downloadedPayloadThisSession - TorrentDownloaderService.downloadedPayloadBase
                if (downDelta < 0L) downDelta = 0L
                // upDelta is clamped inside copy rather than here. For example, baseUp 10000 with
                // a negative delta gives 10000, and with a delta of 250 gives 10250.
                val upDelta = session.uploadedPayloadThisSession - TorrentDownloaderService.uploadedPayloadBase

                session.copy(
                    downloadedPayloadThisSession = downPayloadSeq,
                    uploadedPayloadThisSession = upPayloadSeq,
                    downloadedPayloadAllTime = baseDown + downDelta,
                    uploadedPayloadAllTime = baseUp + (if (upDelta >= 0L) upDelta else 0L)
                )
            }
        }
    }
}
