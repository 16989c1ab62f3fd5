/*
 * Shows torrent statuses in a RecyclerView. Subclasses choose which statuses appear and which
 * message shows when the list is empty. updateTorrents swaps the held list under lock, and when
 * the status id repeats and no sort is forced it computes a DiffUtil diff against the previous
 * list. It then posts the view work to the main looper, gated by viewReady, which only
 * onViewCreated sets. The scroll listener is attached in onStart and detached in onStop.
 */
package com.welvano.flud.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.welvano.flud.R
import com.welvano.flud.adapters.NpaLinearLayoutManager
import com.welvano.flud.adapters.TorrentListAdapter
import com.welvano.libtorrent.SmallTorrentStatus

import java.util.ArrayList


abstract class TorrentListFragmentBase: Fragment() {

    lateinit var mActivity: TorrentListHost
    var adapter: TorrentListAdapter? = null
    /**
     * Snapshot of the last list given to updateTorrents, guarded by lock. Null means the next
     * update has nothing to diff against and refreshes fully.
     */
    private var torrents: java.util.ArrayList<SmallTorrentStatus>? = null
    /**
     * Status id of the previous update. A different id drops torrents, so no diff is made across
     * two ids.
     */
    private var lastStatusId = -1
    private val lock = Object()
    /**
     * Posted updates are ignored until onViewCreated sets this.
     */
    var viewReady = false
    private val handler = Handler( Looper.getMainLooper() )
    internal lateinit var layoutManager: NpaLinearLayoutManager
    private lateinit var mTorrentRecyclerView: RecyclerView
    private lateinit var emptyView: TextView

    abstract fun getEmptyMessageId(): Int
    abstract fun toTorrentList(torrentStatuses: Array<SmallTorrentStatus>): ArrayList<SmallTorrentStatus>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a TorrentListHost.
        mActivity = getActivity() as TorrentListHost

        getString(R.string.peers)
        getString(R.string.eta)

        viewReady = false
    }

    override fun onCreateView (inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?
    ): View
    {
        val v: View = inflater.inflate( R.layout.fragment_torrent_list, container, false)
        layoutManager = NpaLinearLayoutManager( mActivity )
        mTorrentRecyclerView = v.findViewById(R.id.torrent_listview)!!
        mTorrentRecyclerView.recycledViewPool.clear()
        mTorrentRecyclerView.layoutManager = layoutManager
        mTorrentRecyclerView.addItemDecoration(DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL))
        // With no item animator, change notifications update rows without animation.
        mTorrentRecyclerView.itemAnimator = null

        emptyView = v.findViewById(R.id.torrents_empty)!!

        // Forces the next update to refresh fully rather than diff against data held from before
        // this view was created.
        synchronized(lock) {torrents = null}
        val adap = adapter
        // An adapter kept from an earlier view is reused, and if it has no items the empty message
        // shows at once.
        if(null != adap){
            if(adap.itemCount == 0){
                emptyView.visibility = View.VISIBLE
                emptyView.setText( getEmptyMessageId() )
            }
        }else{
            adapter = TorrentListAdapter(mActivity)
            // Show a loading message if no list has arrived after a short delay
            handler.postDelayed({
                // After 500 ms, still having no list means no update has reached the adapter yet.
                if( adapter!!.torrentList == null ){
                    emptyView.visibility = View.VISIBLE
                    emptyView.setText(R.string.loading_torrents)
                }
            }, 500 )
        }
        mTorrentRecyclerView.adapter = adapter

        return v
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        mTorrentRecyclerView.addOnScrollListener( scrollListener )
    }


    override fun onStop() {
        mTorrentRecyclerView.removeOnScrollListener( scrollListener )
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
    }


    fun updateTorrents(
            status: Array<SmallTorrentStatus>,
            statusId: Int,
            forceSort: Boolean
    ) {
        // The conversion runs outside the lock.
        val torrents = toTorrentList( status )


        var positionMapping: DiffUtil.DiffResult? = null
        synchronized(lock) {
            // For example, if lastStatusId is 3 and this call passes 4, torrents is cleared and no
            // diff is computed.
            if (statusId != this.lastStatusId) {
                this.lastStatusId = statusId
                this.torrents = null
            }
            // Diff against the previous list unless it was reset or a full refresh is forced
            if (this.torrents == null || forceSort) {
                // A forced sort keeps the list object but skips the diff, so the adapter gets a
                // full notify.
                if (this.torrents == null) {
                    this.torrents = java.util.ArrayList( torrents.size )
                }
            } else {
                positionMapping = DiffUtil.calculateDiff(TorrentListAdapter.DiffCallback(this.torrents!!, torrents))
            }

            // The contents are copied into the held list, so the next diff compares against this
            // snapshot.
            this.torrents!!.clear()
            this.torrents!!.addAll(torrents)
        }
        // A read-only copy lets the posted lambda smart-cast it after the null check.
        val finPositionMapping = positionMapping
        handler.post run@{

            // Drops the update if the activity is finishing or the view does not exist yet.
            if (mActivity.isFinishing || !viewReady)
                return@run

            val adap = adapter
            if ( adap != null ){
                // currentStatusId belongs to the adapter class, not this instance. A new id
                // triggers a full refresh.
                if (TorrentListAdapter.currentStatusId != statusId) {
                    TorrentListAdapter.currentStatusId = statusId
                    adap.notifyDataSetChanged()
                }
            }
            if (torrents.isEmpty()) {
                mTorrentRecyclerView.visibility = View.GONE
                emptyView.setText( getEmptyMessageId() )
                emptyView.visibility = View.VISIBLE
            } else {
                mTorrentRecyclerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            if(adap != null){
                // Scroll state is saved before the data changes and restored by a separately
                // posted runnable once the notify has run.
                val state = layoutManager.onSaveInstanceState()
                adap.torrentList = torrents
                val timeSinceUpdate: Long

                val mainActivity = adap.activity

                // Holds the session's queued torrent count, or -1 when the service is unbound. For
                // example, 2 queued against a stored 0 gives a full notify and stores 2.
                timeSinceUpdate = if(mainActivity.serviceBound) {
                    mainActivity.downloaderService!!.getSession().getQueuedTorrentCount().toLong()
                } else -1
                // A changed queued count redraws the whole list
                if (timeSinceUpdate != adap.queuedTorrentCount.toLong()) {
                    adap.notifyDataSetChanged()
                    adap.queuedTorrentCount = timeSinceUpdate.toInt()
                } else if (finPositionMapping != null) {
                    finPositionMapping.dispatchUpdatesTo(adap)
                } else {
                    adap.notifyDataSetChanged()
                }
                handler.post(
                        ScrollStateRestorer(
                            this,
                            state
                        )
                )
            }
        }
    }

    private val scrollListener = object: RecyclerView.OnScrollListener()
    {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Idle and dragging both call setUseFirstOnError, while settling after a fling calls
            // onListFling.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> {
                    mActivity.setUseFirstOnError()
                }
                RecyclerView.SCROLL_STATE_SETTLING -> mActivity.onListFling()
            }
        }
    }
}
