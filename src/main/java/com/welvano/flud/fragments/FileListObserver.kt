/*
 * Reacts to the shared view model's LiveData for the file list, with behaviour chosen by kind: 0
 * for torrent info, any other value for the file tree root. A torrent info change resets the
 * empty-list message and turns off the back callback. A new root replaces the adapter with one
 * showing the top folder.
 */
package com.welvano.flud.fragments

import androidx.lifecycle.Observer
import com.welvano.flud.R
import com.welvano.libtorrent.TorrentInfo
import com.welvano.flud.models.TorrentFileNode

internal class FileListObserver<T>(private val kind: Int, private val fragment: AddTorrentFileSelectFragment) : Observer<T> {

    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                val torrentInfo = t as TorrentInfo?
                fragment.fileBinding.filesListEmptyView.setText(R.string.files_list_empty)
                fragment.backPressCallback.isEnabled = false
            }

            else -> {
                run {
                    // The root is stored even when the fragment is detached, so a later
                    // onCreateView can build an adapter from it.
                    fragment.rootNode = t as TorrentFileNode?
                    if (fragment.activity != null) {
                        fragment.updateListVisibility()
                        val nonNullActivity = fragment.requireActivity()
                        // A fresh adapter starts at the root with an empty path stack, which is
                        // why back handling is switched off.
                        fragment.adapter = fragment.FileListAdapter(nonNullActivity, fragment.rootNode!!)
                        fragment.fileBinding.fileList.adapter = fragment.adapter
                        fragment.backPressCallback.isEnabled = false
                    }
                }
            }
        }
    }
}
