package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/**
 * AdManager's watchers, by kind. 0 follows the premium unlock: ads are hidden once it is unlocked, and load
 * while it is not. 1 listens to the default network while the activity is started, so a banner that could
 * not load loads when a network comes.
 */
class AdStateWatcher(val manager: AdManager, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            manager.consentHolder.premiumFlow.collect { premium ->
                if (premium) manager.hideAd() else manager.initAd()
            }
        } else {
            manager.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                manager.connectivityManager.registerDefaultNetworkCallback(manager.connectivityCallback)
                try {
                    awaitCancellation()
                } finally {
                    manager.connectivityManager.unregisterNetworkCallback(manager.connectivityCallback)
                }
            }
        }
    }
}
