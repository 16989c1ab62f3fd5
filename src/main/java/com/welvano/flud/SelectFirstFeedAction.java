/*
 * A suspend lambda that, when run, selects the first feed in the activity's view model if the
 * feeds state holds a non-empty list. It keeps the activity and the MutableState as fields. create
 * builds a new instance with the same two fields and does not store its CoroutineScope argument.
 */
package com.welvano.flud;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SelectFirstFeedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FeedsMainActivity activity;
    public final MutableState feeds;

    public SelectFirstFeedAction(FeedsMainActivity feedsMainActivity, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.activity = feedsMainActivity;
        this.feeds = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectFirstFeedAction(this.activity, this.feeds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectFirstFeedAction selectFirstFeedAction = (SelectFirstFeedAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectFirstFeedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = FeedsMainActivity.initialIndex;
        // The list is read at run time, not when the lambda is built. An empty list leaves the
        // selection untouched. With three feeds, selectFeed is called with 0.
        if (!((Collection) ((List) this.feeds.getValue())).isEmpty()) {
            this.activity.getViewModel().selectFeed(0);
        }
        return Unit.INSTANCE;
    }
}
