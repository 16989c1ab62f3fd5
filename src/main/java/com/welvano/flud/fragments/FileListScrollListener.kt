package com.welvano.flud.fragments

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds FileStatusFragment's progress updates while its list scrolls, so rows are not rebound
 * under the finger; they resume when the list is idle.
 */
class FileListScrollListener(private val fragment: FileStatusFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        fragment.updatesSuspended = newState != RecyclerView.SCROLL_STATE_IDLE
    }
}
