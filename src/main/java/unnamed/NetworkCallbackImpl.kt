/*
 * Each of the four events calls NetworkMonitor.scheduleCheck and ignores the values passed in,
 * because the monitor rereads every network itself.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

/** Any change the system reports about a network makes the monitor look again. */
class NetworkCallbackImpl(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    /**
     * NetworkMonitor holds two of these, one per registration, and both feed one pending check.
     */
    override fun onAvailable(network: Network) = monitor.scheduleCheck()

    override fun onLost(network: Network) = monitor.scheduleCheck()

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = monitor.scheduleCheck()

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) = monitor.scheduleCheck()
}
