/*
 * Robolectric test that BillingManager reports premium only once the billing client returns the
 * premium_unlock purchase. BillingClient.setPurchasesForTest sets what the client reports; the
 * @After hook clears it so later tests start with none. Results are read from premiumFlow and
 * purchaseChannel.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {
    @After
    fun clearPurchases() = BillingClient.setPurchasesForTest()

    @Test
    fun staysFreeUntilAPurchaseIsThere() {
        val app = RuntimeEnvironment.getApplication()
        val billing = BillingManager(app, SettingsRepository(app))
        billing.connectBillingClient()
        shadowOf(Looper.getMainLooper()).idle()
        // Launching the purchase flow with nothing bought must leave premium off.
        billing.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).setup().get())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(billing.premiumFlow.value)
        // withTimeoutOrNull gives null if nothing arrives on the channel within 200 ms.
        assertNull(runBlocking { withTimeoutOrNull(200) { billing.purchaseChannel.first() } })

        BillingClient.setPurchasesForTest("premium_unlock")
        // restorePurchases queries the client again; after idle, premium is on and one PURCHASED
        // event is sent.
        billing.restorePurchases()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(billing.premiumFlow.value)
        assertEquals(PurchaseEvent.PURCHASED, runBlocking { billing.purchaseChannel.first() })
    }
}
