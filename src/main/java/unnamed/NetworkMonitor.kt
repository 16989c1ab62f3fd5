package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

/**
 * Watches the networks for the service. The service registers requestCallback (every network)
 * and defaultCallback (the default one) with handler, then calls register, which takes the first
 * state. A reported change is looked at after a short pause, so a burst of callbacks gives one
 * check, and onChange hears each state that differs from the last one.
 */
class NetworkMonitor(
    @JvmField val connectivityManager: ConnectivityManager,
    private val onChange: (NetworkState) -> Unit,
) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @Volatile
    @JvmField
    var currentState: NetworkState? = null

    @JvmField
    val pendingCheck = Runnable {
        val state = snapshot()
        if (state != currentState) {
            currentState = state
            onChange(state)
        }
    }

    @JvmField
    val requestCallback = NetworkCallbackImpl(this)

    @JvmField
    val defaultCallback = NetworkCallbackImpl(this)

    fun register() {
        currentState = snapshot()
    }

    fun scheduleCheck() {
        handler.removeCallbacks(pendingCheck)
        handler.postDelayed(pendingCheck, CHECK_DELAY_MS)
    }

    /** The active network's capabilities and the interface names of every network. */
    fun snapshot(): NetworkState {
        val active = connectivityManager.activeNetwork
        val capabilities = active?.let { connectivityManager.getNetworkCapabilities(it) }
        val names = HashSet<String>()
        for (network in connectivityManager.allNetworks) {
            connectivityManager.getLinkProperties(network)?.interfaceName?.let { names.add(it) }
        }
        return buildState(capabilities, names)
    }

    companion object {
        const val CHECK_DELAY_MS = 500L

        /** Wi-Fi counts ethernet too: both are the networks a wifi-only user lets the torrents use. */
        @JvmStatic
        fun buildState(capabilities: NetworkCapabilities?, interfaceNames: Set<String>): NetworkState {
            if (capabilities == null) {
                return NetworkState(false, false, false, false, interfaceNames)
            }
            return NetworkState(
                isConnected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET),
                isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
                interfaceNames = interfaceNames,
            )
        }
    }
}
