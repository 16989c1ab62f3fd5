package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lists a folder for the in-app chooser (kind 16, the one SessionConfigLambda runs on Dispatchers.IO): its
 * subfolders and the files ending with the chooser's extension, hidden ones left out; null where it can't be read.
 */
internal class FileListLambda(
    private val settings: ChooseFileViewModel?,
    private val folder: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Array<File>? {
    override suspend fun invoke(scope: CoroutineScope): Array<File>? =
        folder.listFiles { file -> !file.isHidden && (file.isDirectory || file.name.endsWith(settings!!.extension, ignoreCase = true)) }
}
