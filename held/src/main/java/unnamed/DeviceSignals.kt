/*
 * Gson data model for device signals, with JSON keys set by @SerializedName; the six signal groups
 * are required, while location, build name and remaining partition space default to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DeviceSignals(
    @SerializedName("battery") val batterySignals: BatterySignals,
    @SerializedName("browser") val browserSignals: BrowserSignals,
    @SerializedName("android_mem_info") var memorySignals: MemorySignals,
    @SerializedName("device_tier") val deviceTierSignals: DeviceTierSignals,
    @SerializedName("network") val networkSignals: NetworkSignals,
    @SerializedName("play_store") val playStoreSignals: PlayStoreSignals,
    @SerializedName("cloc") var coarseLocation: CoarseLocation? = null,
    @SerializedName("build") var buildName: String? = null,
    @SerializedName("remaining_data_partition_space") var remainingDataPartitionSpaceKilobytes: Long? = null,
) {
    /**
     * No-argument form that builds each group from its own empty constructor and leaves the three
     * optional fields null.
     */
    constructor() : this(
        BatterySignals(),
        BrowserSignals(),
        MemorySignals(),
        DeviceTierSignals(),
        NetworkSignals(),
        PlayStoreSignals()
    )
}
