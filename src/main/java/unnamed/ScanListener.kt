package unnamed

import android.app.Application

/** Makes the application's component, [AppInjector]. */
class ScanListener(private val application: Application) {
    fun get(): Any = AppInjector(application)
}
