/*
 * A bound, no-argument function reference. It launches a StartAllFeedsAction through the receiver
 * view model's launchTask and returns Unit once launchTask returns.
 */
package com.welvano.flud;

import unnamed.BaseViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class StartAllFunction extends FunctionReference implements Function0 {

    public StartAllFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        BaseViewModel feedsViewModel = (FeedsMainActivity.FeedsViewModel) this.receiver;
        feedsViewModel.getClass();
        // The action starts with no continuation and no service. Its service field is set only on
        // the copy that create makes.
        feedsViewModel.launchTask(new StartAllFeedsAction(2, null));
        return Unit.INSTANCE;
    }
}
