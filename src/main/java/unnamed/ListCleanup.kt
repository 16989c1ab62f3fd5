package unnamed

/** Runs when the torrent list's view model is cleared: its receiver and its service listener go. */
class ListCleanup(private val viewModel: TorrentListViewModel) : AutoCloseable {
    override fun close() {
        viewModel.application.unregisterReceiver(viewModel.connectivityReceiver)
        viewModel.serviceReference.get()?.removeListener(viewModel as TorrentEventListener)
    }
}
