/*
 * Shows one feed's name, link and last-read time, looked up by its index in the service's feed
 * list, and redraws them every 1.5 s while the fragment is started. onStart launches a loop in the
 * view lifecycle scope and onStop cancels it. beginUpdate and endUpdate set a flag that the loop
 * checks, so redraws are skipped in between while the timer keeps running. Each pass reads the
 * feed from the service, then its stored name from the database, and falls back to the link when
 * none is stored.
 */
package com.welvano.flud.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.database.FludDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.DateFormat

/**
 * One feed (argument p_feed_index, its position in the service's feed list): its name, link and
 * when it was last read, refreshed every 1.5 s while started. The service keeps no feed items, so
 * there are none to list. beginUpdate / endUpdate hold the refresh while the feed changes.
 */
class FeedStatusFragment : Fragment() {
    private var feedIndex = 0
    private var refreshJob: Job? = null
    private var updating = false
    private val dateFormat = DateFormat.getDateTimeInstance()

    private lateinit var titleView: TextView
    private lateinit var linkView: TextView
    private lateinit var statusView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedIndex = arguments?.getInt("p_feed_index", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feed_status, container, false)
        titleView = view.findViewById<View>(R.id.feed_title) as TextView
        linkView = view.findViewById<View>(R.id.feed_link) as TextView
        statusView = view.findViewById<View>(R.id.feed_status) as TextView
        return view
    }

    override fun onStart() {
        super.onStart()
        startRefreshing()
    }

    override fun onStop() {
        stopRefreshing()
        super.onStop()
    }

    fun startRefreshing() {
        // Returns early if a loop is already running, so repeated calls never start a second one.
        // It also returns early when there is no view yet, because viewLifecycleOwner throws
        // before onCreateView.
        if (refreshJob != null || view == null) return
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                if (!updating) refresh()
                // The wait follows the refresh, so passes are 1.5 s plus the refresh's own time
                // apart.
                delay(1500)
            }
        }
    }

    fun stopRefreshing() {
        refreshJob?.cancel()
        refreshJob = null
    }

    fun beginUpdate() {
        updating = true
    }

    fun endUpdate() {
        updating = false
    }

    private suspend fun refresh() {
        val item = TorrentDownloaderService.broadcastManager?.getFeed(feedIndex)
        // A null manager, or a null result from getFeed, only sets the status text and leaves the
        // title and link as they last were.
        if (item == null) {
            statusView.setText(R.string.feed_items_empty)
            return
        }
        val feed = FludDatabase.getInstance(requireContext()).feedDao().getFeedByLink(item.link)
        titleView.text = feed?.name ?: item.link
        linkView.text = item.link
        val lastUpdated = item.lastUpdated
        if (lastUpdated == null) {
            statusView.setText(R.string.not_updated)
        } else {
            statusView.text = getString(R.string.last_updated_on, dateFormat.format(lastUpdated))
        }
    }

    companion object {
        fun newInstance(feedIndex: Int): FeedStatusFragment = FeedStatusFragment().apply {
            arguments = Bundle().apply { putInt("p_feed_index", feedIndex) }
        }
    }
}
