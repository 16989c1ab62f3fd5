/*
 * Function0 that adds one torrent to the Libtorrent engine when invoked, returning whatever
 * addTorrent returns. It picks a storage for the torrent's savePath, sanitizes the optional
 * seeding limits, converts the date to epoch milliseconds, and passes these with the raw byte
 * arrays and flags to addTorrent. All inputs are captured at construction, so the task can be
 * built on one thread and invoked later.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Build;

import com.welvano.flud.Libtorrent;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.proto.SeedingLimitsKt;
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.flud.storage.StorageInterface;
import com.welvano.libtorrent.TorrentInfo;

import java.util.Date;

public final class AddTorrentTask implements Function0 {
    public final TorrentDownloaderService service;
    public final TorrentInfo torrentInfo;
    public final byte[] data;
    public final byte[] extraData;
    public final boolean flag;
    public final boolean secondFlag;
    public final SeedingLimits seedingLimits;
    public final boolean thirdFlag;
    public final Date date;

    public AddTorrentTask(TorrentDownloaderService service, TorrentInfo torrentInfo, byte[] data, byte[] extraData, boolean flag, boolean secondFlag, SeedingLimits seedingLimits, boolean thirdFlag, Date date) {
        this.service = service;
        this.torrentInfo = torrentInfo;
        this.data = data;
        this.extraData = extraData;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.seedingLimits = seedingLimits;
        this.thirdFlag = thirdFlag;
        this.date = date;
    }

    @Override
    public final Object invoke() {
        StorageInterface storage;
        TorrentDownloaderService service = this.service;
        TorrentInfo torrentInfo = this.torrentInfo;
        byte[] data = this.data;
        byte[] extraData = this.extraData;
        boolean flag = this.flag;
        boolean secondFlag = this.secondFlag;
        SeedingLimits seedingLimits = this.seedingLimits;
        boolean thirdFlag = this.thirdFlag;
        Date date = this.date;
        String tag = TorrentDownloaderService.TAG;
        // From API 29 the storage comes from the scoped factory keyed by the save path; older
        // versions share the service storage.
        if (Build.VERSION.SDK_INT >= 29) {
            // The scoped factory is keyed by torrentInfo.savePath, so torrents with the same save
            // path share one storage from this factory.
            ScopedStorageFactory scopedStorageFactory = service.getScopedStorageFactory();
            String magnetLink = torrentInfo.savePath;
            storage = scopedStorageFactory.get(magnetLink);
        } else {
            storage = service.getStorage();
        }
        Libtorrent libtorrent = service.getLibtorrent();
        String name = torrentInfo.name;
        String magnetLink2 = torrentInfo.savePath;
        // Null limits stay null. Otherwise they pass through SeedingLimitsKt.sanitizeAction
        // together with SystemDarkModeFlag.enabled before reaching the engine.
        SeedingLimits limits = seedingLimits != null ? SeedingLimitsKt.sanitizeAction(seedingLimits, SystemDarkModeFlag.enabled) : null;
        // date must be non-null. getTime gives milliseconds since the epoch, which is the time
        // value handed to addTorrent.
        long time = date.getTime();

        // The name and save path come from torrentInfo. Between them and the trailing 0L, the two
        // literal false values and the stored flags are fixed by position in this call.
        return libtorrent.addTorrent(storage, data, name, magnetLink2, false, false, extraData, flag, secondFlag, limits, thirdFlag, time, 0L);
    }
}
