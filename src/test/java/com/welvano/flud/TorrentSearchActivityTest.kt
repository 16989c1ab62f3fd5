/*
 * Checks TorrentSearchActivity under a plain Application. The manifest routes ACTION_SEARCH to it,
 * and its action bar spinner starts on the Google provider. Once serviceConnection is called by
 * hand, each query turns into a web search with " torrent" appended, including a second query
 * delivered through newIntent. A result row set directly on the adapter starts AddTorrentActivity
 * with its link as a MagnetUri extra when tapped.
 */
package com.welvano.flud

import android.app.Application
import android.app.SearchManager
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.MagnetUri

/**
 * Android's SEARCH intent opens the search screen with its provider, and a chosen result goes to
 * AddTorrentActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentSearchActivityTest {
    @Test
    fun searchIntentOpensTheSearchScreenAndAResultGoesToAddTorrent() {
        val app = RuntimeEnvironment.getApplication()
        // The service is not started here; the test connects the search screen itself.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, TorrentDownloaderService::class.java))
        val search = Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "ubuntu")
        // Resolves through the manifest's intent filters; single() fails if no activity, or more
        // than one, in the package handles SEARCH.
        val handler = app.packageManager.queryIntentActivities(Intent(search).setPackage(app.packageName), 0).single()
        assertEquals(TorrentSearchActivity::class.java.name, handler.activityInfo.name)

        val controller = Robolectric.buildActivity(TorrentSearchActivity::class.java,
            search.setClassName(app, handler.activityInfo.name)).setup()
        val activity = controller.get()
        val providers = activity.actionBar!!.customView as Spinner
        // The spinner is the action bar's custom view, and its first selection is the Google
        // provider.
        assertEquals(activity.getString(R.string.google_search), providers.selectedItem)

        // Once the service connects the query runs; the Google provider hands it to a web search.
        activity.serviceConnection.onServiceConnected(ComponentName(app, TorrentDownloaderService::class.java), Binder())
        fun webSearch(): Intent {
            // Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each
            // time, so work finished on another thread and posted back is still picked up.
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("no web search")
        }
        val webSearch = webSearch()
        assertEquals(Intent.ACTION_WEB_SEARCH, webSearch.action)
        // The query reaches the web search with " torrent" appended.
        assertEquals("ubuntu torrent", webSearch.getStringExtra(SearchManager.QUERY))
        // A second search while the screen is in front (singleTop) runs its own query.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "debian"))
        assertEquals("debian torrent", webSearch().getStringExtra(SearchManager.QUERY))

        val link = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=ubuntu"
        // Results are assigned to the adapter directly rather than coming from a provider.
        activity.adapter.results = arrayOf(TorrentSearchActivity.SearchResult().apply {
            title = "ubuntu"
            this.link = link
            detail = "4.0 GB"
        })
        activity.adapter.notifyDataSetChanged()
        val list = activity.findViewById<ListView>(R.id.listView)!!
        list.visibility = View.VISIBLE
        // performItemClick with a null view calls the list's item-click listener for position 0.
        list.performItemClick(null, 0, 0)
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(AddTorrentActivity::class.java.name, add.component!!.className)
        // The extra is a MagnetUri whose uri keeps the whole link, including its dn part.
        assertEquals(link, (add.getParcelableExtra<MagnetUri>("t_input"))!!.uri.toString())
    }
}
