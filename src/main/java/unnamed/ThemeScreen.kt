/*
 * Compose parts of the theme screen: a pinned top-bar scroll behaviour kept in remembered app-bar
 * state, a top bar titled with the theme string whose back icon calls onNavigateBack, and a dialog
 * for picking one of a fixed set of seed colours. The dialog keeps its own pending choice and
 * hands it out only through onConfirm. Dismissing or cancelling drops the choice.
 */
@file:JvmName("ThemeScreen")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R

/**
 * The theme screen's parts that TorrentUiUtilsComposables.PreferencesBackedSection (the first-commit theme screen)
 * names: its top bar's scroll behaviour, the top bar (its back is onNavigateBack) and the seed-colour picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pinnedScrollBehavior(): TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

/**
 * The caller passes the scroll behaviour in, typically from pinnedScrollBehavior above, and the
 * bar only reads it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeTopBar(scrollBehavior: TopAppBarScrollBehavior, onNavigateBack: () -> Any?) {
    TopAppBar(
        title = { Text(stringResource(R.string.theme)) },
        navigationIcon = {
            IconButton({ onNavigateBack.invoke() }) {
                // The icon's content description, read by accessibility services, comes from
                // navigate_up.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up))
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

/** The seed colours to choose from. */
private val SEED_COLORS = listOf(
    0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFFE53935, 0xFFF4511E,
    0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047, 0xFF00897B, 0xFF00ACC1,
).map { it.toInt() }

/**
 * current is only the starting selection: remember has no key, so later changes to current are
 * ignored while the dialog stays composed.
 */
@Composable
fun ColorPickerDialog(current: Int, onDismiss: () -> Any?, onConfirm: (Int) -> Any?) {
    var chosen by remember { mutableIntStateOf(current) }
    // The dialog never closes itself. It stays on screen until the caller stops composing it, so
    // onConfirm and onDismiss must do that.
    AlertDialog(
        onDismissRequest = { onDismiss.invoke() },
        title = { Text(stringResource(R.string.seed_color)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Twelve colours in rows of four give three rows, spaced 12 dp apart like the
                // swatches in each row.
                for (row in SEED_COLORS.chunked(4)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        for (color in row) {
                            // Each swatch is a 40 dp circle. The chosen one gets a 3 dp onSurface
                            // ring and the others a 0 dp border. A tap only moves the selection;
                            // nothing is reported until OK passes chosen to onConfirm.
                            Box(
                                Modifier.size(40.dp).background(Color(color), CircleShape)
                                    .border(if (color == chosen) 3.dp else 0.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                                    .clickable { chosen = color },
                            )
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton({ onConfirm(chosen) }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton({ onDismiss.invoke() }) { Text(stringResource(R.string.cancel)) } },
    )
}
