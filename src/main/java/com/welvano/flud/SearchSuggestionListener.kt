/*
 * Reads a tapped suggestion's query text from the suggestions cursor and submits it through the
 * search box, like a typed search.
 */
package com.welvano.flud

import android.app.SearchManager
import android.widget.SearchView

/**
 * Searches for a recent query the user picks from the search box's suggestions.
 */
class SearchSuggestionListener(private val activity: TorrentSearchActivity, private val searchView: SearchView) :
    SearchView.OnSuggestionListener {
    override fun onSuggestionSelect(position: Int): Boolean = false

    override fun onSuggestionClick(position: Int): Boolean {
        // Returning false here or below leaves the click to the search box's default handling.
        val cursor = searchView.suggestionsAdapter?.cursor ?: return false
        if (!cursor.moveToPosition(position)) return false
        val column = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)
        val query = if (column >= 0) cursor.getString(column) else null
        if (query != null) {
            searchView.setQuery(query, true)
        }
        // Consumed even when the cursor has no query column.
        return true
    }
}
