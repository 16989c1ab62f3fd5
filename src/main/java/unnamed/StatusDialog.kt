package unnamed

/** The dialogs of one torrent's details, each opened by an action. */
enum class StatusDialog {
    RENAME,
    MOVE_STORAGE,
    LIMITS,
    SEEDING_LIMITS,
    REMOVE,
    ADD_TRACKERS,
    EDIT_TRACKERS,
    ADD_PEERS,
}
