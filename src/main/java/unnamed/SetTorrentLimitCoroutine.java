/*
 * A Kotlin suspend lambda that applies one setting to a TorrentDownloaderService's torrent
 * session. Kind 0 sets the big-torrent download limit, kind 1 the big-torrent upload limit, and
 * any other kind the maximum connections, each to limit. create makes a fresh instance with the
 * same kind and limit and stores the receiver in service. invoke runs that instance's body at
 * once, and invokeSuspend does the work without suspending.
 */
package unnamed;

import com.welvano.flud.TorrentDownloaderService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetTorrentLimitCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * service is set only by create, after construction. invokeSuspend uses it, so an instance not
     * made through create hits a null service there.
     */
    public Object service;
    public final byte kind;
    public final int limit;

    public SetTorrentLimitCoroutine(int i, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.limit = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        int i2 = this.limit;
        // The three branches differ only in the kind byte they pass, so the copy keeps this
        // instance's behavior.
        switch (i) {
            case 0:
                SetTorrentLimitCoroutine setTorrentLimitCoroutine = new SetTorrentLimitCoroutine(i2, continuation, (byte) 0);
                setTorrentLimitCoroutine.service = obj;
                return setTorrentLimitCoroutine;
            case 1:
                SetTorrentLimitCoroutine setTorrentLimitCoroutine2 = new SetTorrentLimitCoroutine(i2, continuation, (byte) 1);
                setTorrentLimitCoroutine2.service = obj;
                return setTorrentLimitCoroutine2;
            default:
                SetTorrentLimitCoroutine setTorrentLimitCoroutine3 = new SetTorrentLimitCoroutine(i2, continuation, (byte) 2);
                setTorrentLimitCoroutine3.service = obj;
                return setTorrentLimitCoroutine3;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) obj;
        Continuation continuation = (Continuation) obj2;
        // Each branch discards invokeSuspend's result and returns Unit. Because the body never
        // suspends, the setting is applied before invoke returns.
        switch (this.kind) {
            case 0:
                ((SetTorrentLimitCoroutine) create(torrentDownloaderService, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((SetTorrentLimitCoroutine) create(torrentDownloaderService, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((SetTorrentLimitCoroutine) create(torrentDownloaderService, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.limit;
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) this.service;
        switch (i) {
            case 0:
                // throwOnFailure rethrows if the coroutine was resumed with a failure, before the
                // session is touched.
                ResultKt.throwOnFailure(obj);
                torrentDownloaderService.getTorrentSession().setBigTorrentDownloadLimit(i2);
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                torrentDownloaderService.getTorrentSession().setBigTorrentUploadLimit(i2);
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                torrentDownloaderService.getTorrentSession().setMaxConnections(i2);
                return unit;
        }
    }
}
