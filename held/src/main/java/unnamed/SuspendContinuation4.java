/*
 * Resuming stores the delivered value in result, sets the sign bit of stateBits and calls
 * renameTorrent again with null for its two other arguments and this object as continuation.
 */
package unnamed;

// Continuation state for TorrentDao.renameTorrent.
public final class SuspendContinuation4 extends m01 {
    public int stateBits;
    public Object result;
    public String label;
    public TorrentDao stateHolder;
    public boolean flag;
    public TorrentEntity pending;
    public final TorrentDao owner;

    public SuspendContinuation4(TorrentDao torrentDao, m01 continuation) {
        super(continuation);
        this.owner = torrentDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR keeps the lower bits, so only the sign bit changes.
        this.stateBits |= Integer.MIN_VALUE;
        return TorrentDao.renameTorrent(this.owner, null, null, this);
    }

}
