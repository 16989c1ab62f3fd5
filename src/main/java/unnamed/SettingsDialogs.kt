@file:JvmName("ViewModelUtils")

package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.welvano.flud.R
import java.io.File
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The folder a setting asked for (a ScreenState request), made when it is missing: the path can be edited, and
 * create makes the folder (with its parents) before the request's callback gets it.
 */
class DirectoryCreator : ViewModel() {
    @JvmField
    var request: ScreenState = ScreenState()

    @JvmField
    val path = MutableStateFlow("")

    /** The folder could not be made (shown under the path). */
    @JvmField
    val failed = MutableStateFlow(false)

    /** The path of a folder that is there now; the dialog hands it on. */
    @JvmField
    val created = MutableStateFlow<String?>(null)

    fun init(request: ScreenState) {
        this.request = request
        path.value = request.path ?: ""
    }

    fun create() {
        val folder = File(path.value.trim())
        viewModelScope.launch {
            val made = withContext(Dispatchers.IO) { folder.isDirectory || folder.mkdirs() }
            failed.value = !made
            if (made) created.value = folder.absolutePath
        }
    }
}

/**
 * Whether the app may write to shared storage by path: below Android 10 that is the WRITE_EXTERNAL_STORAGE grant; from
 * Android 10 on the app writes its own folders and the folders the system picker granted, which need none.
 */
class StoragePermissionViewModel : ViewModel() {
    @JvmField
    var request: ScreenState = ScreenState()

    @JvmField
    val granted = MutableStateFlow(false)

    fun init(context: Context, request: ScreenState) {
        this.request = request
        granted.value = hasStoragePermission(context)
    }

    companion object {
        @JvmStatic
        fun hasStoragePermission(context: Context): Boolean = Build.VERSION.SDK_INT >= 29 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }
}

/**
 * The owner's default factory, made to call the creation callback of the extras (see withCreationCallback). composer
 * is the composition asking (the factory is the same for all).
 */
fun createFactory(factory: ViewModelProvider.Factory, composer: androidx.compose.runtime.Composer): ViewModelProvider.Factory =
    CallbackFactory(factory)

private class CallbackFactory(private val factory: ViewModelProvider.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val model = factory.create(modelClass, extras)
        @Suppress("UNCHECKED_CAST")
        val callback = extras[CreationCallback.KEY] as ((Any) -> Any)?
        @Suppress("UNCHECKED_CAST")
        return (callback?.invoke(model) ?: model) as T
    }
}

/** The directory-creation dialog of a DirectoryCreator: onResult gets the folder made, onDismiss closes it. */
@Composable
fun DirectoryCreatorDialog(model: DirectoryCreator, onResult: (Any?) -> Any?, onDismiss: () -> Any?) {
    val path by model.path.collectAsState()
    val failed by model.failed.collectAsState()
    val created by model.created.collectAsState()
    created?.let { folder ->
        LaunchedEffect(folder) {
            model.created.value = null
            onResult.invoke(folder)
        }
    }
    AlertDialog(
        onDismissRequest = { onDismiss.invoke() },
        title = { Text(model.request.title ?: stringResource(R.string.new_folder)) },
        text = {
            Column {
                OutlinedTextField(path, { model.path.value = it }, Modifier.fillMaxWidth(), singleLine = true)
                if (failed) Text(stringResource(R.string.error_create_dir))
            }
        },
        confirmButton = { TextButton({ model.create() }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton({ onDismiss.invoke() }) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * The storage-permission prompt of a request: where the permission is there, onResult gets the folder asked for at
 * once; else the storage-access card asks for it, and onResult follows the grant. onDismiss closes it.
 */
@Composable
fun StoragePermissionPrompt(model: StoragePermissionViewModel, onResult: (Any?) -> Any?, onDismiss: () -> Any?) {
    val context = LocalContext.current
    remember(model) { model.granted.value = StoragePermissionViewModel.hasStoragePermission(context) }
    val granted by model.granted.collectAsState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        model.granted.value = ok
        if (!ok) onDismiss.invoke()
    }
    if (granted) {
        LaunchedEffect(Unit) { onResult.invoke(model.request.path) }
        return
    }
    Dialog(onDismissRequest = { onDismiss.invoke() }) {
        BoxWithConstraints(Modifier.fillMaxWidth().height(480.dp)) {
            SettingsItemContent({ launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE) }, 3.toByte())
                .invoke(this, currentComposer, 0)
        }
    }
}
