package com.welvano.flud.proto

import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits

/** Whether any of the three seeding limits (share ratio, seeding time, inactive seeding time) is on. */
fun isAnyLimitEnabled(limits: SeedingLimits): Boolean =
    limits.shareRatioLimit.enabled || limits.seedingTimeLimit.enabled || limits.inactiveSeedingTimeLimit.enabled

/**
 * The limits with an action the user may have: removing a torrent when it reaches a limit is a
 * premium action, so without premium the action becomes PAUSE_TORRENT.
 */
fun sanitizeAction(limits: SeedingLimits, premium: Boolean): SeedingLimits =
    if (premium || limits.action == SeedingLimits.Action.PAUSE_TORRENT) {
        limits
    } else {
        limits.toBuilder().setAction(SeedingLimits.Action.PAUSE_TORRENT).build()
    }
