package unnamed

import com.welvano.flud.crashlytics.FludCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Finishes the crash report of a failed service binding, after BaseThemedActivity.onStart has set its keys: the
 * failure is recorded with them.
 */
class BindFailureReporter(
    private val activity: BaseThemedActivity,
    private val crashlytics: FludCrashlytics,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        crashlytics.recordException(
            IllegalStateException("Binding TorrentDownloaderService failed in ${activity.javaClass.simpleName}")
        )
    }
}
