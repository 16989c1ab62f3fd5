/*
 * Runs one deferred action on the download service, chosen by tag. Tag 1 adds the torrent id to
 * the service's pending ids and calls flushPending. Every other tag asks the service's engine to
 * force a reannounce of that torrent, with false as the second argument.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;

public final class ReannounceTask implements Runnable {
    public final byte tag;
    public final TorrentDownloaderService service;
    public final String torrentId;

    @Override
    public final void run() {
        switch (this.tag) {
            default: {
                String string = TorrentDownloaderService.TAG;
                this.service.getEngine().forceReannounceTorrent(this.torrentId, false);
                return;
            }
            case 3: {
                String string = TorrentDownloaderService.TAG;
                this.service.getEngine().forceReannounceTorrent(this.torrentId, false);
                return;
            }
            case 2: {
                String string = TorrentDownloaderService.TAG;
                this.service.getEngine().forceReannounceTorrent(this.torrentId, false);
                return;
            }
            case 1: {
                // The id is added before the flush so that flushPending sees it.
                this.service.pendingIds.add(this.torrentId);
                this.service.flushPending();
                return;
            }
            // Case 0 falls out of the switch to the same reannounce call that follows it.
            case 0: 
        }
        String string = TorrentDownloaderService.TAG;
        this.service.getEngine().forceReannounceTorrent(this.torrentId, false);
    }

    public ReannounceTask(TorrentDownloaderService torrentDownloaderService, String string, byte by) {
        this.tag = by;
        this.service = torrentDownloaderService;
        this.torrentId = string;
    }
}
