package unnamed;

import kotlin.jvm.functions.Function2;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.WatchDirectoryTask;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.preferences.MainPreferenceActivity;
import com.welvano.flud.receivers.AlarmReceiver;

import kotlin.Unit;

/**
 * Two-argument handlers of the settings screens, by kind: 2 the watched folder changed (on, folder), which is logged
 * and handed to the service's executor (WatchDirectoryTask: its .torrent files are added, then it is watched, or not);
 * 3 a schedule was switched (start or shutdown, on or off): the alarm for AlarmReceiver is armed at the stored time or
 * cancelled.
 */
public final class ActivityHandler implements Function2 {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ActivityHandler(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind == 2) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("enabled", (Boolean) first);
            ((FludAnalytics) activity.analyticsLazy.getValue()).logEvent("watch_directory_changed", bundle);
            boolean watch = (Boolean) first;
            String folder = second != null ? (String) second : TorrentDownloaderService.defaultSavePath;
            PreferenceChangeKt.toService(activity, service -> {
                service.executor.execute(new WatchDirectoryTask(service, watch, folder));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }
        boolean start = (Boolean) first;
        boolean enabled = (Boolean) second;
        SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(activity);
        String time = preferences.getString(start ? "scheduled_start_time" : "scheduled_shutdown_time", "00:00");
        if (enabled) {
            if (start) {
                AlarmScheduler.scheduleStart(activity, TimeParser.getHour(time), TimeParser.getMinute(time));
            } else {
                AlarmScheduler.scheduleShutdown(activity, TimeParser.getHour(time), TimeParser.getMinute(time));
            }
        } else {
            // The same request code, action and receiver as AlarmScheduler's, so this is the alarm it armed.
            Intent intent = new Intent(activity, AlarmReceiver.class)
                    .setAction(start ? "com.welvano.flud.START_SERVICE_ACTION" : "com.welvano.flud.SHUTDOWN_SERVICE_ACTION");
            PendingIntent alarm = PendingIntent.getBroadcast(activity, start ? 4152213 : 4152214, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (alarm != null) {
                ((AlarmManager) activity.getSystemService(AlarmManager.class)).cancel(alarm);
                alarm.cancel();
            }
        }
        return Unit.INSTANCE;
    }
}
