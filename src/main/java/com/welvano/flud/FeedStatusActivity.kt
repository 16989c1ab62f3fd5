/*
 * Shows the status of one feed, chosen by an index from the launching intent, inside a
 * FeedStatusFragment. It offers refresh, edit and remove-old-items menu actions that need the
 * bound TorrentDownloaderService. The service is bound in onStart and unbound in onStop, and
 * serviceBound gates each action. When the service disconnects, the activity finishes; on screens
 * 900dp or wider it finishes right away in onCreate.
 */
package com.welvano.flud

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.fragments.AddEditFeedDialogFragment
import com.welvano.flud.fragments.FeedStatusFragment
import kotlinx.coroutines.launch
import unnamed.ServiceHelper

class FeedStatusActivity : FragmentActivity(), ServiceConnection {

    /**
     * Defaults to 0 when the intent has no p_feed_index extra. The fragment and every service call
     * use this same index.
     */
    private var feedIndex: Int = 0
    private var torrentService: TorrentDownloaderService? = null
    private var serviceBound = false
    /**
     * Records that onStart asked for a binding, so onStop unbinds only then; unbinding a service
     * that was never bound throws IllegalArgumentException.
     */
    private var bindRequested = false
    private lateinit var mFeedStatusFragment: FeedStatusFragment

    /** Called when the activity is first created. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity closes before any layout is set. For example, a width of 960dp finishes
        // here, while 600dp continues.
        if (getResources().configuration.screenWidthDp >= 900) {
            finish()
            return
        }

        feedIndex = intent.getIntExtra("p_feed_index", 0)
        val feedTitle = intent.getStringExtra("p_feed_title")
        if (feedTitle != null) {
            setTitle(feedTitle)
        }

        setContentView(R.layout.activity_feed_status)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setActionBar(toolbar)

        val bundle = Bundle()
        // The fragment reads the feed index from its arguments under the same key as the intent
        // extra.
        bundle.putInt("p_feed_index", feedIndex)

        mFeedStatusFragment = FeedStatusFragment().apply {
            arguments = bundle
        }

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(R.id.feed_status_container, mFeedStatusFragment, "f_feed_status")
        ft.commit()

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        // Item ids 0, 1 and 2 match the branches in onOptionsItemSelected.
        var item = aMenu.add(0, 0, 1, R.string.refresh)
        item.setIcon(R.drawable.ic_refresh_white_24dp)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        item = aMenu.add(0, 1, 1, R.string.edit_feed)
        item.setIcon(R.drawable.ic_edit_white_24dp)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        item = aMenu.add(0, 2, 1, R.string.remove_old_items)
        item.setIcon(R.drawable.menu_remove_old_items_dark)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the menu key-down lets onKeyUp open the options menu when
        // UiUtils.shouldHandleMenuKey allows it.
        return keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey() || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && UiUtils.shouldHandleMenuKey()) {
            openOptionsMenu()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        val itemId = aItem.itemId
        when (itemId) {
            android.R.id.home -> {
                UiUtils.onHomeAsUp(this)
                finish()
                return true
            }
            0 // refresh
            -> {
                if (serviceBound) {
                    torrentService!!
                    torrentService!!.refreshFeed(feedIndex)
                    return true
                }
            }
            1 // editfeed
            -> {
                if (serviceBound) {
                    // If broadcastManager is null, the safe call yields null and no dialog is
                    // opened.
                    val feedAndInfo = TorrentDownloaderService.broadcastManager?.getFeed(feedIndex)
                    if (feedAndInfo != null) {
                        val id = feedAndInfo.link
                        // The database lookup runs in a coroutine tied to this activity's
                        // lifecycle, so it is cancelled if the activity is destroyed first.
                        lifecycleScope.launch {
                            // The feed is looked up by link, which comes from the service's feed at
                            // feedIndex. If no row is found, no dialog is shown.
                            val feedStatus = FludDatabase.getInstance(this@FeedStatusActivity).feedDao().getFeedByLink(id)
                            feedStatus?.let { retrievedFeedStatus ->
                                val title = retrievedFeedStatus.name
                                val enabled = retrievedFeedStatus.autoDownload!!
                                val since = retrievedFeedStatus.savePath
                                val matchAny = retrievedFeedStatus.filter
                                // The dialog is shown through supportFragmentManager under the tag
                                // AddEditDialog.
                                AddEditFeedDialogFragment.newInstance(
                                    R.string.edit_feed, id, title,
                                    enabled,
                                    since, matchAny).show(supportFragmentManager, "AddEditDialog")
                            }
                        }
                    }
                }
            }
            2 // remove old items
            -> {
                if (serviceBound) {
                    // The clean task runs inside this coroutine between beginUpdate and endUpdate,
                    // so endUpdate is called only after run() returns.
                    lifecycleScope.launch {
                        mFeedStatusFragment.beginUpdate()
                        torrentService!!.feedCleanTask.run()
                        mFeedStatusFragment.endUpdate()
                    }
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(aItem)
    }

    override fun onServiceConnected(className: ComponentName,
                                    binder: IBinder) {
        // The cast only works for the local in-process binder that this service returns.
        torrentService = (binder as TorrentDownloaderService.LocalBinder).service
        serviceBound = true
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        torrentService = null
        serviceBound = false
        // Every menu action needs the service, so losing the connection closes the screen.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // A binding is requested on each start and paired with the unbind in onStop.
        ServiceHelper.bindDownloaderService(this, this)
        bindRequested = true
    }

    override fun onStop() {
        if (bindRequested) {
            unbindService(this)
            bindRequested = false
            // Cleared here because a normal unbindService does not call onServiceDisconnected.
            serviceBound = false
        }
        super.onStop()
    }
}
