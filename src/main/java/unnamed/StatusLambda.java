package unnamed;

import android.widget.Toast;

import com.welvano.flud.ActivityTorrentStatus;
import com.welvano.flud.R;

/**
 * The torrent status screen's actions bound to its activity, by kind: 0 opens a file (its full
 * path) in another app, 1 removes the torrent (the argument says whether its data goes too), tells
 * the user and closes the screen with result 1, 2 moves the torrent's data to another folder.
 */
public final class StatusLambda implements UnaryFunction {
    public final ActivityTorrentStatus activity;
    public final byte kind;

    public StatusLambda(ActivityTorrentStatus activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineDelayKt.launch(CoroutineScopeUtils.lifecycleScope(activity), null,
                        new TorrentSuspendLambda(activity, obj, null, (byte) 0), 3);
                break;
            case 1:
                activity.getTorrentViewModel().remove((Boolean) obj);
                Toast.makeText(activity, R.string.torrent_remove_success, Toast.LENGTH_LONG).show();
                activity.setResult(1);
                activity.finish();
                break;
            default:
                activity.getTorrentViewModel().moveStorage((String) obj);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
