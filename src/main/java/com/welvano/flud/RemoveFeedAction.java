/*
 * A suspend lambda that removes the feed at a fixed index from the service's shared FeedManager
 * list. It then hands the removed entry to the manager as a named FeedRemovalTask. create copies
 * the index into a fresh instance and stores the service argument there. invoke runs that copy
 * once through invokeSuspend. The bounds check and the removal share one monitor, so the size
 * checked is still the size at removal.
 */
package com.welvano.flud;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import unnamed.FeedListItem;
import unnamed.FeedManager;
import unnamed.FeedRemovalTask;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class RemoveFeedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the coroutine's first argument, set by create. invokeSuspend casts it to
     * TorrentDownloaderService.
     */
    public Object service;
    public final int index;

    public RemoveFeedAction(int i, Continuation continuation) {
        super(2, continuation);
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveFeedAction removeFeedAction = new RemoveFeedAction(this.index, continuation);
        removeFeedAction.service = obj;
        return removeFeedAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveFeedAction removeFeedAction = (RemoveFeedAction) create((TorrentDownloaderService) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeFeedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FeedListItem feedEntry;
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) this.service;
        ResultKt.throwOnFailure(obj);
        int i = this.index;
        torrentDownloaderService.getClass();
        // The manager comes from a static field on the service class, not from the instance. If it
        // is null, nothing is removed and Unit is returned.
        FeedManager feedRegistry = TorrentDownloaderService.broadcastManager;
        if (feedRegistry != null) {
            // Remove the entry under the list's lock; out-of-range indices are ignored
            synchronized ((List) feedRegistry.feeds) {
                if (i >= 0 && i < ((Collection) ((List) feedRegistry.feeds)).size()) {
                    feedEntry = (FeedListItem) ((List) feedRegistry.feeds).remove(i);
                } else {
                    feedEntry = null;
                }
            }
            if (feedEntry != null) {
                // The task is launched after the lock is released, and only when an entry was
                // actually removed. For an entry id of 7, the task label is "remove feed 7".
                feedRegistry.launchTask("remove feed " + feedEntry.id, new FeedRemovalTask(feedRegistry, feedEntry, null, (byte) 2));
            }
        }
        return Unit.INSTANCE;
    }
}
