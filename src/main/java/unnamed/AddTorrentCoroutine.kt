package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.welvano.flud.AddTorrentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The add-torrent screen's jobs, by kind: 0 refreshes the status line (pause reasons) every 1.5 s
 * while the screen is started; 1 keeps the free space of the save folder shown; 2 records why an
 * input was refused; 3 and 4 refresh the status line once, when the service says the torrents or the
 * session changed.
 */
class AddTorrentCoroutine(
    private val activity: AddTorrentActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        when (kind.toInt()) {
            0 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (true) {
                    (NetworkStatusCollector(viewModel, null, 0) as suspend (Any?) -> Unit)(null)
                    delay(1500)
                }
            }
            1 -> viewModel.savePath.collect { path -> if (path != null) viewModel.setSavePath(path) }
            2 -> viewModel.loadStateFlow.collect { state ->
                if (state is InvalidUri) {
                    val bundle = Bundle()
                    bundle.putString("error", state.error.name)
                    activity.analytics?.logEvent("add_torrent_invalid_input", bundle)
                }
            }
            else -> (NetworkStatusCollector(viewModel, null, 0) as suspend (Any?) -> Unit)(null)
        }
    }
}
