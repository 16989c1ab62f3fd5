package unnamed

import android.os.Environment
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The in-app .torrent chooser (used with all-files access): the folder shown, starting at the last folder a file
 * was chosen in, or the external storage.
 */
class ChooseFileViewModel(@JvmField val title: String, initialPath: String?) : ViewModel() {
    @JvmField
    val folder = MutableStateFlow(File(initialPath ?: Environment.getExternalStorageDirectory().absolutePath))

    /** The folder's subfolders, then its .torrent files, each by name. */
    fun entries(): List<File> {
        val files = folder.value.listFiles() ?: return emptyList()
        return files.filter { it.isDirectory && !it.isHidden }.sortedBy { it.name.lowercase() } +
            files.filter { it.isFile && it.name.endsWith(".torrent", ignoreCase = true) }.sortedBy { it.name.lowercase() }
    }

    fun open(file: File) {
        folder.value = file
    }

    fun up() {
        folder.value.parentFile?.let { folder.value = it }
    }
}
