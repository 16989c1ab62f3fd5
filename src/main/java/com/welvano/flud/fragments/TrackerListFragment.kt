/*
 * Shows the trackers of the torrent held in the activity-scoped TorrentStatusViewModel as a
 * ListView. Two synthetic DHT and LSD rows sit at the top, and a clickable hint row at the bottom
 * asks the hosting TorrentStatusFragmentsContainer to open its add-tracker dialog. Each LiveData
 * update is copied into the trackers field, and the inner adapter is told to redraw; the adapter
 * reads that field for every row. Observation runs between onResume and onPause, is dropped while
 * the list flings, and comes back when scrolling goes idle or is touch-driven.
 */
package com.welvano.flud.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.welvano.flud.R
import com.welvano.flud.TorrentStatusFragmentsContainer
import com.welvano.flud.models.view.TorrentStatusViewModel
import com.welvano.libtorrent.TorrentInfo
import com.welvano.libtorrent.TrackerInfo

class TrackerListFragment : Fragment(), OnClickListener {
    lateinit var adapter: TrackerListAdapter
    /**
     * Latest tracker array from the view model; while it is null the adapter reports zero rows, so
     * even the DHT and LSD rows are hidden.
     */
    private var trackers: Array<TrackerInfo>? = null
    /**
     * Holds colour resource IDs, not colour values, read from the theme in onCreate; getView turns
     * them into colours with ContextCompat.getColor.
     */
    private var secondaryTextColor = 0
    private var greenTextColor = 0
    /**
     * Created on first use and scoped to the activity, so other fragments of the same activity get
     * the same view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(TorrentStatusViewModel::class.java) }


    /**
     * Only the add-trackers hint row registers this fragment as its click listener; the cast
     * requires the host activity to be a TorrentStatusFragmentsContainer.
     */
    override fun onClick(view: View) {
        (activity as TorrentStatusFragmentsContainer).showAddTrackerDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            it.theme?.apply {
                // The attribute order fixes the indexes read below: 0 is the secondary text colour
                // and 1 the green one, with holo colours as fallbacks when an attribute is not
                // set.
                val a = obtainStyledAttributes(intArrayOf(R.attr.text_color_secondary, R.attr.text_green))
                if (a != null) {
                    secondaryTextColor = a.getResourceId(0, R.color.tertiary_text_holo_light)
                    greenTextColor = a.getResourceId(1, R.color.holo_green_light)
                    a.recycle()
                }
            }
        }

        // Keeps this fragment instance, and so its fields, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.tracker_list_layout, container, false)

