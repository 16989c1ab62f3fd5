package unnamed

// ScaffoldKt: the settings-style row the first commit's SeedingLimitsSection (TorrentUiUtilsComposables) draws its
// section in, which no file holds.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A preference row: the title over its summary content, taking titleWeight of the width, and the action content at
 * the end. key is the setting's preference key, by which the settings point a row out.
 */
@Composable
fun preferenceItem(
    modifier: Modifier = Modifier, title: String, key: String, titleWeight: Float, summary: @Composable () -> Unit,
    action: @Composable () -> Unit,
) {
    Row(
        modifier.fillMaxWidth().then(highlightModifier(key)).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(titleWeight)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            summary()
        }
        action()
    }
}
