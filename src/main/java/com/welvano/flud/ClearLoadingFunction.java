/*
 * A bound, no-argument function reference. Its invoke sets the receiver view model's expandedState
 * flow to a LoadingState built with false and returns Unit.
 */
package com.welvano.flud;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import unnamed.LoadingState;

public final class ClearLoadingFunction extends FunctionReference implements Function0 {

    public ClearLoadingFunction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        MutableStateFlow mutableStateFlow = ((FeedsMainActivity.FeedsViewModel) this.receiver).expandedState;
        // Retry until the new state is swapped in atomically
        while (true) {
            Object value = mutableStateFlow.getValue();
            LoadingState loadingState = (LoadingState) value;
            // compareAndSet compares against the value just read. If another writer changed the
            // flow in between, it fails and the loop reads again, so a concurrent update is never
            // silently overwritten.
            if (mutableStateFlow.compareAndSet(value, new LoadingState(false))) {
                return Unit.INSTANCE;
            }
        }
    }
}
