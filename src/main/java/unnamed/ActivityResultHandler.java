package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvano.flud.MainActivity;

/**
 * MainActivity's activity results, by kind: 0 the document picker's .torrent file, which goes to
 * AddTorrentActivity; 1 the notification permission screen closed, after which nothing is left to do.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityResultHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind != 0) {
            return;
        }
        activity.isPickerOpen = false;
        Intent data = result.getData();
        Uri uri = data != null ? data.getData() : null;
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            Intent intent = new Intent().setClassName(activity, "com.welvano.flud.AddTorrentActivity");
            intent.putExtra("t_input", new MagnetUri(uri));
            activity.addTorrentLauncher.launch(intent, null);
        }
    }
}
