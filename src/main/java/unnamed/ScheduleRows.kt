@file:JvmName("ScheduleRows")

package unnamed

import android.content.SharedPreferences
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import com.welvano.flud.R
import java.util.Locale

/** The divider between the scheduling list's parts (each place it stands has its own). */
@JvmField
val DIVIDER_TOP: ComposableLambda = itemContent { HorizontalDivider() }

@JvmField
val DIVIDER_MIDDLE: ComposableLambda = itemContent { HorizontalDivider() }

@JvmField
val DIVIDER_BOTTOM: ComposableLambda = itemContent { HorizontalDivider() }

@JvmField
val DIVIDER_END: ComposableLambda = itemContent { HorizontalDivider() }

/**
 * A schedule (start, or shutdown): its switch and its time of day, which AppUtils.TimeSettingItem's dialog sets. The schedule screen keeps
 * the preferences and the alarm in step with these states.
 */
@Composable
fun ScheduleSection(start: Boolean, enabled: MutableState<Boolean>, time: MutableState<String>, dialog: MutableState<Boolean>) {
    val title = stringResource(if (start) R.string.pref_scheduled_start_time else R.string.pref_scheduled_shutdown_time)
    SectionHeader(title)
    SwitchRow(stringResource(R.string.pref_enabled), if (start) "scheduled_start_time_enabled" else "scheduled_shutdown_time_enabled",
        null, enabled.value) { enabled.value = it }
    PreferenceRow(
        title = title, key = if (start) "scheduled_start_time" else "scheduled_shutdown_time",
        summary = stringResource(if (start) R.string.scheduled_start_time_summary else R.string.scheduled_shutdown_time_summary, time.value),
        onClick = { dialog.value = true },
    )
    if (dialog.value) {
        // The first commit's time dialog: the picker reports each time set, OK keeps the last one as "HH:mm".
        val picked = remember { mutableStateOf(time.value) }
        AppUtils.TimeSettingItem(title, enabled.value, TimeParser.getHour(time.value), TimeParser.getMinute(time.value),
            { dialog.value = false }, { on: Any? -> enabled.value = on as Boolean },
            { hour: Any?, minute: Any? -> picked.value = String.format(Locale.US, "%02d:%02d", hour, minute) },
            {
                time.value = picked.value
                dialog.value = false
            }, currentComposer, 0)
    }
}

/** A schedule's option, by kind: 0 run only once, 1 resume all torrents at the start. enabled: a schedule is on. */
@Composable
fun ScheduleItem(preferences: SharedPreferences, enabled: Boolean, state: MutableState<Boolean>, kind: Int) {
    if (kind == 0) {
        SwitchRow(stringResource(R.string.pref_schedule_run_only_once), "schedule_run_only_once", null, state.value, enabled) {
            PreferenceSaver(preferences, state, 10.toByte()).invoke(it)
        }
    } else {
        SwitchRow(stringResource(R.string.pref_schedule_resume_all_torrents), "schedule_resume_all_torrents", null, state.value, enabled) {
            PreferenceSaver(preferences, state, 9.toByte()).invoke(it)
        }
    }
}

/** Turning Wi-Fi on at the scheduled start (AlarmReceiver does it below Android 10). */
@Composable
fun WifiItem(preferences: SharedPreferences, enabled: Boolean) {
    val state = rememberPreference { preferences.getBoolean("turn_on_off_wifi", false) }
    SwitchRow(stringResource(R.string.pref_turn_on_off_wifi), "turn_on_off_wifi", null, state.value, enabled) {
        PreferenceSaver(preferences, state, 11.toByte()).invoke(it)
    }
}

private fun itemContent(block: @Composable LazyItemScope.() -> Unit): ComposableLambda = block as ComposableLambda
