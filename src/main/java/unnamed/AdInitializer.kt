package unnamed

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Initialises the ads SDK once per process; isInitialized turns true when the SDK reports it is done.
 */
class AdInitializer {
    @Volatile
    var isInitialized = false

    fun initialize(context: Context) {
        MobileAds.initialize(context.applicationContext) { isInitialized = true }
    }
}
