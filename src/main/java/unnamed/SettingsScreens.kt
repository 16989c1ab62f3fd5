/*
 * Composable settings screens of the preferences activity. Each screen reads its values from the
 * default preferences into Compose state, shows them as rows inside SettingsScreen, writes each
 * change back, and hands it to the running TorrentDownloaderService through activity.toService.
 * Navigation goes through the activity's view model: rows push nav keys, and a screen's back
 * action clears the stack. Dialogs are composed after the list and only while their open flag (or,
 * for encryption, a key) is set. Values kept with rememberPreference are read once per screen, so
 * only rows built on observedPreference see a value that a dialog stores.
 */
@file:JvmName("SettingsScreens")

package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.analytics.FludAnalytics
import com.welvano.flud.preferences.MainPreferenceActivity
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.setContactAllTrackers as contactAllTrackers

/** The default preferences, where every setting is kept. */
@Composable
fun rememberPreferences(): SharedPreferences {
    // Keyed on the context, so every recomposition gets the same SharedPreferences object, and a
    // new one is fetched only if LocalContext changes.
    val context = LocalContext.current
    return remember(context) { PreferenceUtils.getDefaultPreferences(context) }
}

/** A preference shown on a screen: its stored value, read once, and kept as the screen changes it. */
@Composable
fun <T> rememberPreference(read: () -> T): MutableState<T> = remember { mutableStateOf(read()) }

