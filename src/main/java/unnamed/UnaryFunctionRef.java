package unnamed;

import com.welvano.libtorrent.SmallTorrentStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound reference to a one-argument method (kind 10: TorrentListViewModel.pauseResumeTorrent). */
public final class UnaryFunctionRef extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public UnaryFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        ((TorrentListViewModel) this.receiver).pauseResumeTorrent((SmallTorrentStatus) argument);
        return kotlin.Unit.INSTANCE;
    }
}
