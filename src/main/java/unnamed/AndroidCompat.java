/*
 * Creates the app's notification channels on demand. Each method acts only on Android O and up: it
 * looks the channel up by its fixed id through NotificationManager and builds and registers it
 * only when that lookup returns null. Repeated calls therefore leave an existing channel,
 * including any settings the user changed on it, untouched. Names come from string resources, and
 * importance, lock-screen visibility and sound are fixed per channel. The exception is the
 * torrent-completed channel, which is created only when a preference allows it and takes its
 * importance from another preference.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

/**
 * The app's notification channels (NotificationChannels hands the service's calls on to them); the library compat
 * statics of this class stay in held/src/main/java/unnamed/AndroidCompatLibrary.java.
 *
 * Only methods with an explicit Build.VERSION check guard against older releases. The rest must
 * only be called on a release that has the wrapped API.
 */
public abstract class AndroidCompat {

    public static void createShuttingDownChannel(final TorrentDownloaderService context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object sysObject = context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationManager notificationManager = (NotificationManager) sysObject;
            // The same id is used for lookup and creation; if the two ever differed, the lookup
            // would always miss and the channel would be rebuilt on every call.
            final NotificationChannel mChannel = notificationManager.getNotificationChannel("nc_shutting_down");
            if (mChannel == null) {
                final String shutdownChannelName = context.getString(R.string.notif_channel_shutting_down_name);
                // Low importance shows the notification without interrupting, and setSound(null,
                // null) below also removes any sound from the channel.
                final NotificationChannel channel = new NotificationChannel("nc_shutting_down", shutdownChannelName, NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static void createLowMemoryChannel(final TorrentDownloaderService context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object sysObject = context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationManager notificationManager = (NotificationManager) sysObject;
            final NotificationChannel mChannel = notificationManager.getNotificationChannel("nc_low_memory");
            if (mChannel == null) {
                final String channelName = context.getString(R.string.notif_channel_low_memory_name);
                // No setSound call here, so this channel keeps the default notification sound that
                // comes with default importance.
                final NotificationChannel channel = new NotificationChannel("nc_low_memory", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static void createDownloadServiceChannel(final TorrentDownloaderService context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object sysObject = context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationManager notificationManager = (NotificationManager) sysObject;
            if (notificationManager.getNotificationChannel("nc_torrent_downloader_service") == null) {
                final String channelName = context.getString(R.string.notif_channel_download_service_name);
                final NotificationChannel channel = new NotificationChannel("nc_torrent_downloader_service", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                // Private visibility shows only basic information on a secure lock screen, unlike
                // the public channels above.
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static boolean createTorrentCompletedChannel(final Context context) {
        final SharedPreferences prefs = PreferenceUtils.getDefaultPreferences(context);
        // Read even below O, where it has no effect; the preference defaults to showing the
        // notification.
        final boolean showTorrentFinishedNotification = prefs.getBoolean("show_notif_on_finish", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object sysObject = context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationManager notificationManager = (NotificationManager) sysObject;
            // With the preference off, no channel is created. An existing channel is never
            // touched, so later preference changes do not alter it.
            if (showTorrentFinishedNotification && notificationManager.getNotificationChannel("nc_torrent_completed") == null) {
                final String channelName = context.getString(R.string.notif_channel_torrent_finish_name);
                // play_notif_sound set to true gives IMPORTANCE_DEFAULT, which makes a sound;
                // false or absent gives IMPORTANCE_LOW, which is silent.
                final int importance = prefs.getBoolean("play_notif_sound", false) ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
                final NotificationChannel channel = new NotificationChannel("nc_torrent_completed", channelName, importance);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
                // True only when this call created the channel. The result is false below O, with
                // the preference off, or when the channel already exists.
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as createShuttingDownChannel, with its own id and name, but without clearing
     * the sound.
     */
    public static void createShutdownChannel(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object sysObject = context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationManager notificationManager = (NotificationManager) sysObject;
            final NotificationChannel mChannel = notificationManager.getNotificationChannel("nc_scheduled_shutdown");
            if (mChannel == null) {
                final String shutdownChannelName = context.getString(R.string.notif_channel_scheduled_shutdown_name);
                final NotificationChannel channel = new NotificationChannel("nc_scheduled_shutdown", shutdownChannelName, NotificationManager.IMPORTANCE_LOW);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
