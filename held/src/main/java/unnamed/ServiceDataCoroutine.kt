package unnamed

import com.welvano.flud.TorrentDownloaderService

/** Suspend lambda that hands [data] to the download service. */
public class ServiceDataCoroutine(
    public val service: TorrentDownloaderService,
    public val data: ByteArray,
    completion: Continuation,
    public val variant: Byte,
) : SuspendLambda(2, completion), BinaryFunction {
    /**
     * Tells the first call from the resumption after loadTorrentData suspended.
     */
    public var started: Boolean = false

    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (variant.toInt()) {
            0 -> ServiceDataCoroutine(service, data, completion, 0)
            else -> ServiceDataCoroutine(service, data, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation
        return (create(scope, completion) as ServiceDataCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        if (started) {
            ResultUtils.throwOnFailure(outcome)
        } else {
            ResultUtils.throwOnFailure(outcome)
            started = true
            // Its result, including COROUTINE_SUSPENDED, is returned as is. On resumption the
            // delivered result is returned instead. The variant changes nothing here.
            outcome = TorrentDownloaderService.loadTorrentData(service, data, null, this)
        }
        return outcome
    }
}
