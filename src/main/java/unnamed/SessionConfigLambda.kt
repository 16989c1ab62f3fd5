package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Kind 2 lists the in-app chooser's folder; kinds 0 and 1 (a Firebase Sessions log) stay held in SessionConfigLambdaHeld.kt.
internal class SessionConfigLambda private constructor(
    // Selects which of the lambda bodies below runs
    private val initialized: Byte,
    private val settings: ChooseFileViewModel?,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Byte 2 selects the file-listing branch.
     */
    constructor(settings: ChooseFileViewModel) : this(2, settings)

    constructor(initialized: Byte) : this(initialized, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? =
        when (initialized.toInt()) {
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
                files?.sortedWith(ChooseFileViewModel.fileComparator) ?: emptyList()
            }
        }
}
