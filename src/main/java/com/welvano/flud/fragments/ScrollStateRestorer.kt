package com.welvano.flud.fragments

import android.os.Parcelable

/**
 * Puts a torrent list back at the scroll position saved before its data changed.
 */
class ScrollStateRestorer(private val fragment: TorrentListFragmentBase, private val state: Parcelable?) : Runnable {
    override fun run() {
        if (fragment.viewReady) {
            fragment.layoutManager.onRestoreInstanceState(state)
        }
    }
}
