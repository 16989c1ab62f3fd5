package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The torrent list's connectivity receiver (kind 5): the network changed, so the list is read again. */
class EventReceiver(private val viewModel: TorrentListViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        viewModel.refresh()
    }
}
