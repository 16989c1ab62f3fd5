/*
 * A suspend lambda that refreshes the single feed at a fixed index through the service passed as
 * its first argument. create copies $index and that service into a new instance, and invoke runs
 * it once.
 */
package com.welvano.flud;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class StartFeedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object service;
    public final int $index;

    public StartFeedAction(int i, Continuation continuation) {
        super(2, continuation);
        this.$index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        // No bounds check is made here; the index goes straight to refreshFeed. Any range handling
        // is left to that method.
        torrentDownloaderService.refreshFeed(this.$index);
        return Unit.INSTANCE;
    }
}
