/*
 * Restores the scheduled start and shutdown alarms once the device finishes booting, because
 * alarms registered with the system are cleared on reboot. It reads the same preference keys as
 * AlarmReceiver. Each schedule is re-armed only while its enabled flag is true, using the stored
 * time or 00:00 when none is saved.
 */
package com.welvano.flud.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvano.flud.TorrentDownloaderService;

import unnamed.AlarmScheduler;
import unnamed.PreferenceUtils;
import unnamed.TimeParser;

public final class BootReceiver extends BroadcastReceiver {
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A null context, intent or stored time string throws NullPointerException instead of
        // being skipped.
        if (context == null) {
            throw null;
        }
        if (intent == null) {
            throw null;
        }
        String action2 = intent.getAction();
        // Only BOOT_COMPLETED is acted on; a null or different action returns without touching any
        // alarm.
        if (action2 == null || !action2.equals("android.intent.action.BOOT_COMPLETED")) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceUtils.getDefaultPreferences(context);
        if (sharedPreferences.getBoolean("scheduled_start_time_enabled", false)) {
            String string = sharedPreferences.getString("scheduled_start_time", "00:00");
            String str = TorrentDownloaderService.SERVICE_TAG;
            if (string == null) {
                throw null;
            }
            AlarmScheduler.scheduleStart(context, TimeParser.getHour(string), TimeParser.getMinute(string));
        }
        if (sharedPreferences.getBoolean("scheduled_shutdown_time_enabled", false)) {
            String string2 = sharedPreferences.getString("scheduled_shutdown_time", "00:00");
            if (string2 == null) {
                throw null;
            }
            String str2 = TorrentDownloaderService.SERVICE_TAG;
            AlarmScheduler.scheduleShutdown(context, TimeParser.getHour(string2), TimeParser.getMinute(string2));
        }
    }
}
