@file:JvmName("BillingBinder")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Connects the billing client (and so refreshes the product and the purchases) each time the screen resumes. */
@Composable
fun BillingEffect(billing: BillingManager, modifier: Modifier?) {
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, billing) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) billing.connectBillingClient()
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