        adapter = TrackerListAdapter(requireActivity())
        v.findViewById<ListView>(R.id.tracker_list_view)!!.apply {
            adapter = this@TrackerListFragment.adapter

            v.findViewById<TextView>(R.id.trackers_empty)!!.also { emptyView = it }

            setOnScrollListener(object : OnScrollListener {
                override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

                // A fling removes every observer tied to the view lifecycle, so the list is not
                // redrawn mid-fling; idle or touch scrolling registers an observer again.
                override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
                    when (scrollState) {
                        OnScrollListener.SCROLL_STATE_IDLE, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> startObserving()
                        OnScrollListener.SCROLL_STATE_FLING -> stopObserving()
                    }
                }
            })
        }
        // Seeds the list with the value LiveData already holds, so rows appear before the observer
        // added in onResume delivers anything.
        trackers = viewModel.trackerInfoLiveData.value
        adapter.notifyDataSetChanged()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // removeObservers drops every observer for this owner, including any added by
        // startObserving.
        viewModel.trackerInfoLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackerInfoLiveData.observe(viewLifecycleOwner, Observer {
            trackers = it
            adapter.notifyDataSetChanged()
        })
    }

    private fun startObserving() {
        viewModel.trackerInfoLiveData.observe(viewLifecycleOwner, Observer {
            trackers = it
            adapter.notifyDataSetChanged()
        })
    }

    private fun stopObserving() {
        viewModel.trackerInfoLiveData.removeObservers(viewLifecycleOwner)
    }


    inner class TrackerListAdapter(context: Context) : BaseAdapter() {
        private val inflater = LayoutInflater.from(context)
        private val dhtTracker: TrackerInfo
        private val lsdTracker: TrackerInfo

        init {
            val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            val enableDht = pref.getBoolean("enable_dht", true)
            val enableLsd = pref.getBoolean("enable_lsd", true)
            // The status byte is 0 (ok) when the feature is enabled in preferences and 4
            // (disabled) otherwise; both preferences default to enabled.
            dhtTracker = TrackerInfo("**DHT**", 0, (if (enableDht) 0 else 4).toByte(), null)
            lsdTracker = TrackerInfo("**LSD**", 0, (if (enableLsd) 0 else 4).toByte(), null)
        }

        // Two extra rows for DHT and LSD, one for the "add trackers" hint
        override fun getCount(): Int = if (trackers == null) 0 else (trackers!!.size + 2 + 1)

        /**
         * Positions 0 and 1 are the DHT and LSD rows, later positions map to trackers[position -
         * 2], and the slot past the end yields null, which marks the hint row. With 3 trackers
         * getCount is 6, and position 5 gives getOrNull(3) = null.
         */
        override fun getItem(position: Int): TrackerInfo? {
            return when (position) {
                0 -> dhtTracker
                1 -> lsdTracker
                else -> trackers!!.getOrNull(position - 2)
            }
        }

        /**
         * Every row reports id 0.
         */
        override fun getItemId(position: Int): Long = 0

        /**
         * Covers the type numbers 0 to 6 returned by getItemViewType.
         */
        override fun getViewTypeCount(): Int = 7

        // Status codes: 0 ok, 1 updating, 2 error, 3 not contacted, 4 disabled
        override fun getItemViewType(position: Int): Int {
            // The type encodes the status, so a recycled convertView already shows the same
            // status; getView relies on this to set fixed status texts only on creation. For
            // example, status 4 gives type 1, status 2 gives type 5, and the null hint row gives
            // type 6.
            val trackerInfo = getItem(position)
            return when {
                trackerInfo == null -> 6
                trackerInfo.status.toInt() == 3 -> {
                    if (trackerInfo.message != null && trackerInfo.message!!.isNotEmpty()) 3 else 2
                }
                trackerInfo.status.toInt() == 4 -> 1
                trackerInfo.status.toInt() == 1 -> 4
                trackerInfo.status.toInt() == 2 -> 5
                else -> 0
            }
        }

        /**
         * Caches a row's text views in its tag. The hint row also gets a holder whose fields stay
         * uninitialised, but they are never read because getView binds nothing for a null item.
         */
        inner class ViewHolder {
            lateinit var url: TextView
            lateinit var status: TextView
            lateinit var announceIn: TextView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val trackerInfo = getItem(position)
            val retval: View
            val holder: ViewHolder
            // Set only for a freshly inflated row; the fixed status texts and colours are applied
            // only then.
            var justCreate = false
            if (convertView == null) {
                justCreate = true
                holder = ViewHolder()
                if (trackerInfo == null) {
                    retval = inflater.inflate(R.layout.add_trackers_hint_row, parent, false)
                    // Clicking the hint row goes to the fragment's onClick.
                    retval.setOnClickListener(this@TrackerListFragment)
                } else {
                    retval = inflater.inflate(R.layout.tracker_list_row, parent, false)
                    holder.url = retval.findViewById(R.id.tracker_url)!!
                    holder.status = retval.findViewById(R.id.tracker_status)!!
                    holder.announceIn = retval.findViewById(R.id.tracker_announce_in)!!
                }
                retval.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                retval = convertView
            }
            if (trackerInfo != null) {
                holder.url.text = trackerInfo.url
                when (trackerInfo.status.toInt()) {
                    0 -> if (justCreate) {
                        holder.status.setText(android.R.string.ok)
                        holder.status.setTextColor(
                            ContextCompat.getColor(requireActivity(), greenTextColor)
                        )
                    }
                    1 -> if (justCreate) {
                        holder.status.setText(R.string.updating)
                        holder.status.setTextColor(
                            ContextCompat.getColor(requireActivity(), secondaryTextColor)
                        )
                    }
                    // Error messages can differ between rows of the same view type, so the text is
                    // rewritten on every bind; only the colour waits for creation.
                    2 -> {
                        if (trackerInfo.message != null && trackerInfo.message!!.isNotEmpty())
                            holder.status.text = resources.getString(R.string.error) + " : " + trackerInfo.message
                        else {
                            holder.status.setText(R.string.error)
                        }
                        if (justCreate) {
                            holder.status.setTextColor(
                                ContextCompat.getColor(requireActivity(), secondaryTextColor)
                            )
                        }
                    }
                    3 -> if (justCreate) {
                        holder.status.setText(R.string.not_contacted)
                        holder.status.setTextColor(
                            ContextCompat.getColor(requireActivity(), secondaryTextColor)
                        )
                    }
                    4 -> if (justCreate) {
                        holder.status.setText(R.string.disabled)
                        holder.status.setTextColor(
                            ContextCompat.getColor(requireActivity(), secondaryTextColor)
                        )
                    }
                }
                // Only real trackers (position 2 and above) with status 0 and a positive
                // next-announce value show a countdown. The else branch blanks the field so a
                // recycled row keeps no stale value.
                if (position >= 2 && trackerInfo.status.toInt() == 0 && trackerInfo.nextAnnounce > 0) {
                    holder.announceIn.text = TorrentInfo.formatDuration(requireActivity(), trackerInfo.nextAnnounce.toDouble())
                } else {
                    holder.announceIn.text = ""
                }
            }
            return retval
        }
    }

    companion object
}
