package unnamed

import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvano.flud.fragments.FileChooserDialogFragment
import java.io.File
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * The in-app .torrent chooser (used with all-files access; the first commit's files call it SessionsSettings): the
 * folder shown ("currentFolder" of its saved state, starting at the last folder a file was chosen in, or the
 * external storage), its listing (SessionConfigLambda kind 2), and the list positions of the folders opened
 * (folderStack, pushed by TaggedLambda tag 18, popped by the list's ".." row).
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ChooseFileViewModel(
    @JvmField val title: String,
    initialPath: String?,
    @JvmField val savedState: SavedStateHandle,
) : ViewModel() {
    @JvmField
    val extension = ".torrent"

    /** The text under the dialog's list (AppUtils.StoragePermissionPrompt's subtitle): none for .torrent files. */
    @JvmField
    val subtitle: String? = null

    @JvmField
    val folderStack = MutableStateFlow(Stack<Int>())

    @JvmField
    val currentFolder: StateFlow<String> =
        savedState.getStateFlow("currentFolder", initialPath ?: Environment.getExternalStorageDirectory().absolutePath)

    /** The folder's subfolders, then its .torrent files, each by name. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val entries: StateFlow<List<File>> = currentFolder
        .mapLatest { SessionConfigLambda(this).invoke(null, it) as List<File> }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Goes to the folder above, if there is one. */
    fun up() {
        File(currentFolder.value).parentFile?.let { savedState["currentFolder"] = it.absolutePath }
    }

    companion object {
        /** Folders first, then by name, case ignored: the View version's sorter. */
        @JvmField
        val fileComparator: Comparator<File> = FileChooserDialogFragment.fileSorter
    }
}
