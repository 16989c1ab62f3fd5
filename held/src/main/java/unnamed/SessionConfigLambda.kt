package unnamed

import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SessionConfigLambda private constructor(
    // Selects which of the lambda bodies below runs
    private val initialized: Byte,
    private val settings: SessionsSettings?,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Byte 2 selects the file-listing branch.
     */
    constructor(settings: SessionsSettings) : this(2, settings)

    constructor(initialized: Byte) : this(initialized, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? =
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
            else -> {
                // The second argument is a directory path string.
                val file = File(second as String)
                val files =
                    withContext(
                        Dispatchers.IO,
                        FileListLambda(settings, file, null, 16)
                            as suspend CoroutineScope.() -> Array<File>?,
                    )
                // A null listing becomes an empty list; otherwise files are ordered by
                // fileComparator.
                files?.sortedWith(SessionsSettings.fileComparator) ?: emptyList()
            }
        }
}
