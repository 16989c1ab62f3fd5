package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvano.flud.AddTorrentActivity;

/**
 * Results of the screens the add-torrent screen opens before adding. kind 0: the storage
 * permission screen, whose OK means a save folder may be written (its folder is taken when this add
 * has none) and the add goes on. kind 1: the notification permission screen, after which the torrent
 * is added whatever was answered.
 */
public final class LauncherResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AddTorrentActivity activity;
    public final byte kind;

    public LauncherResultCallback(AddTorrentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 0:
                if (result.getResultCode() == Activity.RESULT_OK) {
                    TorrentAddViewModel viewModel = activity.getViewModel();
                    String savePath = PreferenceUtils.getDefaultPreferences(activity).getString("save_path", null);
                    if (viewModel.savePath.getValue() == null && savePath != null) {
                        viewModel.settings.set("savePath", savePath);
                    }
                    activity.checkNotificationPermission();
                }
                break;
            default:
                activity.addTorrent();
                break;
        }
    }
}
