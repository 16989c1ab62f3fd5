package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Build;

import com.welvano.flud.Libtorrent;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.proto.SeedingLimitsKt;
import com.welvano.flud.proto.UserSettings;
import com.welvano.flud.storage.StorageInterface;

import java.util.Date;

/**
 * Adds one magnet link through Libtorrent when invoked and returns whatever addMagnetUri returns:
 * the twin of AddTorrentTask, with the link in place of the torrent's bytes.
 */
public final class AddMagnetTask implements Function0 {
    public final TorrentDownloaderService service;
    public final String savePath;
    public final String magnetUri;
    public final String name;
    public final byte[] priorities;
    public final boolean sequentialDownload;
    public final boolean firstAndLastPiecesFirst;
    public final UserSettings.TorrentSettings.SeedingLimits seedingLimits;
    public final boolean queueToTop;
    public final Date date;

    public AddMagnetTask(TorrentDownloaderService service, String savePath, String magnetUri, String name, byte[] priorities, boolean sequentialDownload, boolean firstAndLastPiecesFirst, UserSettings.TorrentSettings.SeedingLimits seedingLimits, boolean queueToTop, Date date) {
        this.service = service;
        this.savePath = savePath;
        this.magnetUri = magnetUri;
        this.name = name;
        this.priorities = priorities;
        this.sequentialDownload = sequentialDownload;
        this.firstAndLastPiecesFirst = firstAndLastPiecesFirst;
        this.seedingLimits = seedingLimits;
        this.queueToTop = queueToTop;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        // From API 29 the storage comes from the scoped factory keyed by the save path; older
        // versions share the service storage.
        StorageInterface storage = Build.VERSION.SDK_INT >= 29 ? service.getScopedStorageFactory().get(savePath) : service.getStorage();
        Libtorrent libtorrent = service.getLibtorrent();
        UserSettings.TorrentSettings.SeedingLimits limits = seedingLimits != null ? SeedingLimitsKt.sanitizeAction(seedingLimits, SystemDarkModeFlag.enabled) : null;
        return libtorrent.addMagnetUri(storage, magnetUri, name, savePath, false, false, priorities, sequentialDownload, firstAndLastPiecesFirst, limits, queueToTop, date.getTime(), 0L);
    }
}
