/*
 * Loads one ad under a time limit and turns the outcome into either a loaded ad or a reported
 * failure. loadAd records the loader's flags, name and id in the current trace context, waits on
 * the load gate, and then asks the request provider for a response inside withTimeout. A timeout
 * or a LoadFailure goes to the response handler with fresh request metadata before a FailedAd is
 * returned.
 */
package dramerex

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

import unnamed.AdRequestProvider
import unnamed.BaseAdLoader
import unnamed.FailedAd
import unnamed.FailureReport
import unnamed.LoadGate
import unnamed.LoadResult
import unnamed.ResponseHandler

class TimedAdLoader(
    name: String,
    id: Int,
    val requestScope: RequestScope,
    val adRequestProvider: AdRequestProvider,
    val requestParams: RequestParams,
    val flags: RequestScope.Flags,
    gate: LoadGate,
    val flagReader: FlagReader,
    val responseHandler: ResponseHandler
) : BaseAdLoader(name, id, flags, gate) {

    override suspend fun loadAd(): Any {
        currentTraceContext().flags = loaderFlags
        val info = loaderFlags.info
        info.name = loaderName
        info.id = loaderId
        // The gate wait comes before the timed block, so time spent waiting here does not count
        // against the load timeout.
        loadGate.await()
        val result: LoadResult
        try {
            // Load timeout comes from a flag and defaults to five minutes
            val timeout = flagReader.getFlag("gads:load_timeout:milliseconds", 5.minutes) { millis: Long ->
                millis.milliseconds
            }
            // withTimeout cancels the provider call once the limit passes and throws
            // TimeoutCancellationException, which the catch below handles. With the default, a
            // call still running after 300000 ms is cut off.
            result = withTimeout(timeout) {
                adRequestProvider.provideAdRequest(requestParams)
            }
        } catch (e: TimeoutCancellationException) {
            val metadata = requestScope.createMetadata()
            val error = LoadError(e, 1)
            responseHandler.onFailure(error, metadata)
            return FailedAd(FailureReport(error, metadata), 2.toByte())
        }
        // The failure branch reports to the handler and wraps the result the same way as the
        // timeout path, with the same code 2.
        return when (result) {
            is LoadSuccess -> LoadedAd(result.response, this, 0.toByte())
            is LoadFailure -> {
                val metadata = requestScope.createMetadata()
                responseHandler.onFailure(result, metadata)
                FailedAd(FailureReport(result, metadata), 2.toByte())
            }
        }
    }

}
