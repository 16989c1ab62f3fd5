package unnamed

// The held rest of TorrentSettingsCoroutine (its session toggles, wake lock and setRestrictToWifi are built in
// src/main/java/unnamed/TorrentSettingsCoroutine.kt): these need service members the built service lacks.

import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.proto.sanitizeLimits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

fun TorrentDownloaderService.setEnabled(enabled: Boolean) = updateEnabled(enabled)

fun TorrentDownloaderService.setAllowMobile(enabled: Boolean) {
    allowMobile = enabled
    networkMonitor.activeNetwork?.let { applyNetwork(it) }
}

fun TorrentDownloaderService.setExtraOption(enabled: Boolean) {
    this.extraOption = enabled
}

/**
 * Same steps as setRestrictToWifi.
 */
fun TorrentDownloaderService.setRestrictToWifiOnly(enabled: Boolean) {
    restrictToWifi = enabled
    networkMonitor.activeNetwork?.let { applyNetwork(it) }
}

fun TorrentDownloaderService.setGeneralOption(enabled: Boolean) {
    generalOption = enabled
}

fun TorrentDownloaderService.setServiceOption(enabled: Boolean) {
    serviceOption = enabled
    // Runs after the field is set, so the callback sees the new value.
    onServiceOptionChanged()
}

suspend fun CoroutineScope.runWhileActive() {
    // Suspends once per iteration until the scope is cancelled
    while (coroutineContext.isActive) {
        a77.A(currentCoroutineContext()).d(LoopCallback(15))
    }
}

fun SeedingLimits.withEnabled(enabled: Boolean): SeedingLimits {
    val builder = toBuilder()
    builder.setEnabled(enabled)
    // Limits are always replaced with the sanitized current limits, never kept from the receiver.
    builder.setLimits(sanitizeLimits(LimitsProvider.current()))
    return builder.build()
}

/**
 * Going false for 500 ms first means observers see a change even if the value was already true.
 */
suspend fun BooleanState.pulse() {
    value = false
    delay(500)
    value = true
}
