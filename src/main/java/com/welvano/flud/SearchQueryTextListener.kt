package com.welvano.flud

import android.widget.SearchView

/**
 * Runs a new search in TorrentSearchActivity when the user submits a query in its search box.
 */
class SearchQueryTextListener(private val activity: TorrentSearchActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        activity.task?.cancel(true)
        activity.task = TorrentSearchActivity.SearchTask(activity)
        activity.task.execute(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean = false
}
