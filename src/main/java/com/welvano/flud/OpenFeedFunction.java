/*
 * A bound one-argument function reference that unboxes its argument to an int feed index. It
 * passes that index to the receiver view model's selectFeed and returns Unit.
 */
package com.welvano.flud;

import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import unnamed.UnaryFunction;

public final class OpenFeedFunction extends FunctionReference implements UnaryFunction {

    public OpenFeedFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ((FeedsMainActivity.FeedsViewModel) this.receiver).selectFeed(intValue);
        return Unit.INSTANCE;
    }
}
