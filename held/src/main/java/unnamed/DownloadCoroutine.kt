package unnamed

import dramerex.AdLoadRequest
import dramerex.AdLoaderHost
import dramerex.WaterfallCache
import dramerex.WaterfallStatus
import com.welvano.flud.TorrentDownloaderService

// Suspend block shared by two coroutine bodies; stateId selects which body runs.
class DownloadCoroutine(
    val stateId: Byte,
    completion: CoroutineContinuation?,
    val intent: Any?,
    val deviceId: Any?,
    val isAutoDownload: Boolean,
) : SuspendBlock(2, completion), TwoArgFunction {

    /**
     * Resume point. Body 0: 1 after getTorrent, 2 after update. Body 1: 1 after applyConfig, 2
     * after checkStatus, 3 after invalidate, 4 after refresh. Any other value is an illegal
     * resume.
     */
    var label: Byte = 0

    /**
     * The value argument is ignored; the casts fail fast with ClassCastException if the fields do
     * not match the chosen body.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (stateId.toInt()) {
            0 -> DownloadCoroutine(0, completion, intent as TorrentDownloaderService?, deviceId as String?, isAutoDownload)
            else -> DownloadCoroutine(1, completion, intent as AdLoaderHost?, deviceId as AdLoadRequest?, isAutoDownload)
        }
    }

    /**
     * Runs a fresh copy with label 0; this instance is not advanced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val next = create(p1, p2 as CoroutineContinuation?) as DownloadCoroutine
        return next.invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val done: Any? = UnitValue.INSTANCE
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        when (stateId.toInt()) {
            0 -> {
                val service = intent as TorrentDownloaderService
                var found = result
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return done
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val dao = service.torrentDao
                    label = 1
                    found = dao.getTorrent(deviceId as String?, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                // When no torrent matches deviceId, the body ends without an update. On resume
                // from label 1, result is the fetched torrent.
                val file = found as TorrentEntity? ?: return done
                file.autoDownload = isAutoDownload
                val dao = service.torrentDao
                label = 2
                // Anything other than the suspension marker means the update already completed
                // synchronously.
                if (dao.update(file, this) !== suspended) {
                    return done
                }
                return suspended
            }
            else -> {
                val request = deviceId as AdLoadRequest
                val format = request.format
                val requestInfo = request.requestInfo
                val cache = request.cache
                val state = label.toInt()
                var status: Any? = result
                // Labels 3 and 4 resume after the final call and finish directly. Label 2 resumes
                // with the status in result.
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
                    // Label 1 resumes after applyConfig and goes straight to checkStatus. Without
                    // a remote config, applyConfig is skipped and label stays 0.
                    if (state != 0) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ResultUtils.throwOnFailure(result)
                        val config = (intent as AdLoaderHost).settings.remoteConfig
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
                val waterfall = status as WaterfallStatus?
                if (!isAutoDownload) {
                    if (waterfall === WaterfallStatus.INVALID) {
                        return done
                    }
                    val adUnitId = requestInfo.adUnitId()
                    label = 3
                    if (WaterfallCache.invalidate(cache, adUnitId, format, this) !== suspended) {
                        return done
                    }
                } else {
                    if (waterfall !== WaterfallStatus.HAS_WATERFALL) {
                        return done
                    }
                    val adUnitId = requestInfo.adUnitId()
                    label = 4
                    if (WaterfallCache.refresh(cache, adUnitId, format, this) !== suspended) {
                        return done
                    }
                }
                return suspended
            }
        }
    }
}
