/*
 * Handles taps on rows of the file list, with kind 0 for the row checkbox and any other kind for
 * the row itself. Both map the holder's adapter position to an index in the adapter's current
 * children by skipping the header row and, below the root, the ".." row. Tapping a folder descends
 * into it, extending the header path and pushing the scroll position. Tapping ".." goes up, and
 * tapping a file toggles its checked state.
 */
package com.welvano.flud.fragments

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.welvano.flud.models.TorrentFileNode

internal class FileRowClickListener internal constructor(private val kind: Int, private val holder: AddTorrentFileSelectFragment.FileListAdapter.FileRowHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // The checkbox has already changed when this runs, so its new isChecked state is
            // copied onto the node; the ".." row has no visible checkbox and is ignored.
            0 -> {
                val adapter = holder.ownerAdapter
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                if (position == 0) return // ignore header
                var realPos = position - 1
                val child: TorrentFileNode?
                if (adapter.node!!.parent != null) {
                    if (realPos == 0) return
                    --realPos // ignore ".."
                }
                child = adapter.children!![realPos]
                if ((v as CheckBox).isChecked) {
                    child!!.setChecked(1)
                } else {
                    child!!.setChecked(0)
                }
            }

            else -> run {
                val adapter = holder.ownerAdapter
                val position = holder.adapterPosition
                val child: TorrentFileNode?
                if (position == RecyclerView.NO_POSITION) return
                var realPos = position
                if (adapter.node?.parent != null) {
                    // '..' is shown, so indices are shifted up by 1 (except header)
                    if (realPos == 1) { // trying to click on ".."
                        adapter.navigateUp()
                        return@run
                    }
                    // Example: in a subfolder, position 3 minus the header and ".." rows gives
                    // children index 1.
                    realPos -= 2
                    child = adapter.children?.get(realPos)
                } else { // '..' is not shown, only shift up to account for header
                    // Example: at the root, position 3 gives children index 2.
                    --realPos
                    child = adapter.children?.get(realPos)
                }
                if (child != null) {
                    if (!child.isFile()) {
                        adapter.node = child
                        adapter.children = child.children
                        // An empty path means the current folder was the root, so its header
                        // caption is replaced rather than extended.
                        if (adapter.path.size == 0) {
                            adapter.fragment.headerBinding.headerText.text = child.name + "/"
                        } else {
                            val headerCaption = StringBuilder(adapter.fragment.headerBinding.headerText.text.toString())
                            headerCaption.append(child.name).append("/")
                            adapter.fragment.headerBinding.headerText.text = headerCaption.toString()
                        }
                        // entering a subfolder. push the current position to the path stack so we can navigate back up here
                        adapter.path.push(adapter.fragment.layoutManager.findFirstVisibleItemPosition())
                        adapter.fragment.backPressCallback.isEnabled = true
                        adapter.notifyDataSetChanged()
                        adapter.fragment.fileBinding.fileList.scrollToPosition(0)
                    } else {
                        // toggle file check state
                        if (child.checked != 0) {
                            child.setChecked(0)
                        } else {
                            child.setChecked(1)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
