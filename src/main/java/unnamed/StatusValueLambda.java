package unnamed;

import com.welvano.libtorrent.SmallTorrentStatus;

import kotlin.jvm.functions.Function0;

/** A torrent status's progress (kind 3), for its row's progress bar. */
public final class StatusValueLambda implements Function0 {
    public final SmallTorrentStatus status;
    public final byte kind;

    public StatusValueLambda(SmallTorrentStatus status, byte kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return status.getProgress();
    }
}
