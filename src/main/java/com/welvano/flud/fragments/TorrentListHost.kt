package com.welvano.flud.fragments

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import com.welvano.flud.TorrentDownloaderService
import unnamed.ServiceHelper

/**
 * The activity the torrent list fragments (TorrentListFragmentBase and its pages) live in: it
 * keeps the service bound while started, for the list's queued count, and hears how the list
 * scrolls. The current main screen is a Compose activity and hosts no fragments.
 */
abstract class TorrentListHost : FragmentActivity(), ServiceConnection {
    var serviceBound = false
    var downloaderService: TorrentDownloaderService? = null
    private var bindRequested = false

    override fun onStart() {
        super.onStart()
        ServiceHelper.bindDownloaderService(this, this)
        bindRequested = true
    }

    override fun onStop() {
        if (bindRequested) {
            unbindService(this)
            bindRequested = false
            serviceBound = false
            downloaderService = null
        }
        super.onStop()
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        downloaderService = (service as TorrentDownloaderService.LocalBinder).service
        serviceBound = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        serviceBound = false
        downloaderService = null
    }

    /**
     * The list is idle or being dragged.
     */
    abstract fun setUseFirstOnError()

    /**
     * The list started a fling.
     */
    abstract fun onListFling()
}
