package unnamed

/** What the main screen's up button ends: nothing, the search, or the selection of torrents. */
enum class DisplayAsUpMode {
    DISPLAY_AS_UP_MODE_NONE,
    DISPLAY_AS_UP_MODE_SEARCH,
    DISPLAY_AS_UP_MODE_SELECT_TORRENTS
}
