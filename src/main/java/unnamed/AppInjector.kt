package unnamed

import android.app.Application
import android.content.Context
import com.welvano.flud.Libtorrent
import com.welvano.flud.LibtorrentProvider
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.storage.Pre11Storage
import com.welvano.flud.storage.ScopedStorageFactory

/**
 * The application's component: the singletons that the service and the activities take, each
 * made on first use.
 */
class AppInjector(val application: Application) {

    val scopedStorageFactory: ScopedStorageFactory by lazy { ScopedStorageFactory(application, ScopedDocumentFileCacheFactory()) }

    val pre11Storage: Pre11Storage by lazy { Pre11Storage(application, DocFileCache()) }

    /** The engine, reaching files through [scopedStorageFactory]. */
    val libtorrent: Libtorrent by lazy { LibtorrentProvider.get(scopedStorageFactory) }

    val database: FludDatabase by lazy { FludDatabase.getInstance(application) }

    val settingsComponent: SettingsComponent by lazy { SettingsComponent(application) }

    val billingManager: BillingManager by lazy { BillingManager(application, SettingsRepository(application)) }

    val settingsStore: SettingsStore by lazy { SettingsStore(application) }

    companion object {
        /** The component of the application that context belongs to. */
        @JvmStatic
        fun get(context: Context): AppInjector =
            (context.applicationContext as ComponentManagerHolder).generatedComponent() as AppInjector
    }
}
