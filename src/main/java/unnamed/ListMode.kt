package unnamed

/**
 * How the torrent list is used; a row follows it (TorrentRowMode): a pause button, a drag handle
 * while the queue is edited, a check box while torrents are selected.
 */
enum class ListMode {
    MODE_NORMAL,
    MODE_MODIFYING_QUEUE,
    MODE_MULTI_SELECT
}
