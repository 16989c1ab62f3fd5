@file:JvmName("ResultKt2")

package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welvano.flud.R
import kotlinx.coroutines.flow.drop

/**
 * The scheduling settings (SettingsContent's list): a daily start and a daily shutdown, each on or off at its time, and
 * their options (run only once, resume all torrents, turn Wi-Fi on below Android 10). A schedule switched or moved is
 * saved, and onSchedule (start?, on?) arms or cancels its alarm.
 */
@Composable
fun SimpleScreen(onBack: () -> Any?, onSchedule: (Any?, Any?) -> Any?, modifier: Modifier?) {
    val preferences = rememberPreferences()
    val startEnabled = rememberPreference { preferences.getBoolean("scheduled_start_time_enabled", false) }
    val startTime = rememberPreference { preferences.getString("scheduled_start_time", "00:00")!! }
    val startDialog = remember { mutableStateOf(false) }
    val shutdownEnabled = rememberPreference { preferences.getBoolean("scheduled_shutdown_time_enabled", false) }
    val shutdownTime = rememberPreference { preferences.getString("scheduled_shutdown_time", "00:00")!! }
    val shutdownDialog = remember { mutableStateOf(false) }
    val runOnce = rememberPreference { preferences.getBoolean("schedule_run_only_once", false) }
    val resumeAll = rememberPreference { preferences.getBoolean("schedule_resume_all_torrents", false) }
    for (start in listOf(true, false)) {
        val enabled = if (start) startEnabled else shutdownEnabled
        val time = if (start) startTime else shutdownTime
        LaunchedEffect(start) {
            snapshotFlow { enabled.value to time.value }.drop(1).collect { (on, at) ->
                val prefix = if (start) "scheduled_start_time" else "scheduled_shutdown_time"
                preferences.edit().putBoolean(prefix + "_enabled", on).putString(prefix, at).apply()
                onSchedule.invoke(start, on)
            }
        }
    }
    val anyOn = startEnabled.value || shutdownEnabled.value
    SettingsScreen(stringResource(R.string.scheduling), { onBack.invoke() }) {
        SettingsContent(startEnabled, startTime, startDialog, shutdownEnabled, shutdownTime, shutdownDialog, runOnce,
            resumeAll, preferences, anyOn).invoke(this as LazyListScope)
    }
}
