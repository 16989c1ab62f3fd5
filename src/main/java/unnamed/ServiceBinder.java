package unnamed;

import com.welvano.flud.TorrentDownloaderService;
import android.os.Binder;

/** The binder TorrentDownloaderService gives to its clients in this process: it hands out the service itself. */
public class ServiceBinder extends Binder {
    public final TorrentDownloaderService service;

    public ServiceBinder(TorrentDownloaderService service) {
        this.service = service;
    }

    public TorrentDownloaderService getService() {
        return service;
    }
}
