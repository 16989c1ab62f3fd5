/*
 * A suspend lambda that calls refreshFeed on the service for every index of the shared
 * FeedManager's feed list. create stores the service argument in a new instance, and invoke runs
 * that instance's body once.
 */
package com.welvano.flud;

import java.util.List;

import kotlin.coroutines.Continuation;
import unnamed.FeedManager;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class StartAllFeedsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object service;

    public StartAllFeedsAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 is passed here because the constructor hands its int straight to SuspendLambda
        // as the arity.
        StartAllFeedsAction startAllFeedsAction = new StartAllFeedsAction(2, continuation);
        startAllFeedsAction.service = obj;
        return startAllFeedsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartAllFeedsAction startAllFeedsAction = (StartAllFeedsAction) create((TorrentDownloaderService) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startAllFeedsAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) this.service;
        ResultKt.throwOnFailure(obj);
        torrentDownloaderService.getClass();
        FeedManager feedRegistry = TorrentDownloaderService.broadcastManager;
        // The size is read once, before the loop and without the list's lock. A null manager gives
        // a size of 0 and no refresh. With three feeds, refreshFeed receives 0, 1 and 2.
        int size = feedRegistry != null ? ((List) feedRegistry.feeds).size() : 0;
        for (int i = 0; i < size; i++) {
            torrentDownloaderService.refreshFeed(i);
        }
        return Unit.INSTANCE;
    }
}
