package unnamed;

import android.app.Service;
import android.os.Binder;

/** The binder TorrentDownloaderService gives to its clients in this process: it hands out the service itself. */
public class ServiceBinder extends Binder {
    public final Service service;

    public ServiceBinder(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
