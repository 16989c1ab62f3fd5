/*
 * Bound reference taking no arguments; invoke removes the top screen key from the receiver
 * PreferenceViewModel's stack and returns Unit, so popping an already empty stack throws
 * NoSuchElementException.
 */
package com.welvano.flud.preferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class ClearScreenStackRefI extends FunctionReference implements Function0 {
    public ClearScreenStackRefI(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ((MainPreferenceActivity.PreferenceViewModel) this.receiver).clearScreenStack();
        return Unit.INSTANCE;
    }
}
