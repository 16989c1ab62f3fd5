package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.welvano.flud.TorrentDownloaderService;

/** Binding to the app's TorrentDownloaderService. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    /**
     * Starts the service, which sets itself up on its start command, then binds it. An activity that only bound
     * would get a service with no engine set up.
     */
    public static boolean bindDownloaderService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, TorrentDownloaderService.class);
        context.startService(intent);
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