/** A preference a row shows as it is stored: read again whenever a preference changes (a dialog saved it). */
@Composable
fun <T> observedPreference(preferences: SharedPreferences, read: () -> T): T {
    // The first read happens here, during the first composition; later calls with a different read
    // lambda don't reset the value.
    val state = remember { mutableStateOf(read()) }
    // Keyed only on preferences, so the listener keeps the read lambda captured when the effect
    // first ran.
    DisposableEffect(preferences) {
        // Fires for a change to any key, not just the one read looks at, and recomputes the whole
        // value. With the default structural equality, storing an equal value does not recompose.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> state.value = read() }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistered when the caller leaves composition, so a listener holding this state does
        // not outlive it.
        onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // Returns the value, not the state, so reading it here subscribes the calling composable to
    // later changes.
    return state.value
}

/** The settings list: an entry for each screen, and the premium card while premium is not bought. */
@Composable
fun RootScreen(activity: MainPreferenceActivity) {
    val model = activity.getViewModel()
    // Collected as state, so buying premium removes the card below without leaving the screen.
    val premium by activity.getBillingManager().premiumFlow.collectAsState()
    SettingsScreen(stringResource(R.string.settings), { activity.applyThemeChange() }) {
        // The card is only added while premium is false, and its click pushes ThemeNavKey.
        if (!premium) {
            item {
                PreferenceRow(
                    title = stringResource(R.string.premium), summary = stringResource(R.string.premium_intro),
                    icon = R.drawable.ic_flud_24dp, onClick = { model.pushScreen(ThemeNavKey.INSTANCE) },
                )
            }
        }
        // Each pair is the kind byte SettingsItemContent draws the row from and the nav key its
        // click pushes. The list order is the display order.
        val entries = listOf(
            15 to InterfacePreferenceNavKey.INSTANCE, 13 to AboutNavKey.INSTANCE, 5 to ToggleNavKey.INSTANCE,
            11 to SchedulerNavKey.INSTANCE, 8 to FilesNavKey.INSTANCE, 7 to ListNavKey.INSTANCE,
            9 to ScreenNavKey.INSTANCE, 10 to BackupNavKey.INSTANCE, 12 to DetailsNavKey.INSTANCE,
        )
        items(entries) { (kind, key) ->
            Column {
                // SettingsItemContent returns a composable lambda, called here by hand with this
                // Column's scope, the current composer and 0 for the changed flags.
                SettingsItemContent({ model.pushScreen(key) }, kind.toByte()).invoke(this, currentComposer, 0)
            }
        }
    }
}

/** The interface settings: the theme, the piece map, the finished-download sound and notice, the Downloads app. */
@Composable
fun InterfaceScreen(activity: MainPreferenceActivity) {
    val preferences = rememberPreferences()
    val model = activity.getViewModel()
    // Stored as a string. Only "0" is shown as squares (index 0), and any other value is shown as
    // lines (index 1).
    var pieceStyle by rememberPreference { preferences.getString("piece_map_style", "0")!! }
    val showFinished = rememberPreference { preferences.getBoolean("show_notif_on_finish", true) }
    val downloadsApp = rememberPreference { preferences.getBoolean("add_to_downloads_app", true) }
    var choosingStyle by remember { mutableStateOf(false) }
    // valueOf throws IllegalArgumentException if the stored name matches no FontChoice constant.
    val font = rememberPreference { FontChoice.valueOf(preferences.getString("app_font", FontChoice.DEFAULT.name)!!) }
    val choosingFont = remember { mutableStateOf(false) }
    // Labels follow enum order, so a font's ordinal indexes this list. A font with no fontName
    // gets the default-font label.
    val fonts = FontChoice.values().map { it.fontName ?: stringResource(R.string.font_default) }
    val styles = listOf(stringResource(R.string.squares), stringResource(R.string.lines))
    SettingsScreen(stringResource(R.string.pref_interface_settings_title), { model.clearScreenStack() }) {
        item {
            Column {
                // A kind 4 settings row, which opens the premium screen.
                SettingsItemContent({ model.pushScreen(PremiumNavKey.INSTANCE) }, 4.toByte()).invoke(this, currentComposer, 0)
            }
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_app_font), key = "app_font", summary = fonts[font.value.ordinal],
                onClick = { choosingFont.value = true })
        }
        item {
            PreferenceRow(
                title = stringResource(R.string.pref_piece_map_style), key = "piece_map_style",
                summary = styles[if (pieceStyle == "0") 0 else 1], onClick = { choosingStyle = true },
            )
        }
        item {
            SwitchRow(stringResource(R.string.pref_show_notif_on_finish), "show_notif_on_finish", null, showFinished.value) {
                PreferenceSaver(preferences, showFinished, 6.toByte()).invoke(it)
            }
        }
        // Per-channel notification settings exist only from API 26, so older devices don't get
        // this row.
        if (Build.VERSION.SDK_INT >= 26) {
            item {
                // The sound is the notification channel's: its settings are the system's.
                PreferenceRow(title = stringResource(R.string.pref_play_notif_sound), key = "play_notif_sound", onClick = {
                    activity.startActivity(
                        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_CHANNEL_ID, "nc_torrent_completed")
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
                    )
                })
            }
        }
        // The Downloads-app row exists only below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            item {
                SwitchRow(stringResource(R.string.pref_add_to_downloads_app), "add_to_downloads_app", null, downloadsApp.value) {
                    // The row's state, the stored preference and the running service's field are
                    // all set to the new value.
                    downloadsApp.value = it
                    preferences.edit().putBoolean("add_to_downloads_app", it).apply()
                    activity.toService { service -> service.addToDownloadsApp = it }
                }
            }
        }
    }
    // Composed only while the flag is set. Dismissing clears the flag, which removes the dialog.
    if (choosingFont.value) {
        // the font is saved and the theme takes it (SettingsLambda case 6)
        ChoiceDialog(stringResource(R.string.pref_app_font), fonts, font.value.ordinal, { index ->
            SettingsLambda(preferences, activity, font, choosingFont, 6.toByte()).invoke(FontChoice.values()[index])
        }, { choosingFont.value = false })
    }
    if (choosingStyle) {
        // The preselected index uses the same mapping as the summary: "0" gives 0, and anything
        // else gives 1.
        ChoiceDialog(stringResource(R.string.pref_piece_map_style), styles, if (pieceStyle == "0") 0 else 1, { index ->
            pieceStyle = index.toString()
            preferences.edit().putString("piece_map_style", pieceStyle).apply()
            choosingStyle = false
        }, { choosingStyle = false })
    }
}

