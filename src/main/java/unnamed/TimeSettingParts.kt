@file:JvmName("TimeSettingParts")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

// The parts of AppUtils.TimeSettingItem (the scheduling screen's time dialog) that Java can't write: material3's
// TimePickerDialog and TimePicker, the picker state's saver, and the effect that reports each time set.

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDialog
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import com.welvano.flud.R
import kotlinx.coroutines.CoroutineScope

/** material3's TimePickerDialog; the slots are composable lambdas (composer, changed), content also takes its scope. */

@Composable
fun timePickerDialog(onDismiss: () -> Any?, confirm: Any, dismiss: Any?, title: Any, content: Any) {
    TimePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { LambdaCalls.invoke2(confirm, currentComposer, 0) },
        title = { LambdaCalls.invoke2(title, currentComposer, 0) },
        dismissButton = if (dismiss == null) null else ({ LambdaCalls.invoke2(dismiss, currentComposer, 0) }),
    ) { LambdaCalls.invoke3(content, this, currentComposer, 0) }
}

/** A dialog button: OK (confirm) or Cancel. */
@Composable
fun dialogButton(onClick: () -> Any?, confirm: Boolean) {
    TextButton({ onClick() }) { Text(stringResource(if (confirm) R.string.ok else R.string.cancel)) }
}

/** The dialog's title. */
@Composable
fun dialogTitle(title: String) {
    Text(title)
}

/** The dialog's body: the schedule's switch (onSave gets its new value) above the clock. */
@Composable
fun timeInput(onSave: (Boolean) -> Any?, enabled: Boolean, state: TimePickerState) {
    SwitchRow(stringResource(R.string.pref_enabled), null, null, enabled) { onSave(it) }
    TimePicker(state)
}

/** Saver kinds of the time picker state: 27 saves it as [hour, minute, is24hour]. */
class FormatBuilder(private val kind: Byte) : (SaverScope, TimePickerState) -> Any? {
    override fun invoke(scope: SaverScope, state: TimePickerState): Any? = listOf(state.hour, state.minute, state.is24hour)
}

/** Restorer kinds of the time picker state: 29 makes it again from [hour, minute, is24hour]. */
class SaverFactory(private val kind: Byte) : (Any) -> TimePickerState? {
    override fun invoke(value: Any): TimePickerState? {
        val saved = value as List<*>
        return TimePickerState(saved[0] as Int, saved[1] as Int, saved[2] as Boolean)
    }
}

/** A Saver from its save and restore parts (kind 17: the time picker state). */
class FormatterLambda(
    private val save: (SaverScope, TimePickerState) -> Any?,
    private val restore: (Any) -> TimePickerState?,
    private val kind: Byte,
) : Saver<TimePickerState, Any> {
    override fun SaverScope.save(value: TimePickerState): Any? = save(this, value)

    override fun restore(value: Any): TimePickerState? = restore.invoke(value)
}

/** The effect of kind 17: each hour and minute the picker shows goes to onTimeChanged (hour, minute). */
class TimeChangeEffect(
    private val state: TimePickerState,
    private val onTimeChanged: (Any?, Any?) -> Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { state.hour to state.minute }.collect { (hour, minute) -> onTimeChanged(hour, minute) }
    }
}
