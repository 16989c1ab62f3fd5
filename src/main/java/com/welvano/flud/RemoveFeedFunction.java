/*
 * A bound one-argument function reference that unboxes its argument to an int. It passes that int
 * to the receiver view model's expandFeed and returns Unit.
 */
package com.welvano.flud;

import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import unnamed.UnaryFunction;

public final class RemoveFeedFunction extends FunctionReference implements UnaryFunction {

    public RemoveFeedFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ((FeedsMainActivity.FeedsViewModel) this.receiver).expandFeed(intValue);
        return Unit.INSTANCE;
    }
}
