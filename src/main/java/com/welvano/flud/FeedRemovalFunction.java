package com.welvano.flud;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import unnamed.BaseViewModel;
import unnamed.UnaryFunction;

/**
 * Bound reference on the feeds view model's removeFeed(I): the feed at the index is removed by the
 * service (RemoveFeedAction) in a launched coroutine.
 */
public final class FeedRemovalFunction extends FunctionReference implements UnaryFunction {

    public FeedRemovalFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BaseViewModel feedsViewModel = (FeedsMainActivity.FeedsViewModel) this.receiver;
        feedsViewModel.launchTask(new RemoveFeedAction(intValue, null));
        return Unit.INSTANCE;
    }
}