/** The feeds settings: how often feeds refresh (minutes) and after how many days their items go. */
@Composable
fun FeedsScreen(activity: MainPreferenceActivity) {
    val preferences = rememberPreferences()
    val model = activity.getViewModel()
    // Defaults are 60 minutes between refreshes and items kept for 5 days.
    val refresh = rememberPreference { preferences.getInt("feed_refresh_interval", 60) }
    val clean = rememberPreference { preferences.getInt("feed_clean_interval", 5) }
    val refreshOpen = remember { mutableStateOf(false) }
    val cleanOpen = remember { mutableStateOf(false) }
    SettingsScreen(stringResource(R.string.feeds), { model.clearScreenStack() }) {
        item {
            PreferenceRow(
                title = stringResource(R.string.pref_feed_refresh_title), key = "feed_refresh_interval",
                summary = stringResource(R.string.current_value_is, refresh.value.toString()),
                onClick = { refreshOpen.value = true },
            )
        }
        item {
            PreferenceRow(
                title = stringResource(R.string.pref_feed_clean_title), key = "feed_clean_interval",
                summary = stringResource(R.string.pref_feed_clean_summary, clean.value), onClick = { cleanOpen.value = true },
            )
        }
    }
    if (refreshOpen.value) {
        // Allowed from 15 minutes up to 10080 minutes, which is 7 × 24 × 60, one week.
        NumberDialog(stringResource(R.string.pref_feed_refresh_title), stringResource(R.string.pref_feed_refresh_message),
            refresh.value, 15, 10080, {
                // The row's state is set before PreferenceSaver (kind 3) gets the value and the
                // open flag, so the summary shows the new number.
                refresh.value = it
                PreferenceSaver(preferences, refreshOpen, 3.toByte()).invoke(it)
            }, { refreshOpen.value = false })
    }
    if (cleanOpen.value) {
        NumberDialog(stringResource(R.string.pref_feed_clean_title), stringResource(R.string.pref_feed_clean_message),
            clean.value, 1, 365, {
                clean.value = it
                PreferenceSaver(preferences, cleanOpen, 4.toByte()).invoke(it)
            }, { cleanOpen.value = false })
    }
}

/**
 * Power management: the service's pause rules (battery level, charging, Wi-Fi only, VPN only), keeping the CPU awake,
 * running in the background and shutting down when downloads complete. Each change goes to the service.
 */
