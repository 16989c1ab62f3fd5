@file:JvmName("ToggleRow")

package unnamed

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R
import com.welvano.flud.analytics.FludAnalytics

/**
 * The purchase sheet a settings screen opens (request names which: "about_settings", "theme_settings" ...): what
 * premium gives, the price, buy and restore. pending shows that a purchase waits for payment.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Content(
    price: String?,
    pending: Boolean,
    request: String,
    onPurchase: () -> Any?,
    onRestore: () -> Any?,
    onDismiss: () -> Any?,
) {
    val context = LocalContext.current
    val analytics = remember(context) { FludAnalytics(context) }
    ModalBottomSheet(onDismissRequest = { onDismiss.invoke() }) {
        PremiumContent(analytics, request, price, pending, onPurchase, onRestore, Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
    }
}

/**
 * What premium gives and how to buy it (the premium sheet's body, ComposeContentLambda mode 1, in a box of the
 * given modifier): the benefits, "one-time purchase, lifetime access", a buy button with the price, a notice while
 * a purchase is pending, and restore. Both buttons log their click with source (where the purchase was asked for).
 */
@Composable
fun PremiumContent(analytics: FludAnalytics, source: String, price: String?, pending: Boolean, onPurchase: () -> Any?, onRestore: () -> Any?, modifier: Modifier) {
    val label = if (price != null) stringResource(R.string.premium_buy_for, price) else stringResource(R.string.premium_buy)
    val bundle = remember(source) { Bundle().apply { putString("source", source) } }
    Box(modifier) {
        ComposeContentLambda(analytics, bundle, onPurchase, pending, onRestore, label).invoke(currentComposer, 0)
    }
}
