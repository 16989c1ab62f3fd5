/*
 * Captures the arguments of a progress composable so Compose can call it again. invoke takes the
 * composer from its first argument and re-runs IndexListener.renderProgress with the stored piece
 * status, piece count, torrent status and progress.
 */
package unnamed;

import com.welvano.libtorrent.BigTorrentStatus;
import com.welvano.libtorrent.PieceProgressStatus;

public final class ProgressInvoker implements TwoArgFunction {
    public final PieceProgressStatus pieceStatus;
    public final int pieceCount;
    public final BigTorrentStatus torrentStatus;
    public final float progress;
    public final int changed;

    public ProgressInvoker(PieceProgressStatus pieceStatus, int pieceCount, BigTorrentStatus torrentStatus, float progress, int changed) {
        this.pieceStatus = pieceStatus;
        this.pieceCount = pieceCount;
        this.torrentStatus = torrentStatus;
        this.progress = progress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, final Object intValue) {
        ComposerHandle localContext = (ComposerHandle) composer;
        ((Integer) intValue).intValue();
        // The lowest bit is set on the captured flags before they pass through updateChangedFlags;
        // the unboxed second argument is not used.
        int updateEncodedEventLoop = ComposeUtils.updateChangedFlags(this.changed | 1);
        IndexListener.renderProgress(this.pieceStatus, this.pieceCount, this.torrentStatus, this.progress, localContext, updateEncodedEventLoop);
        return UnitValue.INSTANCE;
    }
}
