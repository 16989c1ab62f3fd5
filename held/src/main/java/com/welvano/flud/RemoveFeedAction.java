package com.welvano.flud;

import java.util.Collection;
import java.util.List;

import unnamed.Continuation;
import unnamed.FeedEntry;
import unnamed.FeedRegistry;
import unnamed.FeedRemovalTask;
import unnamed.Function2;
import unnamed.ResultKt2;
import unnamed.Strings;
import unnamed.SuspendLambda;
import unnamed.Unit;

/**
 * Coroutine body that removes the feed at a fixed index from the service's static feed registry.
 */
public final class RemoveFeedAction extends SuspendLambda implements Function2 {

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
        // Runs the body straight away with Unit as the resumed value, and always returns Unit
        // whatever invokeSuspend returns.
        RemoveFeedAction removeFeedAction = (RemoveFeedAction) create((TorrentDownloaderService) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeFeedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FeedEntry feedEntry;
        TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) this.service;
        ResultKt2.throwOnFailure(obj);
        int i = this.index;
        torrentDownloaderService.getClass();
        // If the registry is null, nothing is removed and the action does nothing.
        FeedRegistry feedRegistry = TorrentDownloaderService.feedRegistry;
        if (feedRegistry != null) {
            // Remove the entry under the list's lock; out-of-range indices are ignored
            synchronized ((List) feedRegistry.items) {
                if (i >= 0 && i < ((Collection) ((List) feedRegistry.items)).size()) {
                    feedEntry = (FeedEntry) ((List) feedRegistry.items).remove(i);
                } else {
                    feedEntry = null;
                }
            }
            // A null entry means the index was out of range. The removal task is enqueued only
            // after the list lock is released.
            if (feedEntry != null) {
                feedRegistry.enqueue(Strings.concat(feedEntry.name, "remove feed "), new FeedRemovalTask(feedRegistry, feedEntry, null, (byte) 2));
            }
        }
        return Unit.INSTANCE;
    }
}
