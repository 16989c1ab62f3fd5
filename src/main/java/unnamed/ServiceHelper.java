package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/** Binding to the app's TorrentDownloaderService. */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    /** Binds the service, creating it if needed. The service is named by class name. */
    public static boolean bindDownloaderService(Context context, ServiceConnection connection) {
        Intent intent = new Intent().setClassName(context, "com.welvano.flud.TorrentDownloaderService");
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
