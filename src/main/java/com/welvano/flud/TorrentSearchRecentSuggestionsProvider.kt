/*
 * Keeps the recent search queries that the search box suggests. clearHistory opens the same store
 * with the same authority and mode, so it empties exactly that history.
 */
package com.welvano.flud

import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions

/**
 * The recent torrent searches, which TorrentSearchActivity saves and the search box suggests.
 */
class TorrentSearchRecentSuggestionsProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.welvano.flud.TorrentSearchRecentSuggestionsProvider"
        /**
         * Each record holds only the query line, with no second description line.
         */
        const val MODE = DATABASE_MODE_QUERIES

        @JvmStatic
        fun clearHistory(context: Context) {
            SearchRecentSuggestions(context, AUTHORITY, MODE).clearHistory()
        }
    }
}
