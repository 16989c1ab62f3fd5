package com.welvano.flud;

import unnamed.Continuation;
import unnamed.Function2;
import unnamed.ResultKt2;
import unnamed.SuspendLambda;
import unnamed.Unit;

/**
 * Coroutine body that starts one feed, by index, on the service.
 */
public final class StartFeedAction extends SuspendLambda implements Function2 {

    public Object service;
    public final int $index;

    public StartFeedAction(int i, Continuation continuation) {
        super(2, continuation);
        this.$index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance with the same index and the service bound as the
        // receiver.
        StartFeedAction startFeedAction = new StartFeedAction(this.$index, continuation);
        startFeedAction.service = obj;
        return startFeedAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartFeedAction startFeedAction = (StartFeedAction) create((TorrentDownloaderService) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startFeedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) this.service;
        ResultKt2.throwOnFailure(obj);
        // The index is passed through unchecked here. Removal, by contrast, checks the range.
        torrentDownloaderService.startFeed(this.$index);
        return Unit.INSTANCE;
    }
}
