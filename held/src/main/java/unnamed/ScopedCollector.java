/*
 * Collects by handing the action, wrapped together with this collector in a ResumableTaskSlot
 * tagged 25, to CoroutineScopeUtils.withContext; the context, channel and buffer are set once at
 * construction.
 */
package unnamed;

public final class ScopedCollector
implements TorrentOwner {
    public final ScopeContext context;
    public final ByteTargetPair channel;
    public final SnapshotRegistry buffer;

    @Override
    public final Object collect(SuspendAction suspendAction, TorrentLambdaCoroutine continuation) {
        Object object = CoroutineScopeUtils.withContext(new ResumableTaskSlot(this, suspendAction, null, (byte) 25), continuation);
        // Passing the suspended marker back lets the caller suspend; any other result becomes the
        // unit value.
        if (object == CoroutineState.COROUTINE_SUSPENDED) {
            return object;
        }
        return UnitValue.INSTANCE;
    }

    public ScopedCollector(ScopeContext context) {
        this.context = context;
        this.channel = new ByteTargetPair(this, (byte) 0);
        this.buffer = new SnapshotRegistry();
    }
}
