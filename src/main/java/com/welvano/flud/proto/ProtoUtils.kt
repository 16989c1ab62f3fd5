package com.welvano.flud.proto

/** Helpers over the settings protos. */
object ProtoUtils {
    /** Whether any of the seeding limits (share ratio, seeding time, inactive seeding time) is on. */
    @JvmStatic
    fun hasActiveLimits(limits: UserSettings.TorrentSettings.SeedingLimits): Boolean =
        limits.shareRatioLimit.enabled || limits.seedingTimeLimit.enabled || limits.inactiveSeedingTimeLimit.enabled
}
