/*
 * A bound one-argument function reference that unboxes its argument to an int. It launches a
 * StartFeedAction for that index through the receiver view model's launchTask.
 */
package com.welvano.flud;

import unnamed.BaseViewModel;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import unnamed.UnaryFunction;

public final class StartFeedAtIndexFunction extends FunctionReference implements UnaryFunction {

    public StartFeedAtIndexFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted, and intValue truncates, so 2.9 becomes index 2.
        int intValue = ((Number) obj).intValue();
        BaseViewModel feedsViewModel = (FeedsMainActivity.FeedsViewModel) this.receiver;
        feedsViewModel.getClass();
        feedsViewModel.launchTask(new StartFeedAction(intValue, null));
        return Unit.INSTANCE;
    }
}
