@file:JvmName("StoragePromptParts")

package unnamed

// The storage-permission parts of AppUtils.StoragePermissionPrompt (the in-app chooser's dialog): the check, the
// request contract, the request effect and the answer.

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

object PermissionHelpers {
    /**
     * Whether the app may reach the shared storage: below API 30 the write permission; from API 30 the all-files
     * access, or a save folder (save_path) that still resolves, as the add screen tests it (AddTorrentActions).
     */
    @JvmStatic
    fun hasStoragePermission(context: Context, preferences: SharedPreferences): Boolean =
        if (Build.VERSION.SDK_INT < 30) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            hasStorageAccess(context) || preferences.getString("save_path", null)?.let { resolvePath(context, it) } != null
        }
}

/** The storage permission request: RequestPermission's (the answer is whether it was granted). */
class PermissionContract : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = request.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        request.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)
}

/** Kind 0: the answer to the storage permission request: granted, the prompt shows its list; else onDismiss. */
class PermissionResultLambda(
    private val onDismiss: () -> Any?,
    private val permissionMissing: MutableState<Boolean>,
    private val kind: Byte,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) permissionMissing.value = false else onDismiss()
    }
}

/** Kind 0: the prompt's effect: while the storage permission is missing, asks for it (launcher: PermissionContract). */
class PermissionRequestEffect(
    private val launcher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val permissionMissing: MutableState<Boolean>,
    private val continuation: Continuation<*>?,
    private val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (permissionMissing.value) launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Unit
    }
}
