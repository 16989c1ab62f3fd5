package com.welvano.flud.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welvano.flud.R
import com.welvano.flud.fragments.TorrentListHost
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentInfo
import java.text.NumberFormat

/**
 * The rows of a torrent list page: name, progress, and a status line (state, sizes, rates, peers
 * and ETA). A queued torrent's row starts with its queue number while torrents are queued.
 */
class TorrentListAdapter(val activity: TorrentListHost) : RecyclerView.Adapter<TorrentListAdapter.RowHolder>() {
    var torrentList: ArrayList<SmallTorrentStatus>? = null

    /**
     * The service's queued torrent count when the list was last drawn, -1 while it is not bound.
     */
    var queuedTorrentCount = -1

    private val integerFormat = NumberFormat.getIntegerInstance()
    private val percentFormat = NumberFormat.getPercentInstance().apply { maximumFractionDigits = 1 }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<View>(R.id.name) as TextView
        val progress: ProgressBar = view.findViewById<View>(R.id.torrent_progress) as ProgressBar
        val status: TextView = view.findViewById<View>(R.id.status) as TextView
    }

    override fun getItemCount(): Int = torrentList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.torrent_list_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val torrent = torrentList!![position]
        holder.name.text = torrent.name
        holder.progress.progress = (torrent.progress * 1000).toInt()
        val parts = ArrayList<String>()
        if (queuedTorrentCount > 0 && torrent.queuePosition >= 0) {
            parts.add("#" + integerFormat.format((torrent.queuePosition + 1).toLong()))
        }
        parts.add(activity.getString(if (torrent.isError) R.string.error else SmallTorrentStatus.getStateStringId(torrent.state)))
        parts.add(TorrentInfo.formatSize(activity, torrent.doneSize) + "/" + TorrentInfo.formatSize(activity, torrent.totalSize)
                + " (" + percentFormat.format(torrent.progress.toDouble()) + ")")
        if (!torrent.isPaused) {
            parts.add(TorrentInfo.formatSpeed(activity, torrent.downloadRate.toLong(), true) + " " +
                    TorrentInfo.formatSpeed(activity, torrent.uploadRate.toLong(), false))
            parts.add(activity.getString(R.string.peers) + " " +
                    TorrentInfo.formatNumberPair(integerFormat, torrent.numConnectedPeers, torrent.numPeers))
            if (!torrent.isFinished) {
                parts.add(activity.getString(R.string.eta) + " " + TorrentInfo.formatDuration(activity, torrent.eta))
            }
        }
        holder.status.text = parts.joinToString(" · ")
    }

    /**
     * Rows are the same torrent when their hashes match, and unchanged when their statuses are
     * equal.
     */
    class DiffCallback(private val oldList: List<SmallTorrentStatus>, private val newList: List<SmallTorrentStatus>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].hash == newList[newItemPosition].hash

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        /**
         * The id of the status snapshot the lists last drew; shared by every list page.
         */
        @JvmStatic
        var currentStatusId = -1
    }
}
