/*
 * Wrappers that give the seeding-limits editor Material 3 pieces in shapes Java callers can pass,
 * plus the editor's body and its summary. Callbacks typed to return Any? are wrapped into the
 * Unit-returning lambdas Compose expects. The two private factories turn MutableState holders into
 * UnaryFunction callbacks for the input rows. limitsDialogBody draws three switch-and-field rows
 * through SeedingLimitsComposables.DecimalInputField and, while a limit is on, a radio group for
 * the action. limitsSummary draws one text per line it is given.
 */
package unnamed

// The real Compose calls the seeding-limits editor (SeedingLimitsComposables) makes under renamed names: its
// dialog, switch, decimal text field, typography and the dialog's body, which no file holds.

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welvano.flud.R
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits

/** MaterialTheme.typography.bodyLarge. */
@Composable
fun bodyLargeStyle(): TextStyle = MaterialTheme.typography.bodyLarge

/** Material 3 Switch. */
@Composable
fun limitSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Any?) {
    // The wrapping lambda drops the callback's Any? result so that Switch gets the (Boolean) ->
    // Unit it needs. The other wrappers below adapt their callbacks the same way.
    Switch(checked = checked, onCheckedChange = { onCheckedChange(it) })
}

/** KeyboardOptions of a keyboard type by its value (3 Number, 9 Decimal; others unspecified). */
fun keyboardOptions(keyboardType: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = when (keyboardType) {
        // 3 and 9 are the int values Compose gives Number and Decimal. Any other value, Text
        // included, falls back to Unspecified.
        3 -> KeyboardType.Number
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }
)

/** A one-line OutlinedTextField with trailing content. */
@Composable
fun decimalTextField(
    value: String, onValueChange: (String) -> Any?, modifier: Modifier, trailing: @Composable () -> Unit,
    isError: Boolean, keyboardOptions: KeyboardOptions,
) {
    OutlinedTextField(
        value = value, onValueChange = { onValueChange(it) }, modifier = modifier, trailingIcon = trailing,
        isError = isError, keyboardOptions = keyboardOptions, singleLine = true,
    )
}

/** Material 3 AlertDialog with a title and a text. */
@Composable
fun limitsAlertDialog(
    onDismissRequest: () -> Any?, confirmButton: @Composable () -> Unit, modifier: Modifier,
    dismissButton: @Composable () -> Unit, title: @Composable () -> Unit, text: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() }, confirmButton = confirmButton, modifier = modifier,
        dismissButton = dismissButton, title = title, text = text,
    )
}

/** A TextButton with a label. */
@Composable
fun limitsTextButton(onClick: () -> Any?, enabled: Boolean, label: String) {
    TextButton(onClick = { onClick() }, enabled = enabled) { Text(label) }
}

/**
 * The title lambda is built once as a shared value, so callers pass the same object on every
 * composition.
 */
object DialogSingletons {
    /** The editor's title. */
    @JvmField
    val TITLE: @Composable () -> Unit = { Text(stringResource(R.string.pref_seeding_limits_title)) }
}

/**
 * Writes the switch's new checked value straight into the state. The cast expects a Boolean from
 * the caller.
 */
private fun toggle(state: MutableState<Boolean>) = object : UnaryFunction {
    override fun invoke(obj: Any?): Any? {
        state.value = obj as Boolean
        return Unit
    }
}

/** Typing keeps only texts DECIMAL_PATTERN accepts (decimal) or digits (minutes). */
private fun edit(state: MutableState<String>, decimal: Boolean) = object : UnaryFunction {
    override fun invoke(obj: Any?): Any? {
        val text = obj as String
        // Rejected text leaves the state as it was, so the field keeps its previous value. An
        // empty string passes the digit check, because all is true on empty input, so a minutes
        // field can be cleared.
        if (if (decimal) SeedingLimitsComposables.DECIMAL_PATTERN.matches(text) else text.all { it.isDigit() }) {
            state.value = text
        }
        return Unit
    }
}

