/*
 * Shows the feed list in a ListView, with rows built from the database's Feed records plus
 * per-feed status read from the bound service's broadcastManager. onInitialLoadFinished installs
 * the adapter and loads feeds. A MainScope loop kept in refreshJob then calls notifyDataSetChanged
 * every 1500 ms, so the "last updated" text stays current. Row clicks, the long-press option
 * dialog and each row's refresh button update selectedPosition, tell the host through
 * onFeedSelected, and restart the loop by calling cancelRefresh and then startRefreshing. onStart
 * binds to the service and onStop cancels the loop, drops this listener and unbinds; isBound and
 * downloaderService gate every count and action.
 */
package com.welvano.flud.fragments

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.database.FludDatabase
import unnamed.Feed
import unnamed.FeedDao
import unnamed.FeedListItem
import unnamed.ServiceHelper
import android.app.AlertDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FeedsMainFragment : Fragment(),
    ServiceConnection,
    AdapterView.OnItemLongClickListener,
    AdapterView.OnItemClickListener,
    TorrentDownloaderService.ServiceListener {

    /**
     * Null until the first DAO load; getView takes each row's title and link from it by position,
     * while the row count comes from the service instead.
     */
    private var feeds: Array<Feed>? = null

    private var downloaderService: TorrentDownloaderService? = null
    private var isBound = false
    /**
     * Records that onStart asked to bind, so that onStop unbinds only once per start.
     */
    private var bindRequested = false
    private var feedList: ListView? = null
    private var adapter: FeedListAdapter? = null
    private lateinit var mFeedDao: FeedDao
    private lateinit var mActivity: FeedsMainHost
    /**
     * Index of the highlighted row in dual-pane mode; moved back to 0 when a reload leaves fewer
     * feeds than it.
     */
    private var selectedPosition = 0
    /**
     * Stays 0 unless the host is dual-pane.
     */
    private var highlightColor = 0
    /**
     * Holds a whole MainScope rather than a Job; non-null means a loop is running, and
     * startRefreshing uses that as its guard.
     */
    private var refreshJob: CoroutineScope? = null
    private val dateFormat: DateFormat = SimpleDateFormat.getDateTimeInstance()

    /**
     * Reloads feeds from the DAO; for example, with selectedPosition 3 and only two feeds left, it
     * selects row 0 and passes that feed's name to the host; an empty result leaves the selection
     * as it is.
     */
    private suspend fun refreshListFromDatabase() {

        val dao = mFeedDao

        feeds = dao.getAll()

        val pos = selectedPosition
        val currentFeeds = feeds!!
        if (pos >= currentFeeds.size && currentFeeds.isNotEmpty()) {
            selectedPosition = 0
            mActivity.onFeedSelected(0, currentFeeds[0].name)
        }

        adapter!!.notifyDataSetChanged()
    }

    fun cancelRefresh() {
        refreshJob?.cancel()
        // Clearing the field lets the next startRefreshing create a new scope.
        refreshJob = null
    }

    fun startRefreshing(initialDelay: Long) {

        // Prevents a second loop; callers that want a fresh reload or delay call cancelRefresh
        // first.
        if (refreshJob != null) {
            return
        }

        val scope = MainScope()
        refreshJob = scope
        scope.launch {

            // Reads the database once, then only repaints; onInitialLoadFinished passes 1500 ms
            // and user actions pass 0.
            refreshListFromDatabase()

            delay(initialDelay)

            // cancelRefresh cancels the scope, which ends this loop at the next delay or isActive
            // check.
            while (isActive) {
                adapter!!.notifyDataSetChanged()
                delay(1500)
            }
        }
    }

    override fun onTorrentStatusChanged(sha1: String) { }

    override fun onFeedsStatusChanged() { }

    override fun onInitialLoadFinished() {

        // launchWhenStarted holds this block until the view lifecycle is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            cancelRefresh()
            // The loop's coroutine is dispatched to the main thread later, so the adapter assigned
            // just below is set before it first touches adapter.
            startRefreshing(1500)

            adapter = FeedListAdapter(mActivity)
            feedList!!.adapter = adapter
            feedList!!.onItemClickListener = this@FeedsMainFragment
            feedList!!.onItemLongClickListener = this@FeedsMainFragment

            feeds = mFeedDao.getAll()
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onTorrentComplete(sha1: String) { }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val db = FludDatabase.getInstance(mActivity)
        mFeedDao = db.feedDao()

        // In dual-pane mode it reads the theme's selected-row attribute, falling back to
        // selected_torrent_light when the theme lacks it; recycle releases the TypedArray.
        if (mActivity.isDualPane) {
            val a = mActivity.theme.obtainStyledAttributes(intArrayOf(R.attr.selected_torrent_background))
            val backgroundResId = a.getResourceId(0, R.color.selected_torrent_light)
            a.recycle()
            highlightColor = ContextCompat.getColor(mActivity, backgroundResId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is detached or the activity is not a FeedsMainHost.
        mActivity = requireActivity() as FeedsMainHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_feeds_main, container, false)
        feedList = root.findViewById<ListView>(R.id.feedList)!!

        // ListView shows this view whenever the adapter's isEmpty returns true.
        feedList!!.emptyView = root.findViewById(R.id.feedListEmptyView)!!

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class FeedListAdapter(context: Context) : BaseAdapter(), View.OnClickListener {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val selectedViewType = 1

        /**
         * Counts the service's broadcastManager feeds, not the feeds array; returns 0 until both
         * the service is bound and feeds has loaded.
         */
        override fun getCount(): Int {
            if (isBound && feeds != null) {
                downloaderService!!
                val feedManager = TorrentDownloaderService.broadcastManager
                if (feedManager != null) {
                    return feedManager.feeds.size
                }
            }
            return 0
        }

        /**
         * Returns the service's entry for the row; the option handlers cast getItemAtPosition to
         * FeedListItem.
         */
        override fun getItem(position: Int): Any? {
            return TorrentDownloaderService.broadcastManager?.getFeed(position)
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * A separate view type for the selected row keeps highlighted and plain row views in
         * separate recycle pools, because getView sets the background only when it inflates a row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (mActivity.isDualPane && position == selectedPosition) selectedViewType else 0
        }

        // This is called every time we call notifyDataSetChanged()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var v: View? = convertView
            val holder: ViewHolder

            if (v == null) {
                v = inflater.inflate(R.layout.feed_list_row, parent, false)
                holder = ViewHolder()
                holder.titleView = v!!.findViewById(R.id.feed_title)!!
                holder.linkView = v.findViewById(R.id.feed_link)!!
                holder.statusView = v.findViewById(R.id.feed_status)!!
                holder.refreshButton = v.findViewById(R.id.refresh_button)!!
                holder.refreshButton!!.setOnClickListener(this)

                if (mActivity.isDualPane && position == selectedPosition) {
                    v.setBackgroundColor(highlightColor)
                }
                v.tag = holder
            } else {
                holder = v.tag as ViewHolder
            }

            // The tag tells the shared onClick which feed to refresh; it is reset on every bind
            // because row views are reused.
            holder.refreshButton!!.tag = position
            val status = TorrentDownloaderService.broadcastManager?.getFeed(position)
            if (feeds != null) {
                holder.titleView!!.text = feeds!![position].name
                holder.linkView!!.text = feeds!![position].link
            }

            // The service does not report a feed being read, only when it last was.
            run {
                // A null lastUpdated shows not_updated; any other value is formatted with the
                // default locale's date-time format.
                val lastUpdated = status!!.lastUpdated

                if (lastUpdated == null) {
                    holder.statusView!!.setText(R.string.not_updated)
                } else {
                    holder.statusView!!.text = getString(R.string.last_updated_on, dateFormat.format(lastUpdated))
                }
            }

            return v
        }

        override fun getViewTypeCount(): Int {
            // Matches the two values getItemViewType can return in dual-pane mode, 0 and 1.
            return if (mActivity.isDualPane) 2 else 1
        }

        /**
         * Uses the same service-side count as getCount, but does not wait for feeds to load.
         */
        override fun isEmpty(): Boolean {
            if (isBound) {
                downloaderService!!
                val feedManager = TorrentDownloaderService.broadcastManager
                if ((feedManager?.feeds?.size ?: 0) != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Asks the service to refresh the feed at the tagged position, then restarts the loop with
         * no delay so the status repaints promptly; does nothing while unbound.
         */
        override fun onClick(v: View) {
            val position = v.tag as Int
            if (isBound) {
                downloaderService!!
                downloaderService!!.refreshFeed(position)

                cancelRefresh()
                startRefreshing(0)
            }
        }

        inner class ViewHolder {
            var titleView: TextView? = null
            var linkView: TextView? = null
            var statusView: TextView? = null
            var refreshButton: View? = null
        }
    }

    override fun onItemLongClick(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        arg3: Long
    ): Boolean {

        // Opens a list dialog built from R.array.feed_options for this row; returning true marks
        // the long click as handled.
        val itemOptionsListener = ItemOptionsListener(position, adapterView)
        val dialog = AlertDialog.Builder(mActivity)
            .setItems(R.array.feed_options, itemOptionsListener)
            .create()
        dialog.show()
        return true
    }

    override fun onItemClick(
        adapterView: AdapterView<*>, view: View, position: Int, arg3: Long
    ) {

        // Cancelling first is required, or startRefreshing would return early and skip the
        // database reload.
        cancelRefresh()
        selectedPosition = position
        mActivity.onFeedSelected(position, feeds!![position].name)
        startRefreshing(0)
    }

    override fun onServiceConnected(arg0: ComponentName, arg1: IBinder) {
        // The cast works only for the service's LocalBinder.
        val binder: TorrentDownloaderService.LocalBinder = arg1 as TorrentDownloaderService.LocalBinder
        downloaderService = binder.service
        isBound = true
        // Registers this fragment so that the service's ServiceListener callbacks reach it.
        downloaderService!!.registerListener(this)

        // Start listening to onFeedsStatusChanged() callback from now on...
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
        cancelRefresh()
        downloaderService = null
        // With isBound false, getCount returns 0 and the row actions do nothing.
        isBound = false
    }

    override fun onStart() {
        super.onStart()
        // The connection arrives later in onServiceConnected, which is where isBound is set.
        ServiceHelper.bindDownloaderService(mActivity, this)
        bindRequested = true
    }

    override fun onStop() {
        cancelRefresh()
        // The service calls this fragment only while it is started.
        downloaderService?.clientRegistry?.remove(this)

        if (bindRequested) {
            bindRequested = false
            mActivity.unbindService(this)
            isBound = false
        }

        super.onStop()
    }

    /**
     * Handles the chosen option index: 0 selects, 1 edits, 2 refreshes and 3 deletes after a
     * confirmation; any other index is ignored. position and adapterView are captured when the
     * long click happens.
     */
    private inner class ItemOptionsListener internal constructor(
        private val position: Int,
        private val adapterView: AdapterView<*>
    ) : DialogInterface.OnClickListener {

        /**
         * Confirmation handler for deletion; it acts only on the positive button and dismisses the
         * dialog in every case.
         */
        private inner class DeleteFeedListener : DialogInterface.OnClickListener {

            override fun onClick(dialog: DialogInterface, which: Int) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val act = mActivity
                    // Both the host's list loop and its status loop pause while the service's feed
                    // list changes, then restart below.
                    act.feedsMainFragment?.cancelRefresh()
                    act.feedStatusFragment?.stopRefreshing()

                    downloaderService!!
                    val feedManager = TorrentDownloaderService.broadcastManager
                    // The bounds check keeps removeAt inside the service's list.
                    if (feedManager != null && position < feedManager.feeds.size) {

                        val removedFeed = feedManager.feeds.removeAt(position)

                        // The in-memory removal happens first, then the stored row is found by
                        // link and deleted (nothing happens if none matches), and only after that
                        // is the list reloaded on this fragment's scope.
                        feedManager.scope.launch {
                            feedManager.feedDao.getFeedByLink(removedFeed.link)?.let { feedManager.feedDao.delete(it) }
                            lifecycleScope.launch { refreshListFromDatabase() }
                        }
                    }

                    val act2 = mActivity
                    // These restarts run at once, before the database delete finishes; the reload
                    // launched above brings feeds up to date afterwards.
                    act2.feedsMainFragment?.startRefreshing(0)
                    act2.feedStatusFragment?.startRefreshing()
                }
                dialog.dismiss()
            }
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (which) {
                0 -> {
                    selectedPosition = position
                    mActivity.onFeedSelected(position, feeds!![position].name)
                    cancelRefresh()
                    startRefreshing(0)
                }
                // Edit looks up the stored feed by link and stops silently if none exists; a null
                // autoDownload is passed as false.
                1 -> lifecycleScope.launch {
                    val listItem = adapterView.getItemAtPosition(position) as FeedListItem
                    val feedId = listItem.link

                    val feedEntity = mFeedDao.getFeedByLink(feedId) ?: return@launch
                    val feedName = feedEntity.name

                    val dialogFragment = AddEditFeedDialogFragment.newInstance(
                        R.string.edit_feed,
                        feedId,
                        feedName,
                        feedEntity.autoDownload ?: false,
                        feedEntity.filter,
                        feedEntity.savePath
                    )

                    // Reloads the list after the dialog saves.
                    dialogFragment.feedAddedListener = Runnable { lifecycleScope.launch { refreshListFromDatabase() } }

                    dialogFragment.show(
                        mActivity.supportFragmentManager,
                        "AddEditDialog"
                    )
                }
                // Refresh pauses both loops, asks the service to refresh this position and
                // restarts them, only while bound.
                2 -> lifecycleScope.launch { // Refresh
                    if (!isBound) return@launch

                    val act = mActivity
                    act.feedsMainFragment?.cancelRefresh()
                    act.feedStatusFragment?.stopRefreshing()
                    downloaderService!!.refreshFeed(position)

                    val act2 = mActivity
                    act2.feedsMainFragment?.startRefreshing(0)
                    act2.feedStatusFragment?.startRefreshing()
                }
                // Delete runs only while bound; the confirmation shows "name (url)" and uses
                // DeleteFeedListener for both buttons.
                3 -> if (isBound) {
                    val smallFeedStatus = adapterView.getItemAtPosition(position) as FeedListItem
                    val feedId = smallFeedStatus.link
                    val deleteFeedListener: DeleteFeedListener = DeleteFeedListener()

                    lifecycleScope.launch {

                        val feedEntity = mFeedDao.getFeedByLink(feedId) ?: return@launch
                        val feedName = feedEntity.name
                        val feedUrl = feedEntity.link

                        val builder = AlertDialog.Builder(mActivity)

                        builder.setTitle(R.string.remove_this_feed_sure)
                        val msg = "$feedName ($feedUrl)"
                        builder.setMessage(msg)
                        builder.setPositiveButton(R.string.yes, deleteFeedListener)
                        builder.setNegativeButton(R.string.no, deleteFeedListener)

                        val dialog2 = builder.create()
                        dialog2.show()
                    }

                }
                else -> {
                }
            }
        }
    }
}
