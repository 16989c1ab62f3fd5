package unnamed

import androidx.compose.runtime.State
import com.welvano.flud.MainActivity
import kotlin.coroutines.Continuation

/** Follows premium (kind 21): while it is not unlocked the screen's ads run, once it is they are hidden. */
class ActivityEffectLambda(private val activity: MainActivity, private val premium: State<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val ads = activity.getAdViewHelper()
        if (premium.value == true) ads.hideAd() else if (ads.consentInformation.canRequestAds()) ads.initAd()
    }
}
