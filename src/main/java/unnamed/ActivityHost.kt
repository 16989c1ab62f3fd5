package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.google.android.ump.ConsentInformation

/**
 * Base of an activity's ad helper. Ads load only while the stored consent allows requesting them; the
 * activity registers adLoadListener for connectivity changes, which retries the load, and calls resetAds
 * when it is destroyed.
 */
abstract class ActivityHost(val activity: ComponentActivity, val consentInformation: ConsentInformation) {
    @JvmField
    val context: Context = activity

    val useStaticMode: Boolean
        get() = consentInformation.canRequestAds()

    @JvmField
    val adLoadListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            initAd()
        }
    }

    abstract fun initAd()

    abstract fun hideAd()

    fun resetAds() {
        hideAd()
    }
}
