@file:JvmName("PremiumBenefits")

package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/* The premium sheet's pieces (ComposeContentLambda mode 1). */

/** One thing premium gives: a check mark and its text. */
@Composable
fun benefitRow(text: String) {
    Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Check, null, Modifier.padding(end = 12.dp), MaterialTheme.colorScheme.primary)
        Text(text)
    }
}

/** The theme's secondary colour, packed. */
@Composable
fun secondaryColor(): Long = colorValue(MaterialTheme.colorScheme.secondary)

/** A centred line of text in a packed colour and a style. */
@Composable
fun centeredText(text: String, modifier: Modifier, color: Long, style: TextStyle) {
    Text(text, modifier, color(color), textAlign = TextAlign.Center, style = style)
}
