package unnamed

/**
 * Held rest of TorrentDownloadStarter.invoke: its last step, after the saved .torrent is loaded, runs the renamed
 * suspend lambda md(hasMetadata, viewModel) on rk3.a; md's body (a kind taking hasMetadata and the view model) is
 * in no file found.
 */
suspend fun TorrentDownloadStarter.heldRest(hasMetadata: Boolean, viewModel: TorrentAddViewModel) {
        rx2.Y(rk3.a, md(hasMetadata, viewModel, null))
}
