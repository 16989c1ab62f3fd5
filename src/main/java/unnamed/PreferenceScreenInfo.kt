package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A settings screen MainPreferenceActivity is asked to open (its pref_screen extra), by name: power_management
 * (Wi-Fi only, battery and charging rules) or network (VPN only).
 */
data class PreferenceScreenInfo(@JvmField val name: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val POWER_MANAGEMENT = PreferenceScreenInfo("power_management")

        @JvmField
        val NETWORK = PreferenceScreenInfo("network")

        @JvmField
        val CREATOR: Parcelable.Creator<PreferenceScreenInfo> = object : Parcelable.Creator<PreferenceScreenInfo> {
            override fun createFromParcel(source: Parcel) = PreferenceScreenInfo(source.readString() ?: "")

            override fun newArray(size: Int): Array<PreferenceScreenInfo?> = arrayOfNulls(size)
        }
    }
}
