package unnamed

import android.net.ConnectivityManager
import android.net.Network

/**
 * Network callback of an AdManager: when a network becomes available, the ads load again on the main thread.
 */
class ManagerCallback(val manager: AdManager) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.activity.runOnUiThread { manager.initAd() }
    }
}
