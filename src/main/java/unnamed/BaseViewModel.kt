package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvano.flud.TorrentDownloaderService
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

/**
 * The screens' view models: each holds the bound TorrentDownloaderService, which its activity hands
 * over on connect (setService / onServiceConnected) and takes back (null) on disconnect.
 */
open class BaseViewModel @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") application: Application? = null) : ViewModel() {
    /** The bound service, or null; serviceRef is the same holder. */
    @JvmField
    val serviceReference = AtomicReference<TorrentDownloaderService?>()

    @JvmField
    val serviceRef = serviceReference

    open fun setService(torrentDownloaderService: TorrentDownloaderService?) {
        serviceReference.set(torrentDownloaderService)
        if (torrentDownloaderService != null) {
            onServiceAttached(torrentDownloaderService)
        }
    }

    open fun onServiceConnected(service: TorrentDownloaderService?) = setService(service)

    /** Called when a service is handed over. */
    open fun onServiceAttached(service: TorrentDownloaderService) {}

    /** Runs a block with the service in viewModelScope; without a bound service nothing runs. */
    fun launchTask(block: kotlin.jvm.functions.Function2<*, *, *>) {
        viewModelScope.launch {
            val service = serviceReference.get() ?: return@launch
            @Suppress("UNCHECKED_CAST")
            (block as suspend (Any?) -> Any?).invoke(service)
        }
    }

    /** The view model is cleared: its owner is gone for good. */
    open fun onDestroy() {}

    override fun onCleared() = onDestroy()
}
