package com.welvano.flud;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class ProcessFeedListAction extends FunctionReference implements Function0 {

    public ProcessFeedListAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        // The last destination is taken off the current filterOptions list (back from a feed), and no new value is
        // assigned to the flow.
        CollectionsKt.removeLast((List) ((FeedsMainActivity.FeedsViewModel) this.receiver).filterOptions.getValue());
        return Unit.INSTANCE;
    }
}
