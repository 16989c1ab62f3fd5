/*
 * Handles the two scheduled alarms. A start alarm launches TorrentDownloaderService, and a
 * shutdown alarm sends a LOCAL_SHUTDOWN local broadcast. Each branch acts only while its enabled
 * flag is true in the default preferences. It then either clears that flag for a one-time schedule
 * or re-arms the alarm from the stored time, and finally logs an analytics event. Both branches
 * read the same schedule_run_only_once key, so one setting decides whether both schedules repeat.
 * A null action or any other action is ignored.
 */
package com.welvano.flud.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.analytics.FludAnalytics;

import unnamed.AlarmScheduler;
import unnamed.LocalBroadcastHelper;
import unnamed.PreferenceUtils;
import unnamed.ServiceStarter;
import unnamed.TimeParser;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Dereferencing both arguments makes a null context or intent fail at once with
        // NullPointerException, before any branch runs.
        context.getClass();
        intent.getClass();
        String action = intent.getAction();
        if (action != null) {
            FludAnalytics fludAnalytics = new FludAnalytics(context);
            if (action.equals("com.welvano.flud.START_SERVICE_ACTION")) {
                SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(context);
                // z is the start-enabled flag, z2 is the one-time flag shared with the shutdown
                // branch, and z3 says whether to also resume every torrent. All three default to
                // false when unset.
                boolean z = sharedPreferences.getBoolean("scheduled_start_time_enabled", false);
                boolean z2 = sharedPreferences.getBoolean("schedule_run_only_once", false);
                boolean z3 = sharedPreferences.getBoolean("schedule_resume_all_torrents", false);
                // While the start schedule is disabled the alarm does nothing: no service start,
                // no rescheduling and no analytics event.
                if (z) {
                    Intent intent2 = new Intent(context, TorrentDownloaderService.class);
                    if (z3) {
                        intent2.putExtra("start_all_torrents", true);
                    }
                    intent2.putExtra("force_notification", true);
                    // From API 26 a background start has to use the foreground-service path; older
                    // versions use a plain startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ServiceStarter.startForegroundServiceCompat(context, intent2);
                    } else {
                        context.startService(intent2);
                    }
                    // Wi-Fi is switched on only below API 29, only when turn_on_off_wifi is set,
                    // and only if a WifiManager is available.
                    if (Build.VERSION.SDK_INT < 29 && sharedPreferences.getBoolean("turn_on_off_wifi", false)) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            wifiManager.setWifiEnabled(true);
                        }
                    }
                    // For a one-time run the enabled flag is cleared, so neither this receiver nor
                    // BootReceiver re-arms the start alarm. apply writes the change
                    // asynchronously.
                    if (z2) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.getClass();
                        editor.putBoolean("scheduled_start_time_enabled", false);
                        editor.apply();
                    } else {
                        // For a repeating run the start alarm is armed again from the saved time,
                        // falling back to 00:00 when none is stored.
                        String string = sharedPreferences.getString("scheduled_start_time", "00:00");
                        String str = TorrentDownloaderService.SERVICE_TAG;
                        string.getClass();
                        AlarmScheduler.scheduleStart(context, TimeParser.getHour(string), TimeParser.getMinute(string));
                    }
                    // The event records both options, so one-time and resume-all runs can be told
                    // apart in analytics.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("run_only_once", z2);
                    bundle.putBoolean("resume_all_torrents", z3);
                    fludAnalytics.logEvent("scheduled_start", bundle);
                }
            } else if (action.equals("com.welvano.flud.SHUTDOWN_SERVICE_ACTION")) {
                SharedPreferences sharedPreferences2 = PreferenceUtils.getDefaultPreferences(context);
                boolean z4 = sharedPreferences2.getBoolean("scheduled_shutdown_time_enabled", false);
                boolean z5 = sharedPreferences2.getBoolean("schedule_run_only_once", false);
                // Mirrors the start branch but does not stop the service directly. Its
                // LOCAL_SHUTDOWN carries should_show_shutdown_notif, unlike the plain one sent by
                // ServiceReceiver.
                if (z4) {
                    Intent intent3 = new Intent("com.welvano.flud.LOCAL_SHUTDOWN");
                    intent3.putExtra("should_show_shutdown_notif", true);
                    LocalBroadcastHelper.getInstance(context).sendBroadcast(intent3);
                    if (z5) {
                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                        editor2.getClass();
                        editor2.putBoolean("scheduled_shutdown_time_enabled", false);
                        editor2.apply();
                    } else {
                        String string2 = sharedPreferences2.getString("scheduled_shutdown_time", "00:00");
                        String str2 = TorrentDownloaderService.SERVICE_TAG;
                        string2.getClass();
                        AlarmScheduler.scheduleShutdown(context, TimeParser.getHour(string2), TimeParser.getMinute(string2));
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("run_only_once", z5);
                    fludAnalytics.logEvent("scheduled_shutdown", bundle2);
                }
            }
        }
    }
}