@Composable
fun PowerScreen(activity: MainPreferenceActivity) {
    val preferences = rememberPreferences()
    val model = activity.getViewModel()
    val wifiOnly = rememberPreference { preferences.getBoolean("wifi_only", true) }
    val vpnOnly = rememberPreference { preferences.getBoolean("vpn_only", false) }
    val cpuAwake = rememberPreference { preferences.getBoolean("cpu_do_not_sleep", false) }
    val keepRunning = rememberPreference { preferences.getBoolean("keep_flud_running", false) }
    val shutdown = rememberPreference { preferences.getBoolean("shutdown_dl_complete", false) }
    val batteryLimit = rememberPreference { preferences.getBoolean("enable_battery_limit", false) }
    // An int state, so the level is held without boxing. The default is 25 percent.
    val batteryLevel = remember { mutableIntStateOf(preferences.getInt("battery_level_limit", 25)) }
    val charging = rememberPreference { preferences.getBoolean("only_when_charging", false) }
    val levelOpen = remember { mutableStateOf(false) }
    // the network rules are checked again against the current network
    val network: (Boolean) -> Unit = {
        activity.toService { service ->
            service.wifiOnly = preferences.getBoolean("wifi_only", true)
            // Both rules are read back from the preferences rather than taken from the switch. The
            // service therefore gets the new value only if it was stored before this runs.
            service.vpnOnly = preferences.getBoolean("vpn_only", false)
            // After the flags are set, the service checks them against the network monitor's
            // current snapshot.
            service.checkNetworkState(service.networkMonitor.snapshot())
        }
    }
    // Every battery-related change makes the service recompute its battery limits.
    val battery: () -> Unit = { activity.toService { it.updateBatteryLimits() } }
    SettingsScreen(stringResource(R.string.pref_power_management_title), { model.clearScreenStack() }) {
        item {
            // The summary text follows the switch: one string when Wi-Fi only is on, another when
            // it is off.
            SwitchRow(stringResource(R.string.pref_wifi_only), "wifi_only",
                stringResource(if (wifiOnly.value) R.string.pref_wifi_only_summaryOn else R.string.pref_wifi_only_summaryOff),
                wifiOnly.value) { PrefToggleListener(preferences, { _: Any? -> network(true) }, wifiOnly, 8.toByte()).invoke(it) }
        }
        item {
            SwitchRow(stringResource(R.string.pref_vpn_only), "vpn_only", null, vpnOnly.value) {
                PrefToggleListener(preferences, { _: Any? -> network(true) }, vpnOnly, 10.toByte()).invoke(it)
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_enable_battery_limit), "enable_battery_limit", null, batteryLimit.value) {
                batteryLimit.value = it
                // apply() updates the in-memory preferences at once, so anything that reads them
                // during battery() sees the new value.
                preferences.edit().putBoolean("enable_battery_limit", it).apply()
                battery()
            }
        }
        item {
            // Shows the stored level with a percent sign, for example "25%".
            PreferenceRow(
                title = stringResource(R.string.pref_battery_level_limit), key = "battery_level_limit",
                summary = stringResource(R.string.current_value_is, "${batteryLevel.value}%"),
                onClick = { levelOpen.value = true },
            )
        }
        item {
            SwitchRow(stringResource(R.string.pref_only_when_charging), "only_when_charging", null, charging.value) {
                charging.value = it
                preferences.edit().putBoolean("only_when_charging", it).apply()
                battery()
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_cpu_do_not_sleep), "cpu_do_not_sleep", null, cpuAwake.value) {
                // The listener passes the new value as Any?, so it is cast back to Boolean before
                // the service gets it.
                PrefToggleListener(preferences, { on: Any? ->
                    activity.toService { service -> service.submitWakeLock(on as Boolean) }
                }, cpuAwake, 7.toByte()).invoke(it)
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_keep_running), "keep_flud_running", null, keepRunning.value) {
                PrefToggleListener(preferences, { on: Any? ->
                    activity.toService { service -> service.waitingForResume = on as Boolean; service.refreshState() }
                }, keepRunning, 6.toByte()).invoke(it)
            }
        }
        item {
            SwitchRow(stringResource(R.string.pref_shutdown_dl_complete), "shutdown_dl_complete", null, shutdown.value) {
                PrefToggleListener(preferences, { on: Any? ->
                    activity.toService { service -> service.shutdownWhenComplete = on as Boolean }
                }, shutdown, 9.toByte()).invoke(it)
            }
        }
    }
    if (levelOpen.value) {
        // The level can be chosen from 5 to 95 percent.
        NumberDialog(stringResource(R.string.pref_battery_level_limit), stringResource(R.string.select_battery_level_limit),
            batteryLevel.value, 5, 95, {
                // SettingsLambda kind 12 gets the battery callback, the level state and the open
                // flag.
                SettingsLambda(preferences, { battery() }, batteryLevel, levelOpen, 12.toByte()).invoke(it)
            }, { levelOpen.value = false })
    }
}

/**
 * The network settings: the port, encryption, UPnP / NAT-PMP / DHT / LSD / uTP, peer exchange, trackers, the IP filter,
 * the network interface and the proxy. Each change goes to the service, which hands it to the engine.
 */
