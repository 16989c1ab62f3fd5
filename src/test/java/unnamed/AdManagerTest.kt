/*
 * Robolectric test that AdManager puts a banner in its container while unpaid and nothing once
 * premium. AdsTestApplication supplies the AdInitializer that AdsApplication asks for.
 * BillingManager is built on a SettingsRepository the test keeps, so flipping its premium flag
 * reaches the ad manager.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = AdManagerTest.AdsTestApplication::class)
class AdManagerTest {
    class AdsTestApplication : Application(), AdsApplication {
        override val mAdInitializer = AdInitializer()
    }

    @Test
    fun bannerWhileUnpaidNoneOncePremium() {
        val app = RuntimeEnvironment.getApplication() as AdsTestApplication
        // The initializer runs before any ad is requested.
        app.mAdInitializer.initialize(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val settings = SettingsRepository(app)
        val ads = AdManager(activity, UserMessagingPlatform.getConsentInformation(activity), SettingsStore(app), BillingManager(app, settings))
        val container = AdView(activity)
        ads.adContainer = container
        ads.bannerEnabled = true

        ads.initAd()
        // One child: the banner added while unpaid.
        assertEquals(1, container.childCount)

        // Premium is set on the repository BillingManager reads; idle lets the change arrive
        // before initAd runs again.
        settings.setPremium(true)
        shadowOf(Looper.getMainLooper()).idle()
        ads.initAd()
        assertEquals(0, container.childCount)
    }
}
