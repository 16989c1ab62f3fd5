package unnamed

// What stays held of SessionConfigLambda, whose class is src/main/java/unnamed/SessionConfigLambda.kt (kind 2, the
// in-app chooser's folder listing): kinds 0 and 1, the Firebase Sessions config read's failure log (library code;
// FailureKey is in no file and nothing in the app builds these kinds).

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class SessionConfigLambdaHeld(private val initialized: Byte) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(first: Any?, second: Any?): Any? =
        when (initialized.toInt()) {
            // Logs the read failure and emits FailureKey.INSTANCE so collectors receive a value
            // instead of the error.
            0, 1 -> {
                val collector = first as FlowCollector<Any?>
                Log.w(
                    "FirebaseSessions",
                    "Failed to read config values: $second"
                )
                collector.emit(FailureKey.INSTANCE)
                Unit
            }
            // Kind 2 is SessionConfigLambda's.
            else -> null
        }
}
