package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAdEventCallback
import com.welvano.flud.proto.ProtoTime
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Interstitial events of an AdManager: each interstitial shown is added to the stored show times, which
 * limit how many are shown in a window of days.
 */
@OptIn(ExperimentalTime::class)
class InterstitialCallbacks(val manager: AdManager, val activity: ComponentActivity) : InterstitialAdEventCallback {
    override fun onAdShowedFullScreenContent() {
        val shownAt = ProtoTime.toTimestamp(Clock.System.now())
        activity.lifecycleScope.launch {
            updateStore(manager.dispatcher, "dk3") { it.toBuilder().addInterstitialShowTimes(shownAt).build() }
        }
    }
}
