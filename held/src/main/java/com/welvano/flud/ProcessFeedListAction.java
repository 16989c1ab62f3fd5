package com.welvano.flud;

import java.util.List;

import unnamed.Context2;
import unnamed.FunctionReference;
import unnamed.ListOps;
import unnamed.Unit;

public final class ProcessFeedListAction extends FunctionReference implements Context2 {

    public ProcessFeedListAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        // The current filterOptions list is handed to ListOps.clearAll, and no new value is
        // assigned to the flow.
        ListOps.clearAll((List) ((FeedsMainActivity.FeedsViewModel) this.receiver).filterOptions.getValue());
        return Unit.INSTANCE;
    }
}
