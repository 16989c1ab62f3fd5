package com.welvano.flud;

import unnamed.BaseViewModel;
import unnamed.CleanFeedAction;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import unnamed.UnaryFunction;

public final class DeleteFeedFunction extends FunctionReference implements UnaryFunction {

    public DeleteFeedFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        BaseViewModel feedsViewModel = (FeedsMainActivity.FeedsViewModel) this.receiver;
        feedsViewModel.getClass();
        // The index is handed to CleanFeedAction in a launched coroutine, and this method
        // returns Unit without doing the work itself.
        feedsViewModel.launchTask(new CleanFeedAction(intValue, null));
        return Unit.INSTANCE;
    }
}
