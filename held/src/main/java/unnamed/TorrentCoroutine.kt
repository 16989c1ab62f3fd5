/*
 * Holds several unrelated suspend actions in one class, picked by kind, and casts subject, input
 * and callback to whatever that branch needs. Kinds 0 to 4 set a torrent's checked state, animate
 * a spring to 0 or 1, collect a filtered flow, end a pending press, and clean up after a failed
 * torrent add; any other kind runs MobileAdsTask.execute. Arguments that do not fit the chosen
 * kind fail with a cast exception.
 */
package unnamed

import dramerex.MobileAdsTask
import dramerex.MobileAdsTaskInput
import android.util.Log
import com.welvano.flud.MainActivity
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.crashlytics.FludCrashlytics
import java.io.File

/** Suspend blocks selected by [kind]; [invoke] runs the selected one. */
class TorrentCoroutine private constructor(
    val kind: Byte,
    val enabled: Boolean,
    val subject: Any?,
    val input: Any?,
    val callback: Any?,
) {
    constructor(animatable: SpringSimulator<Float>, enabled: Boolean, spec: MotionSpec, onFinished: () -> Unit) :
        this(1, enabled, animatable, spec, onFinished)

    constructor(kind: Byte, input: Any?, callback: Any?, enabled: Boolean) :
        this(kind, enabled, null, input, callback)

    constructor(kind: Byte, subject: Any?, input: Any?, callback: Any?, enabled: Boolean) :
        this(kind, enabled, subject, input, callback)

    /**
     * Fixes kind 2: subject is the flow, and input is the state passed both to the filter and to
     * the collector.
     */
    constructor(source: ValueFlow, state: TrackedState, enabled: Boolean, onValue: (Any?) -> Unit) :
        this(2, enabled, source, state, onValue)

    suspend operator fun invoke(receiver: Any?) {
        when (kind.toInt()) {
            0 -> {
                val n = callback as MainActivity
                val srv = receiver as TorrentDownloaderService
                val uri = input as String
                srv.torrentSession().setTorrentChecked(uri, enabled)
                n.mainViewModel().selectionChanged.emit(Unit)
                // The selection is cleared only when no checked torrents remain, for example after
                // the count falls from 1 to 0.
                if (srv.torrentSession().getCheckedTorrentsCount() == 0) {
                    n.onSelectionCleared()
                }
            }
            1 -> {
                // enabled true animates to 1f and false to 0f. The callback runs only after
                // animateTo returns, so it does not run if the animation throws or is cancelled.
                val f = if (enabled) 1f else 0f
                (subject as SpringSimulator<Float>).animateTo(f, input as MotionSpec)
                (callback as () -> Unit).invoke()
            }
            2 -> {
                val state = input as TrackedState
                TransformedFlow(subject as ValueFlow, StateFilter(state, enabled, null), 2)
                    .collect(StateCollector(state, callback as (Any?) -> Unit, 0))
            }
            3 -> {
                val pressState = input as MutableValue
                // If no press is pending, there is nothing to release or cancel, and the slot is
                // left as it is.
                val press = pressState.value as PressEvent? ?: return
                val sink = callback as InteractionSink?
                val interaction: InteractionEvent = if (enabled) PressReleaseEvent(press) else PressCancelEvent(press)
                if (sink != null) {
                    sink.emit(interaction)
                }
                // The slot is cleared even with no sink, so a second run returns early at the null
                // check.
                pressState.value = null
            }
            4 -> {
                val torrentFileToDelete = callback as File?
                try {
                    // The DB row is removed only when enabled. A failure there is reported and
                    // logged, and it does not stop the file cleanup below.
                    if (enabled) {
                        val srv = subject as TorrentDownloaderService
                        srv.torrentDao.removeTorrent(input as String)
                    }
                } catch (th: Exception) {
                    FludCrashlytics().recordException(th)
                    Log.e("TorrentDownloaderService", "Couldn't remove the DB row of a torrent that failed to be added", th)
                }
                // A null or missing file is skipped, and a failed delete is only logged.
                if (torrentFileToDelete != null && torrentFileToDelete.exists() && !torrentFileToDelete.delete()) {
                    Log.w("TorrentDownloaderService", "Couldn't delete the .torrent file of a torrent that failed to be added")
                }
            }
            else -> {
                // Skip when not forced and the slot already holds a value
                if (!enabled && (subject as ValueSlot).value != null) {
                    return
                }
                MobileAdsTask.execute(input as MobileAdsTask, callback as MobileAdsTaskInput)
            }
        }
    }
}