/**
 * The editor's body: the share ratio, seeding time and inactive seeding time, each a switch with its field, then
 * the action taken at a limit (only while a limit is on). Removing is premium: without it, choosing a remove
 * action calls onGetPremium instead.
 */
@Composable
fun limitsDialogBody(
    shareRatioEnabled: MutableState<Boolean>, shareRatioText: MutableState<String>,
    seedingTimeEnabled: MutableState<Boolean>, seedingTimeText: MutableState<String>,
    inactiveTimeEnabled: MutableState<Boolean>, inactiveTimeText: MutableState<String>,
    anyLimitEnabled: Boolean, premium: Boolean, onGetPremium: () -> Any?, action: MutableState<SeedingLimits.Action>,
) {
    // Read once and shown as the unit of both time rows. The share-ratio row gets an empty unit.
    val minutes = stringResource(R.string.seeding_limit_minutes_unit)
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // The flag after the editor is true only when the text parses to a float above zero. For
        // example, "1.5" gives true, while "0", "" and unparsable text give false. 9 is the
        // Decimal keyboard code.
        SeedingLimitsComposables.DecimalInputField(stringResource(R.string.share_ratio), "", shareRatioEnabled.value,
            toggle(shareRatioEnabled), shareRatioText.value, edit(shareRatioText, true),
            (shareRatioText.value.toFloatOrNull() ?: 0f) > 0f, 9, currentComposer, 0)
        // The time rows take whole minutes. Typing accepts digits only, and isPositiveInteger
        // decides the flag. 3 is the Number keyboard code.
        SeedingLimitsComposables.DecimalInputField(stringResource(R.string.seeding_limit_seeding_time), minutes,
            seedingTimeEnabled.value, toggle(seedingTimeEnabled), seedingTimeText.value, edit(seedingTimeText, false),
            SeedingLimitsComposables.isPositiveInteger(seedingTimeText.value), 3, currentComposer, 0)
        SeedingLimitsComposables.DecimalInputField(stringResource(R.string.seeding_limit_inactive_seeding_time), minutes,
            inactiveTimeEnabled.value, toggle(inactiveTimeEnabled), inactiveTimeText.value, edit(inactiveTimeText, false),
            SeedingLimitsComposables.isPositiveInteger(inactiveTimeText.value), 3, currentComposer, 0)
        // The action choice is hidden while no limit is on. The chosen action stays in its state
        // either way.
        if (anyLimitEnabled) {
            Text(stringResource(R.string.pref_seeding_limit_then), Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelMedium)
            listOf(
                SeedingLimits.Action.PAUSE_TORRENT to R.string.seeding_limit_action_pause,
                SeedingLimits.Action.REMOVE_TORRENT to R.string.seeding_limit_action_remove,
                SeedingLimits.Action.REMOVE_TORRENT_WITH_DATA to R.string.seeding_limit_action_remove_with_data,
            ).forEach { (value, title) ->
                val choose = {
                    if (value != SeedingLimits.Action.PAUSE_TORRENT && !premium) onGetPremium() else action.value = value
                }
                // The row and its radio button share one choose handler, so tapping the label or
                // the button does the same thing. Without premium, tapping either remove option
                // calls onGetPremium and leaves action unchanged.
                Row(Modifier.fillMaxWidth().selectable(selected = action.value == value, onClick = { choose() }),
                    verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = action.value == value, onClick = { choose() })
                    Text(stringResource(title))
                }
            }
        }
    }
}

/** The seeding-limits section's summary, a line a limit; faded while the limits don't apply. */
@Composable
fun limitsSummary(enabled: Boolean, lines: List<String>) {
    // Enabled lines use onSurfaceVariant as is. Otherwise the same colour is drawn at 0.38 alpha.
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    for (line in lines) {
        Text(line, style = MaterialTheme.typography.bodyMedium, color = if (enabled) color else color.copy(alpha = 0.38f))
    }
}