@Composable
fun NetworkScreen(activity: MainPreferenceActivity) {
    val preferences = rememberPreferences()
    val context = LocalContext.current
    val model = activity.getViewModel()
    // Random port is on by default. The fixed port is stored as a string, with "55623" as the
    // default.
    val randomPort = rememberPreference { preferences.getBoolean("enable_random_port", true) }
    var port by rememberPreference { preferences.getString("port_number", "55623")!! }
    val portOpen = remember { mutableStateOf(false) }
    // Each triple holds a preference key, its title and the kind byte PrefToggleListener gets; for
    // example, "enable_utp" uses kind 1. The list is fixed, so the remember calls in map run in
    // the same order on every composition.
    val toggles = listOf(
        Triple("enable_upnp", R.string.pref_enable_upnp, 2), Triple("enable_natpmp", R.string.pref_enable_natpmp, 0),
        Triple("enable_dht", R.string.pref_enable_dht, 3), Triple("enable_lsd", R.string.pref_enable_lsd, 4),
        Triple("enable_utp", R.string.pref_enable_utp, 1), Triple("contact_all_trackers", R.string.pref_contact_all_trackers, 5),
    ).map { (key, title, index) ->
        Triple(key, title, index) to rememberPreference {
            // Every toggle defaults to on except uTP and contacting all trackers. For example,
            // "enable_dht" reads true when unset, and "enable_utp" reads false.
            preferences.getBoolean(key, key != "enable_utp" && key != "contact_all_trackers")
        }
    }
    val pex = rememberPreference { preferences.getBoolean("enable_pex", true) }
    // Encryption choices are stored as index strings, with defaults "0", "0" and "2".
    var encIncoming by rememberPreference { preferences.getString("enc_incoming", "0")!! }
    var encOutgoing by rememberPreference { preferences.getString("enc_outgoing", "0")!! }
    var encLevel by rememberPreference { preferences.getString("enc_level", "2")!! }
    // The key whose encryption dialog is open, or null when none is. One dialog serves all three
    // settings.
    var encryptionOpen by remember { mutableStateOf<String?>(null) }
    val ipFilter = rememberPreference { preferences.getBoolean("enable_ip_filter", false) }
    val ipFilterPathState = rememberPreference { preferences.getString("ip_filter_path", "")!! }
    // A delegate for reading and writing. The state object itself is kept so SettingsLambda can
    // update the path.
    var ipFilterPath by ipFilterPathState
    val ipFilterOpen = remember { mutableStateOf(false) }
    val networkInterfaceState = rememberPreference { preferences.getString("bind_network_interface", "")!! }
    var networkInterface by networkInterfaceState
    // The summary is computed once here and renewed only by PreferenceComposeLambda, which is
    // given this state.
    val interfaceSummary = remember { mutableStateOf(NetworkInterfaceLabels.summary(context, preferences)) }
    val interfaceOpen = remember { mutableStateOf(false) }
    val proxyOpen = remember { mutableStateOf(false) }
    val encryption = stringArrayResource(R.array.encryption_entries).toList()
    val levels = stringArrayResource(R.array.encryption_level_entries).toList()
    // All three encryption values go to the service together whenever one changes. toByte throws
    // NumberFormatException if a stored value is not a number.
    val applyEncryption = {
        activity.toService { service ->
            SetEncryptionAction(encIncoming.toByte(), encOutgoing.toByte(), encLevel.toByte(), null).invoke(service, null)
        }
    }
    SettingsScreen(stringResource(R.string.pref_network_settings_title), { model.clearScreenStack() }) {
        item {
            SwitchRow(stringResource(R.string.pref_enable_random_port), "enable_random_port", null, randomPort.value) {
                PreferenceSaver(preferences, randomPort, 8.toByte()).invoke(it)
                // After the switch is saved, the service rebinds, using the stored interface and
                // the port from getListenPort.
                activity.toService { service -> service.setPortNumber(
                    preferences.getString("bind_network_interface", "")!!, TorrentDownloaderService.getListenPort(service)) }
            }
        }
        item {
            PreferenceRow(
                title = stringResource(R.string.pref_port_number), key = "port_number",
                summary = port, modifier = Modifier, onClick = { if (!randomPort.value) portOpen.value = true },
            )
        }
        item { SectionHeader(stringResource(R.string.pref_encryption)) }
        item {
            PreferenceRow(title = stringResource(R.string.pref_enc_incoming), key = "enc_incoming",
                summary = encryption.getOrElse(encIncoming.toInt()) { "" }, onClick = { encryptionOpen = "enc_incoming" })
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_enc_outgoing), key = "enc_outgoing",
                summary = encryption.getOrElse(encOutgoing.toInt()) { "" }, onClick = { encryptionOpen = "enc_outgoing" })
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_enc_level), key = "enc_level",
                summary = levels.getOrElse(encLevel.toInt()) { "" }, onClick = { encryptionOpen = "enc_level" })
        }
        item { SectionHeader(stringResource(R.string.pref_peers)) }
        // Each item is a triple paired with its remembered switch state.
        items(toggles) { (toggle, state) ->
            val (key, title, index) = toggle
            SwitchRow(stringResource(title), key, null, state.value) {
                PrefToggleListener(preferences, { value: Any? ->
                    val on = value as Boolean
                    // The key picks the service setter. Any key not matched above, here only
                    // "contact_all_trackers", goes to the aliased setContactAllTrackers.
                    activity.toService { service ->
                        when (key) {
                            "enable_upnp" -> service.setUpnpEnabled(on)
                            "enable_natpmp" -> service.setNatPmpEnabled(on)
                            "enable_dht" -> service.setDhtEnabled(on)
                            "enable_lsd" -> service.setLsdEnabled(on)
                            "enable_utp" -> service.setUtpEnabled(on)
                            else -> service.contactAllTrackers(on)
                        }
                    }
                }, state, index.toByte()).invoke(it)
            }
        }
        item {
            // the engine takes peer exchange when its session starts
            SwitchRow(stringResource(R.string.pref_enable_pex), "enable_pex", null, pex.value) {
                // Only stored, with no call to the service.
                PreferenceSaver(preferences, pex, 7.toByte()).invoke(it)
            }
        }
        item { SectionHeader(stringResource(R.string.pref_enable_ip_filter)) }
        item {
            SwitchRow(stringResource(R.string.pref_enable_ip_filter), "enable_ip_filter", null, ipFilter.value) {
                // SettingsLambda kind 13 gets the current filter path and a callback that makes
                // the service load a filter from a path.
                SettingsLambda(preferences, ipFilterPath, { path: Any? ->
                    activity.toService { service -> service.loadIpFilter(path as String) }
                }, ipFilter, 13.toByte()).invoke(it)
            }
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_ip_filter_path), key = "ip_filter_path",
                summary = ipFilterPath, onClick = { ipFilterOpen.value = true })
        }
        item {
            PreferenceRow(
                title = stringResource(R.string.pref_network_interface), key = "bind_network_interface",
                summary = interfaceSummary.value,
                onClick = { interfaceOpen.value = true },
            )
        }
        item {
            PreferenceRow(title = stringResource(R.string.pref_proxy_settings), key = "proxy_type",
                summary = stringArrayResource(R.array.proxy_type_entries)
                    .getOrElse(observedPreference(preferences) { preferences.getString("proxy_type", "0")!!.toIntOrNull() ?: 0 }) { "" },
                onClick = { proxyOpen.value = true })
        }
    }
    if (portOpen.value) {
        TextDialog(stringResource(R.string.pref_port_number), null, port, true, { text ->
            // SettingsLambda case 11: ports 1 to 65535 are taken; below 1024 only warns.
            SettingsLambda(context, preferences, { bound: Any?, value: Any? ->
                port = value.toString()
                // Both the interface name and the port come from SettingsLambda. port is set first
                // so the row shows it.
                activity.toService { service -> service.setPortNumber(bound as String, value as Int) }
            }, portOpen, 11.toByte()).invoke(text)
        }, { portOpen.value = false })
    }
    encryptionOpen?.let { key ->
        val entries = if (key == "enc_level") levels else encryption
        val current = when (key) { "enc_incoming" -> encIncoming; "enc_outgoing" -> encOutgoing; else -> encLevel }
        ChoiceDialog(stringResource(R.string.pref_encryption), entries, current.toInt(), { index ->
            when (key) {
                "enc_incoming" -> encIncoming = index.toString()
                "enc_outgoing" -> encOutgoing = index.toString()
                else -> encLevel = index.toString()
            }
            // The index is stored under the open key itself, matching how the rows read it back.
            preferences.edit().putString(key, index.toString()).apply()
            encryptionOpen = null
            // applyEncryption reads the three delegated states when it runs, so it sends the value
            // set just above.
            applyEncryption()
        }, { encryptionOpen = null })
    }
    if (ipFilterOpen.value) {
        TextDialog(stringResource(R.string.pref_ip_filter_path), stringResource(R.string.select_ip_filter_file), ipFilterPath,
            false, { path ->
                // SettingsLambda case 8: only .dat, .p2p and .p2b files are filters.
                SettingsLambda(context, activity, preferences, ipFilterPathState, 8.toByte()).invoke(path)
                // Closes only if the stored path state now equals the entered text; otherwise the
                // dialog stays open for another path.
                if (ipFilterPath == path) ipFilterOpen.value = false
            }, { ipFilterOpen.value = false })
    }
    if (interfaceOpen.value) {
        // Remembered inside the branch, so the interface list is read again each time the dialog
        // opens. The empty name comes first and stands for any interface.
        val names = remember {
            // A failure or a null enumeration gives no interfaces, leaving only the any-interface
            // choice. Names are sorted alphabetically.
            listOf("") + (runCatching { NetworkInterface.getNetworkInterfaces()?.toList() }.getOrNull() ?: emptyList())
                .map { it.name }.sorted()
        }
        val labels = names.map { it.ifEmpty { stringResource(R.string.any_network_interface) } }
        // indexOf gives -1 when the stored interface is no longer present, which is coerced to 0,
        // the any-interface entry.
        ChoiceDialog(stringResource(R.string.pref_network_interface), labels, names.indexOf(networkInterface).coerceAtLeast(0),
            { index ->
                // PreferenceComposeLambda mode 0: saved, bound with the port, logged, summary renewed
                PreferenceComposeLambda(preferences, context, { name: Any?, port: Any? ->
                    activity.toService { service -> service.setPortNumber(name as String, port as Int) }
                }, activity.analyticsLazy.value, networkInterfaceState, interfaceOpen, interfaceSummary, 0.toByte())
                    .invoke(names[index])
            }, { interfaceOpen.value = false })
    }
    if (proxyOpen.value) {
        ProxyDialog(preferences, { proxyOpen.value = false }) { type, host, proxyPort, peers, auth, user, password ->
            activity.toService { service -> service.setProxy(type, host, proxyPort, peers, auth, user, password) }
            // The toast shows as soon as the change is handed to toService.
            Toast.makeText(context, R.string.proxy_applied, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The proxy settings, stored and applied together (apply), or left as they were (cancel: type none). */
@Composable
private fun ProxyDialog(
    preferences: SharedPreferences, onClose: () -> Unit,
    onApply: (Int, String, Int, Boolean, Boolean, String, String) -> Unit,
) {
    // The type is stored as an index string. A value that is not a number falls back to 0.
    var type by remember { mutableStateOf(preferences.getString("proxy_type", "0")!!.toIntOrNull() ?: 0) }
    var host by remember { mutableStateOf(preferences.getString("proxy_host", "")!!) }
    // The port is edited as text and parsed only when applied.
    var port by remember { mutableStateOf(preferences.getString("proxy_port", "8080")!!) }
    var peers by remember { mutableStateOf(preferences.getBoolean("proxy_peers_too", false)) }
    var auth by remember { mutableStateOf(preferences.getBoolean("proxy_requires_auth", false)) }
    var user by remember { mutableStateOf(preferences.getString("proxy_username", "")!!) }
    var password by remember { mutableStateOf(preferences.getString("proxy_password", "")!!) }
    val types = stringArrayResource(R.array.proxy_type_entries).toList()
    // Dismissing or cancelling writes nothing: the edited values live only in this dialog's
    // remembered state.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onClose,
        title = { Text(stringResource(R.string.pref_proxy_settings)) },
        text = {
            Column {
                types.forEachIndexed { index, label ->
                    androidx.compose.foundation.layout.Row(
                        Modifier.fillMaxWidth().selectable(index == type) { type = index },
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        androidx.compose.material3.RadioButton(index == type, null)
                        Text(label, Modifier.padding(start = 8.dp))
                    }
                }
                // Type 0 hides the fields. Their values stay in state and are still stored when
                // apply is pressed.
                if (type != 0) {
                    androidx.compose.material3.OutlinedTextField(host, { host = it }, label = { Text(stringResource(R.string.pref_proxy_host)) }, singleLine = true)
                    androidx.compose.material3.OutlinedTextField(port, { port = it }, label = { Text(stringResource(R.string.pref_proxy_port)) }, singleLine = true)
                    SwitchRow(stringResource(R.string.pref_proxy_peers_too), "proxy_peers_too", null, peers) { peers = it }
                    SwitchRow(stringResource(R.string.pref_proxy_requires_auth), "proxy_requires_auth", null, auth) { auth = it }
                    // The username and password fields show only while authentication is on.
                    if (auth) {
                        androidx.compose.material3.OutlinedTextField(user, { user = it }, label = { Text(stringResource(R.string.pref_proxy_username)) }, singleLine = true)
                        androidx.compose.material3.OutlinedTextField(password, { password = it }, label = { Text(stringResource(R.string.pref_proxy_password)) }, singleLine = true)
                    }
                }
            }
        },
        confirmButton = {
            androidx.compose.material3.TextButton({
                // A blank or non-numeric port becomes 8080. For example, " 9050 " gives 9050, and
                // "abc" gives 8080.
                val portValue = port.trim().toIntOrNull() ?: 8080
                // All proxy values go into one editor and are written by a single apply.
                preferences.edit().putString("proxy_type", type.toString()).putString("proxy_host", host.trim())
                    .putString("proxy_port", portValue.toString()).putBoolean("proxy_peers_too", peers)
                    .putBoolean("proxy_requires_auth", auth).putString("proxy_username", user)
                    .putString("proxy_password", password).apply()
                // The host is trimmed as it was stored. The username and password go through
                // unchanged.
                onApply(type, host.trim(), portValue, peers, auth, user, password)
                onClose()
            }) { Text(stringResource(R.string.apply_proxy)) }
        },
        dismissButton = { androidx.compose.material3.TextButton(onClose) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The app's log: what this process wrote to the Android log (the app keeps its log lines there). */
@Composable
fun LogScreen(activity: MainPreferenceActivity) {
    val model = activity.getViewModel()
    val lines = remember { mutableStateOf<List<String>>(emptyList()) }
    // Read once, off the main thread. The list stays empty until the read returns, so the
    // empty-log text shows meanwhile.
    LaunchedEffect(Unit) {
        lines.value = withContext(Dispatchers.IO) { readLog(activity) }
    }
    SettingsScreen(stringResource(R.string.log), { model.clearScreenStack() }) {
        if (lines.value.isEmpty()) {
            item { Text(stringResource(R.string.log_empty), Modifier.padding(16.dp)) }
        }
        items(lines.value) { line ->
            Text(line, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp),
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

private fun readLog(activity: MainPreferenceActivity): List<String> {
    return try {
        // -d dumps the log and exits, -t 1000 keeps the last 1000 lines, and --pid limits it to
        // this process. Error output is merged in, so logcat's own errors appear as lines.
        val process = ProcessBuilder("logcat", "-d", "-t", "1000", "--pid", android.os.Process.myPid().toString())
            .redirectErrorStream(true).start()
        try {
            // readLines blocks until logcat closes its output. use closes the reader afterwards.
            process.inputStream.bufferedReader().use { it.readLines() }
        } finally {
            // In finally, so the logcat process is destroyed even if reading throws.
            process.destroy()
        }
    } catch (e: Exception) {
        // Any failure gives an empty list, which the screen shows as the empty-log message.
        emptyList()
    }
}

/** The premium screen: what premium gives and its purchase (BillingManager), or that it is bought. */
@Composable
fun PremiumScreen(activity: MainPreferenceActivity) {
    val model = activity.getViewModel()
    val billing = activity.getBillingManager()
    // premium switches between the bought notice and the offer. price and pending come from
    // BillingManager's other flows.
    val premium by billing.premiumFlow.collectAsState()
    val price by billing.productDetailsFlow.collectAsState()
    val pending by billing.pendingFlow.collectAsState()
    SettingsScreen(stringResource(R.string.premium), { model.clearScreenStack() }) {
        item {
            if (premium) {
                Text(stringResource(R.string.premium_unlocked), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            } else {
                // The price is cast to String? and pending to Boolean. The two callbacks start the
                // purchase flow with this activity and restore earlier purchases.
                // fillParentMaxHeight makes the content fill the list's height.
                PremiumContent(activity.analyticsLazy.value as FludAnalytics, "premium_screen", price as String?, pending as Boolean,
                    { billing.launchBillingFlow(activity) }, { billing.restorePurchases() }, Modifier.fillParentMaxHeight().padding(16.dp))
            }
        }
    }
}
