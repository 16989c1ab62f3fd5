/*
 * Draws the bandwidth page as a SettingsScreen list whose rows only flip state: the booleans
 * downloadOpen, uploadOpen and connectionsOpen, the NumberDialogState in numberDialog, and the
 * string limitOpen. After the list, each state that is set draws its dialog, and that dialog's
 * callbacks write the value and clear the state again. The seeding limits live in the limits
 * state, read from TorrentStoreCoroutine. Every change to them goes through saveLimits, which
 * updates the state, rewrites user_settings.pb and then calls onSeedingLimits, in that order.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.welvano.flud.R
import com.welvano.flud.preferences.MainPreferenceActivity
import com.welvano.flud.proto.UserSettings
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import java.io.File

/**
 * The bandwidth settings: download and upload rates (KiB/s, 0 unlimited), connections, active torrents, the new
 * torrents' defaults and the global seeding limits. The int settings reach the engine through the activity (its
 * preference listener hands them to the service); the connections go to the service at once; the seeding limits are
 * saved in the settings message (user_settings.pb) and onSeedingLimits tells the service. Removing torrents at a limit
 * is premium: onGetPremium opens the purchase.
 */
@Composable
fun CallbackScreen(
    onBack: () -> Any?,
    onSeedingLimits: (Any?) -> Any?,
    onGetPremium: () -> Any?,
    modifier: Modifier?,
    extra: Any?,
) {
    val context = LocalContext.current
    // The cast throws unless the screen is hosted by MainPreferenceActivity, which supplies the
    // billing manager and the service access used below.
    val activity = context as MainPreferenceActivity
    val preferences = rememberPreferences()
    // Collected as state, so the action dialog's premium check reads the current value and the
    // screen recomposes whenever premiumFlow emits.
    val premium by activity.getBillingManager().premiumFlow.collectAsState()
    val download = rememberPreference { preferences.getInt("max_download_rate", 0) }
    val upload = rememberPreference { preferences.getInt("max_upload_rate", 0) }
    // The connection count is kept as text; 200 is shown when the key is unset.
    var connections by rememberPreference { preferences.getString("max_connect", "200")!! }
    val downloadOpen = remember { mutableStateOf(false) }
    val uploadOpen = remember { mutableStateOf(false) }
    val connectionsOpen = remember { mutableStateOf(false) }
    // This is the same state the shared dialog's dismiss resets to; its visible flag decides
    // whether that dialog is drawn.
    val numberDialog = remember { mutableStateOf(NumberDialogState(0, 0, 126, null, null, false)) }
    val sequential = rememberPreference { preferences.getBoolean("sequential_download", false) }
    val firstLast = rememberPreference { preferences.getBoolean("first_and_last_pieces_first", false) }
    val onTop = rememberPreference { preferences.getBoolean("add_on_top_of_queue", true) }
    // remember reads the limits from the file once. Later changes come only through saveLimits, so
    // the rows redraw without rereading the file.
    var limits by remember { mutableStateOf(TorrentStoreCoroutine.globalSeedingLimits(context)) }
    var limitOpen by remember { mutableStateOf<String?>(null) }
    val actions = listOf(
        stringResource(R.string.seeding_limit_action_pause), stringResource(R.string.seeding_limit_action_remove),
        stringResource(R.string.seeding_limit_action_remove_with_data),
    )
    val saveLimits: (SeedingLimits) -> Unit = { new ->
        limits = new
        saveGlobalSeedingLimits(context, new)
        onSeedingLimits.invoke(new)
    }
    // 0 reads as unlimited, and 512 becomes "512 KiB/s".
    val rate: (Int) -> String = { if (it == 0) context.getString(R.string.unlimited) else "$it KiB/s" }
    // Each triple holds the preference key, the title resource and the default used when the key
    // is unset.
    val active = listOf(
        Triple("max_active_downloads", R.string.pref_max_active_downloads, 3),
        Triple("max_active_uploads", R.string.pref_max_active_uploads, 3),
        Triple("max_active", R.string.pref_max_active_torrents, 5),
    )
    SettingsScreen(stringResource(R.string.pref_bandwidth_settings_title), { onBack.invoke() }) {
        item {
            PreferenceRow(title = stringResource(R.string.pref_max_dl_rate), key = "max_download_rate",
                summary = rate(download.value), onClick = { downloadOpen.value = true })
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_max_ul_rate), key = "max_upload_rate",
                summary = rate(upload.value), onClick = { uploadOpen.value = true })
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_max_connections), key = "max_connect",
                summary = connections, onClick = { connectionsOpen.value = true })
        }
        for ((key, title, default) in active) {
            item {
                // Each row opens the shared number dialog with its own key and title, its current
                // value and the range 1 to 1000.
                val value = observedPreference(preferences) { preferences.getInt(key, default) }
                val label = stringResource(title)
                PreferenceRow(title = label, key = key, summary = value.toString(), onClick = {
                    numberDialog.value = NumberDialogState(true, key, label, value, 1, 1000)
                })
            }
        }
        item { SectionHeader(stringResource(R.string.torrent)) }
        item {
            SwitchRow(stringResource(R.string.sequential_download), "sequential_download", null, sequential.value) {
                PreferenceSaver(preferences, sequential, 13.toByte()).invoke(it)
            }
        }
        item {
            SwitchRow(stringResource(R.string.first_and_last_pieces_first), "first_and_last_pieces_first", null, firstLast.value) {
                PreferenceSaver(preferences, firstLast, 15.toByte()).invoke(it)
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_add_on_top_of_queue), "add_on_top_of_queue", null, onTop.value) {
                PreferenceSaver(preferences, onTop, 14.toByte()).invoke(it)
            }
        }
        item { SectionHeader(stringResource(R.string.pref_seeding_limits_title)) }
        // Switching on only opens the ratio dialog; enabled is saved when that dialog accepts a
        // value. Switching off saves a copy with enabled false and the ratio kept, so reopening
        // the dialog prefills that ratio.
        item {
            SwitchRow(stringResource(R.string.share_ratio), "share_ratio_limit",
                if (limits.shareRatioLimit.enabled) limits.shareRatioLimit.ratio.toString() else null,
                limits.shareRatioLimit.enabled) { on ->
                if (on) limitOpen = "share_ratio_limit" else saveLimits(limits.toBuilder()
                    .setShareRatioLimit(limits.shareRatioLimit.toBuilder().setEnabled(false)).build())
            }
        }
        // Follows the ratio's pattern; the summary shows the minutes only while the limit is
        // enabled.
        item {
            SwitchRow(stringResource(R.string.seeding_limit_seeding_time), "seeding_time_limit",
                if (limits.seedingTimeLimit.enabled) minutes(context, limits.seedingTimeLimit.minutes) else null,
                limits.seedingTimeLimit.enabled) { on ->
                if (on) limitOpen = "seeding_time_limit" else saveLimits(limits.toBuilder()
                    .setSeedingTimeLimit(limits.seedingTimeLimit.toBuilder().setEnabled(false)).build())
            }
        }
        item {
            SwitchRow(stringResource(R.string.seeding_limit_inactive_seeding_time), "inactive_seeding_time_limit",
                if (limits.inactiveSeedingTimeLimit.enabled) minutes(context, limits.inactiveSeedingTimeLimit.minutes) else null,
                limits.inactiveSeedingTimeLimit.enabled) { on ->
                if (on) limitOpen = "inactive_seeding_time_limit" else saveLimits(limits.toBuilder()
                    .setInactiveSeedingTimeLimit(limits.inactiveSeedingTimeLimit.toBuilder().setEnabled(false)).build())
            }
        }
        // coerceIn keeps a stored value outside 0..2 from indexing past the three labels: 5 shows
        // the third label, and -1 shows the first.
        item {
            PreferenceRow(title = stringResource(R.string.pref_seeding_limit_then), key = "seeding_limit_action",
                summary = actions[limits.actionValue.coerceIn(0, 2)], onClick = { limitOpen = "action" })
        }
    }
    if (downloadOpen.value) {
        NumberDialog(stringResource(R.string.pref_max_dl_rate), stringResource(R.string.speed_pref_message),
            download.value, 0, 2097151, {
                // The state is set before saving, so the row summary shows the new rate at once;
                // the accepted range is 0 to 2097151 KiB/s.
                download.value = it
                PreferenceSaver(preferences, downloadOpen, 1.toByte()).invoke(it)
            }, { downloadOpen.value = false })
    }
    if (uploadOpen.value) {
        // Rates of 1 to 5 KiB/s slow the downloads too (peers give back little), which the dialog says.
        NumberDialog(stringResource(R.string.pref_max_ul_rate), stringResource(R.string.speed_pref_message) +
            if (upload.value in 1..5) "\n" + stringResource(R.string.upload_speed_too_low) else "",
            upload.value, 0, 2097151, {
                upload.value = it
                PreferenceSaver(preferences, uploadOpen, 2.toByte()).invoke(it)
            }, { uploadOpen.value = false })
    }
    if (connectionsOpen.value) {
        TextDialog(stringResource(R.string.pref_max_connections), null, connections, true, { text ->
            // SettingsLambda case 1: no number gives 200; fewer than 2 connections become 2, with a word why.
            SettingsLambda(context, preferences, { value: Any? ->
                connections = value.toString()
                // The new count goes to the running service straight away, as an Int.
                activity.toService { service -> service.setMaxConnections(value as Int) }
            }, connectionsOpen, 1.toByte()).invoke(text)
        }, { connectionsOpen.value = false })
    }
    val dialog = numberDialog.value
    if (dialog.visible) {
        // One dialog serves all three active-torrent keys. Confirming goes through PreferenceSaver
        // with the numberDialog state, and dismissing resets that state.
        NumberDialog(dialog.title, null, dialog.value, dialog.min, dialog.max,
            { PreferenceSaver(preferences, numberDialog, 12.toByte()).invoke(it) },
            { numberDialog.value = NumberDialogState(0, 0, 126, null, null, false) })
    }
    // limitOpen picks at most one seeding-limit dialog, and null draws none.
    when (limitOpen) {
        "share_ratio_limit" -> TextDialog(stringResource(R.string.share_ratio), null,
            limits.shareRatioLimit.ratio.takeIf { it > 0f }?.toString() ?: "2.0", true, { text ->
                val ratio = text.toFloatOrNull()
                // The dialog is prefilled with the stored ratio when it is above zero, else with
                // 2.0. Only a number above zero closes the dialog and saves; input such as "0" or
                // "abc" leaves it open and the limits unchanged.
                if (ratio != null && ratio > 0f) {
                    limitOpen = null
                    saveLimits(limits.toBuilder().setShareRatioLimit(
                        SeedingLimits.ShareRatioLimit.newBuilder().setEnabled(true).setRatio(ratio)).build())
                }
            }, { limitOpen = null })
        "seeding_time_limit", "inactive_seeding_time_limit" -> {
            // One number dialog serves both time limits, and inactive picks which field is read
            // and written. It is prefilled with the stored minutes, or 1440 when none are set, and
            // accepts 1 to 525600.
            val inactive = limitOpen == "inactive_seeding_time_limit"
            val current = if (inactive) limits.inactiveSeedingTimeLimit else limits.seedingTimeLimit
            NumberDialog(stringResource(if (inactive) R.string.seeding_limit_inactive_seeding_time else R.string.seeding_limit_seeding_time),
                stringResource(R.string.in_minutes), current.minutes.takeIf { it > 0 } ?: 1440, 1, 525600, { value ->
                    limitOpen = null
                    // A fresh builder with enabled true replaces the chosen limit whole.
                    val limit = SeedingLimits.SeedingTimeLimit.newBuilder().setEnabled(true).setMinutes(value)
                    saveLimits(if (inactive) limits.toBuilder().setInactiveSeedingTimeLimit(limit).build()
                    else limits.toBuilder().setSeedingTimeLimit(limit).build())
                }, { limitOpen = null })
        }
        "action" -> ChoiceDialog(stringResource(R.string.pref_seeding_limit_then), actions, limits.actionValue.coerceIn(0, 2), { index ->
            limitOpen = null
            // Index 0 pauses and is always allowed. Indexes 1 and 2 remove torrents; without
            // premium they open the purchase instead and leave the action as it was.
            if (index != 0 && !premium) {
                onGetPremium.invoke()
            } else {
                saveLimits(limits.toBuilder().setActionValue(index).build())
            }
        }, { limitOpen = null })
    }
}

/**
 * Formats a minute count through the minutes_value string resource.
 */
private fun minutes(context: Context, minutes: Int): String = context.getString(R.string.minutes_value, minutes)

/** Saves the global seeding limits in the settings message, which the service reads (TorrentStoreCoroutine). */
fun saveGlobalSeedingLimits(context: Context, limits: SeedingLimits) {
    // Builds a new UserSettings holding only the torrent settings' seeding limits. writeBytes
    // replaces any earlier file content, and an IO error throws to the caller.
    val message = UserSettings.newBuilder()
        .setTorrentSettings(UserSettings.TorrentSettings.newBuilder().setSeedingLimits(limits)).build()
    File(context.filesDir, "user_settings.pb").writeBytes(message.toByteArray())
}
