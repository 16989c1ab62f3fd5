package com.welvano.flud

import android.widget.SearchView

/**
 * Puts the provider spinner back in TorrentSearchActivity's action bar when its search box
 * closes.
 */
class SearchCloseListener(private val activity: TorrentSearchActivity) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        TorrentSearchActivity.refreshSpinner(activity)
        return false
    }
}
