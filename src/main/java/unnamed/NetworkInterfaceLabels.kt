package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.welvano.flud.R

/** The network-interface setting's summary: the interface the engine binds to, or "any" when none is set. */
object NetworkInterfaceLabels {
    @JvmStatic
    fun summary(context: Context, preferences: SharedPreferences): String =
        preferences.getString("bind_network_interface", "")!!.ifEmpty { context.getString(R.string.any_network_interface) }
}
