/*
 * Shows a torrent's file tree as a list you can browse and check, one folder level at a time, so
 * the user can choose what to download. The layout is inflated asynchronously. After that, the
 * fragment builds its bindings by hand, creates the adapter and starts observing the
 * activity-scoped AddTorrentViewModel through FileListObserver. The adapter keeps the current
 * folder node, its children and a stack of scroll positions. FileRowClickListener descends into
 * folders and toggles files, while the ".." row and BackPressCallback climb back up through
 * navigateUp. Row 0 is always one shared header view that holds the folder path caption and the
 * select all/none bar.
 */
package com.welvano.flud.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.welvano.flud.R
import com.welvano.flud.adapters.NpaLinearLayoutManager
import com.welvano.libtorrent.TorrentInfo

import java.util.ArrayList
import java.util.BitSet
import java.util.Locale
import java.util.Stack

import com.welvano.flud.databinding.FileStatusListHeaderBinding
import com.welvano.flud.databinding.FragmentAddTorrentFilesBinding
import com.welvano.flud.databinding.SelectAllBarBinding
import com.welvano.flud.models.TorrentFileNode
import com.welvano.flud.models.view.AddTorrentViewModel

class AddTorrentFileSelectFragment : Fragment(), View.OnClickListener {

    private var binding: FragmentAddTorrentFilesBinding? = null
    private var listHeaderBinding: FileStatusListHeaderBinding? = null
    /**
     * Both accessors throw before the async inflation finishes and after onDestroyView has cleared
     * the backing bindings, so they may only be used while the inflated view exists.
     */
    internal val fileBinding: FragmentAddTorrentFilesBinding
        get() = binding!!
    internal val headerBinding: FileStatusListHeaderBinding
        get() = listHeaderBinding!!
    /**
     * Starts disabled and is enabled only while the adapter is inside a subfolder, so back presses
     * at the root fall through to the activity.
     */
    internal val backPressCallback = BackPressCallback(this, false)
    internal lateinit var layoutManager: NpaLinearLayoutManager
    /**
     * Root of the file tree, set from the view model's fileRoot; null means no file list is
     * available and the empty view is shown.
     */
    internal var rootNode: TorrentFileNode? = null
    internal var adapter: FileListAdapter? = null
    /**
     * Drawable resource ids read from the theme once the layout is inflated; they stay zero until
     * then.
     */
    internal var folderIconResId = 0
    internal var fileIconResId = 0
    private lateinit var activityViewModel: AddTorrentViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned container starts empty; the real layout is added to it when
        // AsyncLayoutInflater calls back, and all view setup happens in that callback.
        val asyncLayoutContainer = inflater.inflate(R.layout.async_inflatable_framelayout, container, false) as ViewGroup
        AsyncLayoutInflater(requireActivity()).inflate(R.layout.add_torrent_activity_files, asyncLayoutContainer, object :
            AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
                val fileList = view.findViewById<RecyclerView>(R.id.file_list)
                    ?: throw NullPointerException("Missing required view with ID: fileList")
                val filesListEmptyView = view.findViewById<TextView>(R.id.files_list_empty_view)
                    ?: throw NullPointerException("Missing required view with ID: filesListEmptyView")
                // Bindings are built by hand from the looked-up views, and a missing id throws
                // instead of leaving a null field.
                binding = FragmentAddTorrentFilesBinding(view as LinearLayout, fileList, filesListEmptyView)
                parent?.addView(view)

                // The fragment may have been detached while inflation ran, in which case the rest
                // of the setup, which needs the activity, is skipped.
                if (activity == null) {
                    return
                }

                // get the file and folder icons from the android theme
                val a = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.folder_icon, R.attr.file_icon))
                // If the theme does not define the attribute, the bundled folder and file
                // drawables are used.
                folderIconResId = a.getResourceId(0, R.drawable.ic_folder)
                fileIconResId = a.getResourceId(1, R.drawable.ic_file)
                a.recycle()

                // style list header
                val headerView = layoutInflater.inflate(R.layout.file_status_list_header, null, false)
                val headerText = headerView.findViewById<TextView>(R.id.header_text)
                    ?: throw NullPointerException("Missing required view with ID: headerText")
                val selectAllBarView = headerView.findViewById<View>(R.id.select_all_bar)
                    ?: throw NullPointerException("Missing required view with ID: selectAllBar")
                val selectAllBar = selectAllBarView.findViewById<LinearLayout>(R.id.select_all_bar)
                    ?: throw NullPointerException("Missing required view with ID: selectAllBar")
                val selectAllButton = selectAllBarView.findViewById<Button>(R.id.select_all_button)
                    ?: throw NullPointerException("Missing required view with ID: selectAllButton")
                val selectNoneButton = selectAllBarView.findViewById<Button>(R.id.select_none_button)
                    ?: throw NullPointerException("Missing required view with ID: selectNoneButton")
                val selectAllBarBinding = SelectAllBarBinding(selectAllBarView as LinearLayout, selectAllBar, selectAllButton, selectNoneButton)
                listHeaderBinding = FileStatusListHeaderBinding(headerView as LinearLayout, headerText, selectAllBarBinding)
                headerBinding.selectAllBar.selectAllButton.setOnClickListener(this@AddTorrentFileSelectFragment)
                headerBinding.selectAllBar.selectNoneButton.setOnClickListener(this@AddTorrentFileSelectFragment)
                // Uppercases the caption in the user's locale; navigateUp restores the root
                // caption the same way.
                headerBinding.headerText.text = headerBinding.headerText.text.toString().uppercase(Locale.getDefault())

                layoutManager = NpaLinearLayoutManager(requireActivity())
                fileBinding.fileList.layoutManager = layoutManager
                // Builds an adapter only when the root is already known and none exists yet; an
                // existing adapter is reattached as it is.
                if (rootNode != null && adapter == null) {
                    adapter = FileListAdapter(requireActivity(), rootNode)
                }
                fileBinding.fileList.adapter = adapter
                updateListVisibility()

                // The observers are tied to viewLifecycleOwner so they stop with this view, and
                // the fileRoot observer replaces the adapter on every new root.
                val model = activityViewModel
                model.torrentInfo.observe(viewLifecycleOwner, FileListObserver(0, this@AddTorrentFileSelectFragment))
                model.fileRoot.observe(viewLifecycleOwner, FileListObserver(1, this@AddTorrentFileSelectFragment))
            }
        })
        return asyncLayoutContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bindings so the destroyed views are not held.
        binding = null
        listHeaderBinding = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, the callback is off so this fragment does not consume back presses;
        // onResume turns it back on only if the adapter can still go up.
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressCallback.isEnabled = adapter?.canNavigateUp() ?: false
    }

    /**
     * Shows the children of node. Row 0 is the header, row 1 is a ".." entry when below the root,
     * and the remaining rows are one per child in list order.
     */
    internal inner class FileListAdapter internal constructor(context: Context, initialNode: TorrentFileNode?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater
        private val ROW_VIEW_TYPE = 1
        /**
         * node and children are replaced together when entering or leaving a folder, so children
         * is always node's child list.
         */
        internal var node: TorrentFileNode? = null
        internal var children: ArrayList<TorrentFileNode>? = null

        // stack containing each scroll position along the navigated path
        internal val path: Stack<Int> = Stack()

        val fragment: AddTorrentFileSelectFragment
            get() = this@AddTorrentFileSelectFragment

        override fun getItemCount(): Int {
            // one extra to account for header
            val n = node!!
            // Below the root, one more row is added for "..". The select-all bar is hidden there
            // and shown at the root. Example: a subfolder with 3 children has 5 rows: the header,
            // "..", then the 3 children.
            return if (n.parent != null) {
                headerBinding.selectAllBar.selectAllBar.visibility = View.GONE
                children!!.size + 2
            } else {
                headerBinding.selectAllBar.selectAllBar.visibility = View.VISIBLE
                children!!.size + 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                // Every header holder wraps the same headerBinding view, which is created once in
                // onCreateView.
                HeaderRowHolder(headerBinding.root)
            } else {
                val file_row = inflater.inflate(R.layout.check_list_row, parent, false)
                FileRowHolder(file_row)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) { // header. ignore as it has no data (it's static!)
                return
            }
            val rowHolder = holder as FileRowHolder
            // Maps a list position to a children index: subtract one for the header and, below the
            // root, one more for "..". Example: position 2 in a subfolder gives index 0.
            var realPos = position - 1
            if (node!!.parent != null) {
                if (realPos == 0) {
                    // show empty data for ".." caption
                    rowHolder.name.text = ".."
                    rowHolder.icon.setImageResource(folderIconResId)
                    rowHolder.size.text = ""
                    rowHolder.checkBox.visibility = View.GONE
                    return
                }
                --realPos
            }
            val child = children!![realPos]
            rowHolder.icon.setImageResource(if (!child.isFile()) folderIconResId else fileIconResId)
            rowHolder.checkBox.visibility = View.VISIBLE
            val checkState = child.checked
            // Any nonzero checked value shows as ticked.
            rowHolder.checkBox.isChecked = checkState != 0
            rowHolder.name.text = child.name
            rowHolder.size.text = TorrentInfo.formatSize(requireActivity(), child.size)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else ROW_VIEW_TYPE
        }

        internal fun canNavigateUp(): Boolean {
            return node?.parent != null
        }

        /**
         * Moves to the parent folder, trims the header caption by one path segment and restores
         * the scroll position saved when this folder was entered; returns false at the root.
         */
        internal fun navigateUp(): Boolean {
            if (!canNavigateUp()) return false
            node = node!!.parent
            children = node!!.children
            val position = path.pop()

            if (path.size != 0) {
                val headerText = headerBinding.headerText.text.toString()
                // Searching backwards from two before the end skips the trailing slash. Example:
                // "Movies/Extras/" has length 14, so the search starts at index 12, finds the
                // slash at index 6 and keeps "Movies/".
                val end = headerText.length - 2
                headerBinding.headerText.text = headerText.substring(0, headerText.lastIndexOf('/', end) + 1)
            } else {
                // An empty stack means the root was reached, so the default caption is restored.
                headerBinding.headerText.text = resources.getString(R.string.select_files_to_dl).uppercase(Locale.getDefault())
            }

            // Back stays enabled while a parent folder remains.
            backPressCallback.isEnabled = canNavigateUp()
            notifyDataSetChanged()
            // Scrolls to the first visible position that was saved when this folder was entered.
            fileBinding.fileList.scrollToPosition(position)
            return true
        }

        internal inner class FileRowHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Each row view must contain these ids; a missing one throws when the holder is
             * created.
             */
            internal val icon: ImageView = view.findViewById(R.id.folder_icon)!!
            internal val checkBox: CheckBox = view.findViewById(R.id.check_box)!!
            internal val name: TextView = view.findViewById(R.id.name)!!
            internal val size: TextView = view.findViewById(R.id.size)!!
            val ownerAdapter: FileListAdapter
                get() = this@FileListAdapter
            /**
             * Kind 1 handles taps on the whole row and kind 0 handles taps on the checkbox, as
             * dispatched in FileRowClickListener.
             */
            private val rowClickListener = FileRowClickListener(1, this)
            private val fileCheckClickListener = FileRowClickListener(0, this)

            init {
                checkBox.setOnClickListener(fileCheckClickListener)
                view.setOnClickListener(rowClickListener)
            }
        }

        internal inner class HeaderRowHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                // The header view was inflated without a parent, so it gets RecyclerView layout
                // params that fill the width.
                view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        init {
            node = initialNode
            children = initialNode?.children
            inflater = LayoutInflater.from(context)
        }
    }

    data class CheckedFilesAndSize(val checkedTotalSize: Long, val checkedFiles: BitSet?)

    override fun onClick(v: View) {
        when (v.id) {
            // Acts on rootNode rather than the folder shown, and refreshes the list only when
            // selectAll returns true.
            R.id.select_all_button -> if (rootNode!!.selectAll(1)) adapter!!.notifyDataSetChanged()
            // Clearing is skipped when the root's checked value is already 0.
            R.id.select_none_button -> if (rootNode!!.checked != 0) {
                rootNode!!.setChecked(0)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Switches between the list and the empty-state text based on whether rootNode is set; this
     * needs the inflated view.
     */
    internal fun updateListVisibility() {
        if (rootNode == null) {
            fileBinding.fileList.visibility = View.GONE
            fileBinding.filesListEmptyView.visibility = View.VISIBLE
        } else {
            fileBinding.fileList.visibility = View.VISIBLE
            fileBinding.filesListEmptyView.visibility = View.GONE
        }
    }

    /**
     * The view model is scoped to the activity. The callback is registered with this fragment as
     * lifecycle owner, so it is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = requireActivity()
        val viewModelProvider = ViewModelProvider(fragmentActivity)
        val viewModel = viewModelProvider.get(AddTorrentViewModel::class.java)
        activityViewModel = viewModel
        fragmentActivity.onBackPressedDispatcher.addCallback(this, backPressCallback)
    }
}
