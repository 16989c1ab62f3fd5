package unnamed

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Static helpers named ContextProvider by the files that call them.
 */
object ContextProvider {

    /** True for a folder that still holds entries; the storage classes refuse to delete one (-39). */
    @JvmStatic
    fun isNonEmptyDirectory(node: DocumentNode): Boolean = node.isDirectory && node.listFiles().isNotEmpty()

    @JvmStatic
    fun isNonEmptyDirectory(file: File): Boolean = file.isDirectory && !file.list().isNullOrEmpty()

    /** Runs a suspend block on the calling thread until it completes, and returns its result. */
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)

    /**
     * The activities' view model factory: view models are made by hand from their constructor, which may take the
     * Application, the SavedStateHandle and AppDispatchers (what Hilt would inject); others go to the base factory.
     */
    @JvmStatic
    fun createFactory(owner: Any?, base: ViewModelProvider.Factory): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val constructor = modelClass.constructors.singleOrNull { constructor ->
                constructor.parameterTypes.all { it == Application::class.java || it == SavedStateHandle::class.java || it == AppDispatchers::class.java }
            } ?: return base.create(modelClass, extras)
            val arguments = constructor.parameterTypes.map {
                when (it) {
                    Application::class.java -> extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]
                    SavedStateHandle::class.java -> extras.createSavedStateHandle()
                    else -> AppDispatchers()
                }
            }
            return modelClass.cast(constructor.newInstance(*arguments.toTypedArray()))!!
        }
    }
}
