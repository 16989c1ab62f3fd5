/*
 * Checks and updates a cached ad waterfall for one load request as a resumable state machine, with
 * label recording the last suspending step started. On the first run it applies the host's remote
 * config when present, then reads the waterfall status. When auto-download is off, it invalidates
 * the waterfall unless the status is INVALID. When auto-download is on, it refreshes only on
 * HAS_WATERFALL.
 */
package unnamed

import dramerex.AdLoadRequest
import dramerex.AdLoaderHost
import dramerex.WaterfallCache
import dramerex.WaterfallStatus

// What stays held of DownloadCoroutine (src/main/java/unnamed/DownloadCoroutine.kt, whose body 0, storing a torrent's
// first-and-last-pieces flag, is built): body 1, a GMA waterfall ad load (AdLoaderHost, WaterfallCache), which the ad
// stand-in doesn't need and nothing built starts.
class DownloadCoroutineHeld(val stateId: Byte, val intent: Any?, val deviceId: Any?, val isAutoDownload: Boolean) {
    /**
     * 0 means not started, 1 config applied, 2 status check, 3 invalidate and 4 refresh.
     */
    var label = 0
    private val done = Unit
    private val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

    fun invokeSuspend(result: Any?): Any? {
        // The when has only an else branch, so every stateId runs the waterfall body.
        when (stateId.toInt()) {
            else -> {
                val request = deviceId as AdLoadRequest
                val format = request.format
                val requestInfo = request.requestInfo
                val cache = request.cache
                val state = label.toInt()
                var status: Any? = result
                // Labels 3 and 4 mean the final step finished; label 2 means result holds the
                // status; any label above 4 is rejected.
                if (state != 0 && state != 1) {
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        return done
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    // Label 1 resumes after the config step and falls through to the status check.
                    if (state != 0) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ResultUtils.throwOnFailure(result)
                        val config = (intent as AdLoaderHost).settings.remoteConfig
                        // With no remote config, the body goes straight to the status check and
                        // label stays 0 until then.
                        if (config != null) {
                            val adUnitId = requestInfo.adUnitId()
                            label = 1
                            if (WaterfallCache.applyConfig(cache, config, adUnitId, format, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    val adUnitId = requestInfo.adUnitId()
                    label = 2
                    status = WaterfallCache.checkStatus(cache, adUnitId, format, this)
                    if (status === suspended) {
                        return suspended
                    }
                }
                // The status comes either from checkStatus directly or, at label 2, from the
                // resumed result.
                val waterfall = status as WaterfallStatus?
                if (!isAutoDownload) {
                    if (waterfall === WaterfallStatus.INVALID) {
                        return done
                    }
                    val adUnitId = requestInfo.adUnitId()
                    label = 3
                    // Finishes at once if the invalidate call completed without suspending;
                    // otherwise it falls through to return the suspended marker.
                    if (WaterfallCache.invalidate(cache, adUnitId, format, this) !== suspended) {
                        return done
                    }
                } else {
                    if (waterfall !== WaterfallStatus.HAS_WATERFALL) {
                        return done
                    }
                    val adUnitId = requestInfo.adUnitId()
                    label = 4
                    // Same as the invalidate path: done if the refresh completed synchronously,
                    // else suspended below.
                    if (WaterfallCache.refresh(cache, adUnitId, format, this) !== suspended) {
                        return done
                    }
                }
                return suspended
            }
        }
    }
}
