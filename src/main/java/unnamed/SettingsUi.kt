/*
 * Composable pieces of the theme settings screen: a section header, a card of radio-style choices,
 * a premium card for colour themes and a preview of the current MaterialTheme colours.
 * selectionGroup reads each choice from a SettingsSelectionItem. None of these functions keeps
 * state of its own. Choosing an item only calls its onClick, so the radio marks move only when the
 * caller passes new selected flags.
 */
@file:JvmName("SettingsUi")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.welvano.flud.R

/** The title of a part of the theme screen. */
@Composable
fun sectionHeader(title: String) = SectionHeader(title)

/** A group of choices, one of which is chosen: each with its colour swatch or icon. */
@Composable
fun selectionGroup(items: List<*>) {
    // The vertical padding only spaces this card from its neighbours; each row adds its own inset.
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        for (entry in items) {
            // Elements must be SettingsSelectionItem; any other type makes this cast throw
            // ClassCastException while composing.
            val item = entry as SettingsSelectionItem
            // The whole row is the click target with radio-button semantics, so accessibility
            // services read it as one choice; onClick runs on every tap, even on the chosen item.
            Row(
                Modifier.fillMaxWidth().selectable(item.selected, role = Role.RadioButton) { item.onClick.invoke() }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A colour wins over an icon when both are set; with neither, the label starts at
                // the row's padding.
                when {
                    // Color(Int) reads the value as packed ARGB, so a zero alpha byte draws an
                    // invisible circle.
                    item.color != null -> Box(Modifier.padding(end = 16.dp).size(24.dp).background(Color(item.color!!), CircleShape))
                    // A null content description makes the icon decorative; the label is what gets
                    // read out.
                    item.icon != null -> Icon(painterResource(item.icon!!), null, Modifier.padding(end = 16.dp).size(24.dp))
                }
                // Weight 1 gives the label all the remaining width, pushing the radio mark to the
                // right edge.
                Text(item.label, Modifier.weight(1f))
                // A null onClick keeps the mark display-only, so a tap is handled once, by the
                // row's selectable.
                RadioButton(item.selected, null)
            }
        }
    }
}

/** The colour themes row of the theme screen without premium: what it unlocks, and the way to buy it. */
@Composable
fun dynamicColorRow(onClick: () -> Any?, modifier: Modifier) {
    // The caller's modifier is applied first, so its placement acts outside the full-width card.
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.premium_benefit_themes), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.theme_colors_premium), Modifier.padding(top = 4.dp))
            // The result of onClick is discarded; the button only triggers it.
            Button({ onClick.invoke() }, Modifier.padding(top = 8.dp)) { Text(stringResource(R.string.premium)) }
        }
    }
}

/** How the chosen theme looks: its main colours and a sample row. */
@Composable
fun themePreview() {
    // The scheme comes from the enclosing theme, so the preview shows whatever theme wraps this
    // call.
    val colors = MaterialTheme.colorScheme
    Card(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (color in listOf(colors.primary, colors.secondary, colors.tertiary, colors.surfaceVariant, colors.background)) {
                    // The outline border keeps swatches visible when their colour is close to the
                    // card's surface.
                    Box(Modifier.size(32.dp).background(color, RoundedCornerShape(8.dp)).border(1.dp, colors.outline, RoundedCornerShape(8.dp)))
                }
            }
            Row(Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.app_name), Modifier.weight(1f))
                // It is always on and has no handler, so it only shows the theme's checked-switch
                // colours and can't be toggled.
                Switch(true, null)
            }
        }
    }
}
