@file:JvmName("ToggleRow")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvano.flud.R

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
    ModalBottomSheet(onDismissRequest = { onDismiss.invoke() }) {
        PremiumContent(price, pending, onPurchase, onRestore,
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp))
    }
}

/**
 * What premium gives and how to buy it (the premium sheet's body, standing in for ComposeContentLambda mode 1):
 * the benefits, "one-time purchase, lifetime access", a buy button with the price, a notice while a purchase is
 * pending, and restore.
 */
@Composable
fun PremiumContent(price: String?, pending: Boolean, onPurchase: () -> Any?, onRestore: () -> Any?, modifier: Modifier) {
    Column(modifier) {
        Text(stringResource(R.string.premium_intro))
        Column(Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (benefit in listOf(
                R.string.premium_benefit_no_ads, R.string.premium_benefit_themes, R.string.premium_benefit_black,
                R.string.premium_benefit_font, R.string.premium_benefit_seeding_limit_remove,
                R.string.premium_benefit_support_development,
            )) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Check, null, Modifier.padding(end = 12.dp), MaterialTheme.colorScheme.primary)
                    Text(stringResource(benefit))
                }
            }
        }
        Text(
            stringResource(R.string.premium_one_time_purchase) + "  \u2022  " + stringResource(R.string.premium_lifetime_access),
            Modifier.fillMaxWidth().padding(top = 10.dp), MaterialTheme.colorScheme.secondary, fontSize = 14.sp,
            fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
        )
        Button({ onPurchase.invoke() }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(if (price != null) stringResource(R.string.premium_buy_for, price) else stringResource(R.string.premium_buy))
        }
        if (pending) {
            Text(
                stringResource(R.string.premium_purchase_pending), Modifier.fillMaxWidth().padding(top = 8.dp),
                MaterialTheme.colorScheme.secondary, fontSize = 13.sp, textAlign = TextAlign.Center,
            )
        }
        OutlinedButton({ onRestore.invoke() }, Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(stringResource(R.string.premium_restore))
        }
    }
}
