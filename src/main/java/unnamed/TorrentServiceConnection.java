package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welvano.flud.TorrentDownloaderService;

import java.util.ArrayList;

/**
 * The activity's connection to TorrentDownloaderService: on connect the activity gets the service, is marked bound
 * and told (onBindingLost), and the blocks queued while it was unbound run with the service.
 */
public final class TorrentServiceConnection implements ServiceConnection {
    public final BaseThemedActivity activity;

    public TorrentServiceConnection(BaseThemedActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.downloaderService = ((TorrentDownloaderService.LocalBinder) binder).service;
        activity.isServiceBound = true;
        activity.onBindingLost();
        ArrayList pending = activity.pendingItems;
        if (pending != null) {
            for (Object block : new ArrayList<>(pending)) {
                activity.launchInLifecycleScope((kotlin.jvm.functions.Function2) block);
            }
            pending.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.isServiceBound = false;
        activity.onServiceDisconnected(name);
    }
}
