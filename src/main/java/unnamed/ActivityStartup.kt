/*
 * Collects the billing manager's purchase events and shows each one as a long toast. Each event
 * maps to one message string.
 */
package unnamed

import android.widget.Toast
import com.welvano.flud.R
import com.welvano.flud.preferences.MainPreferenceActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started with the settings activity: tells the user what became of a purchase or a restore. */
class ActivityStartup(
    private val activity: MainPreferenceActivity,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for as long as the channel delivers, so this returns only when the
        // channel closes or the coroutine is cancelled.
        activity.getBillingManager().purchaseChannel.collect { event ->
            val message = when (event as PurchaseEvent) {
                // Each event is cast to PurchaseEvent, and the when covers all four cases, so it
                // needs no else branch.
                PurchaseEvent.PURCHASED -> R.string.premium_purchase_success
                PurchaseEvent.PENDING -> R.string.premium_purchase_pending
                PurchaseEvent.RESTORE_FAILED -> R.string.premium_restore_failed
                PurchaseEvent.RESTORE_NONE_FOUND -> R.string.premium_restore_none_found
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
