package com.welvano.flud.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welvano.flud.FeedStatusActivity

/**
 * The activity FeedsMainFragment lives in. On a wide screen (900dp and more, where
 * FeedStatusActivity closes itself) the selected feed's FeedStatusFragment is shown beside the
 * list; otherwise a selection opens FeedStatusActivity. The current feeds screen is a Compose
 * activity and hosts no fragments.
 */
abstract class FeedsMainHost : FragmentActivity() {
    /**
     * The feed list shown in this activity, if any.
     */
    var feedsMainFragment: FeedsMainFragment? = null

    /**
     * The selected feed's status beside the list (wide screens only).
     */
    var feedStatusFragment: FeedStatusFragment? = null

    val isDualPane: Boolean
        get() = resources.configuration.screenWidthDp >= 900

    /**
     * The id of the container the status pane goes into on a wide screen.
     */
    abstract val feedStatusContainerId: Int

    fun onFeedSelected(index: Int, title: String?) {
        if (isDualPane) {
            val fragment = FeedStatusFragment.newInstance(index)
            supportFragmentManager.beginTransaction().replace(feedStatusContainerId, fragment, "f_feed_status").commit()
            feedStatusFragment = fragment
        } else {
            val intent = Intent(this, FeedStatusActivity::class.java)
            intent.putExtra("p_feed_index", index)
            intent.putExtra("p_feed_title", title)
            startActivity(intent)
        }
    }
}
