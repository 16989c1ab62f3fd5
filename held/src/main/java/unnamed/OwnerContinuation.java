/*
 * Continuation for TorrentDao.lookup that carries key, result and cachedOwner across a suspension.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public TorrentDao cachedOwner;
    public final TorrentDao owner;
    public int label;

    public OwnerContinuation(TorrentDao dao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume it saves the value, sets the sign bit of label and re-enters lookup with this
        // continuation and a null second argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TorrentDao.lookup(this.owner, null, this);
    }
}
