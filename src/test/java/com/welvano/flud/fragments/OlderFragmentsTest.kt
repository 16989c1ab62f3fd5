/*
 * Hosts the older View-based fragments in a bare FragmentActivity, or PreferenceFragmentHost for
 * settings, and drives each one by clicking its views. Shared ViewModels are filled through
 * ViewModelProvider on the activity before the fragment is added, so the fragment sees that data
 * when it first observes. The helpers add fragments synchronously, wait for asynchronous
 * inflation, force a fixed 1080 × 1920 layout so RecyclerViews bind their rows, and collect the
 * text shown in a view tree. Before every test, binding the download service is made to fail.
 */
package com.welvano.flud.fragments

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.welvano.flud.R
import com.welvano.flud.preferences.FeedsPreferenceFragment
import com.welvano.flud.preferences.PreferenceFragmentHost
import com.welvano.flud.models.TorrentFileNode
import com.welvano.flud.models.view.AddTorrentViewModel
import com.welvano.flud.models.view.TorrentStatusViewModel
import com.welvano.libtorrent.PieceProgressStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.SortKey
import unnamed.SortOrder
import unnamed.SortSelection

/**
 * The older View-based fragments inflate in a plain FragmentActivity and do their part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OlderFragmentsTest {
    /**
     * Adds nothing to FragmentActivity; it only gives the tests a concrete activity to build.
     */
    class Host : FragmentActivity()

    private fun host(): Host = Robolectric.buildActivity(Host::class.java).setup().get()

    @org.junit.Before
    fun serviceStaysAway() {
        // Nothing here needs the service, so binding it fails as when it can't start.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app).declareComponentUnbindable(
            android.content.ComponentName(app, "com.welvano.flud.TorrentDownloaderService"))
    }

    private fun <F : Fragment> add(activity: FragmentActivity, fragment: F): F {
        // commitNow attaches the fragment and creates its view before returning; the idle then
        // runs anything the fragment posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** Waits for an AsyncLayoutInflater inflation to land in the fragment's frame. */
    private fun awaitInflated(frame: View) {
        val group = frame as android.view.ViewGroup
        // Tries up to 200 times, 10 ms apart (about two seconds), because AsyncLayoutInflater
        // inflates on another thread and only posts the result to the main looper.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (group.childCount > 0) return
            Thread.sleep(10)
        }
        throw AssertionError("layout was not inflated")
    }

    private fun layOut(view: View) {
        // Exact measure specs force a full layout pass, which a RecyclerView needs before it
        // creates and binds any rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun consentPageReportsBothChoicesOnAccept() {
        val activity = host()
        val fragment = FirstTimeSetupConsentFragment()
        var reported: Pair<Boolean, Boolean>? = null
        // The pair records the two choices in order, statistics first and ads second.
        fragment.listener = FirstTimeSetupConsentFragment.OnConsentChangedListener { stats, ads -> reported = stats to ads }
        add(activity, fragment)
        val root = fragment.requireView()
        // Only the statistics box is ticked, so the expected report is true for statistics and
        // false for ads.
        root.findViewById<CheckBox>(R.id.usageStatisticsCheckBox)!!.isChecked = true
        root.findViewById<Button>(R.id.acceptButton)!!.performClick()
        assertEquals(true to false, reported)
    }

    @Test
    fun piecesPageShowsTheViewModelsProgress() {
        val activity = host()
        // Set before the fragment is added so that its first observation sees these values; 16384
        // / 1024 = 16.0 accounts for the text checked below.
        ViewModelProvider(activity)[TorrentStatusViewModel::class.java].pieceProgress.value =
            PieceProgressStatus(16384, 1, 4, booleanArrayOf(true, false, false, false))
        val fragment = add(activity, PiecesFragment())
        val details = fragment.requireView().findViewById<View>(R.id.piece_details)!!
        val texts = collectTexts(details)
        assertTrue(texts.toString(), "1/4" in texts)
        // Matched by prefix, so whatever unit follows 16.0 does not matter.
        assertTrue(texts.toString(), texts.any { it.startsWith("16.0") })
    }

    @Test
    fun fileSelectPageListsTheTreeAndSelectsNone() {
        val activity = host()
        // Two files under album and one at the top level; addChild builds the album folder from
        // the path.
        val root = TorrentFileNode("/", null, 0, 0L)
        root.addChild("album/a.mp3", 0, 10L, 1, 0)
        root.addChild("album/b.mp3", 0, 20L, 1, 1)
        root.addChild("notes.txt", 0, 5L, 1, 2)
        ViewModelProvider(activity)[AddTorrentViewModel::class.java].fileRoot.value = root
        val fragment = add(activity, AddTorrentFileSelectFragment())
        // This page inflates asynchronously, so the RecyclerView can only be looked up once
        // awaitInflated returns.
        awaitInflated(fragment.requireView())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.file_list)!!
        layOut(fragment.requireView())
        // header, "album", "notes.txt"
        assertEquals(3, list.adapter!!.itemCount)
        fragment.requireView().findViewById<Button>(R.id.select_none_button)!!.performClick()
        assertEquals(0, root.checked)
    }

    @Test
    fun sortDialogReportsTheTappedKey() {
        val activity = host()
        // opened on the name sort, and opened with no sort chosen
        for (args in listOf(Bundle().apply { putParcelable("parcel_sort_selection", SortSelection(SortKey.SORT_BY_NAME, SortOrder.ASC)) }, null)) {
            val dialogFragment = SortByDialogFragment()
            dialogFragment.arguments = args
            var chosen: SortSelection? = null
            dialogFragment.sortSelectionListener = SortByDialogFragment.SortSelectionListener { chosen = it }
            dialogFragment.show(activity.supportFragmentManager, "sort")
            ShadowLooper.idleMainLooper()
            val dialog = dialogFragment.dialog as AlertDialog
            val list = dialog.findViewById<RecyclerView>(R.id.sort_by_list_view)!!
            layOut(list)
            // the size row: NONE becomes DESC, and the name row goes back to NONE
            list.findViewHolderForAdapterPosition(SortKey.SORT_BY_SIZE.ordinal)!!.itemView.performClick()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(SortSelection(SortKey.SORT_BY_SIZE, SortOrder.DESC), chosen)
            // Pressing the positive button also dismisses the dialog.
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun feedsSettingsStoreTheRefreshIntervalFromItsDialog() {
        val activity = Robolectric.buildActivity(PreferenceFragmentHost::class.java).setup().get()
        val fragment = add(activity, FeedsPreferenceFragment())
        val refresh = fragment.findPreference<Preference>("feed_refresh_interval")!!
        assertEquals(activity.getString(R.string.current_value_is, "60"), refresh.summary)
        refresh.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog opened by the preference click is fetched from Robolectric's record of the
        // latest AlertDialog.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // 9999 is above the 2880 minutes the setting allows
        dialog.findViewById<android.widget.EditText>(R.id.edit_text)!!.setText("9999")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The stored value is clamped: 9999 is entered, 2880 is stored, and the summary shows 2880
        // too.
        assertEquals(2880, PreferenceManager.getDefaultSharedPreferences(activity).getInt("feed_refresh_interval", 0))
        assertEquals(activity.getString(R.string.current_value_is, "2880"), refresh.summary)
    }

    @Test
    fun editFeedDialogShowsTheFeedAndItsRegex() {
        val activity = host()
        val dialogFragment = AddEditFeedDialogFragment.newInstance(R.string.edit_feed, "https://example.org/rss",
            "Example", true, "/sdcard/Download", "ubuntu.*iso")
        dialogFragment.show(activity.supportFragmentManager, "AddEditDialog")
        ShadowLooper.idleMainLooper()
        val dialog = dialogFragment.dialog as AlertDialog
        val link = dialog.findViewById<android.widget.EditText>(R.id.feedLink)!!
        assertEquals("https://example.org/rss", link.text.toString())
        // In edit mode the link is shown but cannot be changed.
        assertFalse(link.isEnabled)
        assertEquals("ubuntu.*iso", dialog.findViewById<android.widget.EditText>(R.id.regex)!!.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.regexLayout)!!.visibility)
        // The regex row starts visible, and a click on the auto-download box hides it, so the row
        // follows that box.
        dialog.findViewById<CheckBox>(R.id.autoDownload)!!.performClick()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.regexLayout)!!.visibility)
    }

    /**
     * Collects every TextView's text depth-first; Buttons and EditTexts count because they extend
     * TextView, and other leaf views add nothing.
     */
    private fun collectTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
