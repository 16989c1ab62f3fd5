/*
 * Runs one of two actions on a TorrentDownloaderService, chosen by which constructor built it.
 * Argument order (service, flag) gives action 0, which passes the flag to the session's
 * removeBigTorrent. Order (flag, service) gives action 1, which acquires or releases the service's
 * wake lock. The lock lives in a field on the service, so each run reads and updates that shared
 * field.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.welvano.flud.TorrentDownloaderService;

public final class WakeLockRunnable implements Runnable {
    public final byte action;
    public final TorrentDownloaderService service;
    public final boolean enabled;

    public WakeLockRunnable(TorrentDownloaderService torrentDownloaderService, boolean z) {
        this.action = 0;
        this.service = torrentDownloaderService;
        this.enabled = z;
    }

    @Override
    public final void run() {
        byte b2 = this.action;
        TorrentDownloaderService torrentDownloaderService = this.service;
        boolean z = this.enabled;
        switch (b2) {
            case 0:
                torrentDownloaderService.getSession().removeBigTorrent(z);
                return;
            default:
                if (z) {
                    PowerManager.WakeLock wakeLock = torrentDownloaderService.wakeLock;
                    if (wakeLock == null) {
                        Object systemService = torrentDownloaderService.getSystemService(Context.POWER_SERVICE);
                        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the lock is created once and
                        // reused until a release clears the field.
                        wakeLock = ((PowerManager) systemService).newWakeLock(1, "TorrentDownloaderService:WakeLock");
                        torrentDownloaderService.wakeLock = wakeLock;
                    }
                    // The isHeld check avoids stacking acquisitions, since a reference-counted
                    // lock needs one release per acquire.
                    if (!wakeLock.isHeld()) {
                        PowerManager.WakeLock wakeLock2 = torrentDownloaderService.wakeLock;
                        // Acquired with no timeout, so the lock stays held until a run with
                        // enabled false releases it.
                        wakeLock2.acquire();
                        return;
                    }
                    return;
                }
                PowerManager.WakeLock wakeLock3 = torrentDownloaderService.wakeLock;
                if (wakeLock3 != null) {
                    // Released only if held, since releasing a reference-counted lock that is not
                    // held throws.
                    if (wakeLock3.isHeld()) {
                        PowerManager.WakeLock wakeLock4 = torrentDownloaderService.wakeLock;
                        wakeLock4.release();
                    }
                    // Clearing the field makes the next enable create a fresh lock.
                    torrentDownloaderService.wakeLock = null;
                    return;
                }
                return;
        }
    }

    public WakeLockRunnable(boolean z, TorrentDownloaderService torrentDownloaderService) {
        this.action = 1;
        this.enabled = z;
        this.service = torrentDownloaderService;
    }
}
