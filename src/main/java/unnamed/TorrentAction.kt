package unnamed

/** What is done to one torrent of the list (MainActivity's TorrentActionLambda runs it in the engine). */
sealed class TorrentAction {
    object PauseResume : TorrentAction()
    object ForceRecheck : TorrentAction()
    object ForceReannounce : TorrentAction()
    object ShareMagnetUri : TorrentAction()
    object SaveTorrentFile : TorrentAction()
    object Remove : TorrentAction()
    object Settings : TorrentAction()

    /** Moves the torrent to the queue position of target (a drag in the queue). */
    data class MoveTo(val target: String) : TorrentAction()
}
