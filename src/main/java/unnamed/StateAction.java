package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Writes a state, by kind: 16 takes the value it is given (the add button's expanded flag), 21 clears the state
 * (null), 22 and 23 set it false.
 */
public final class StateAction implements Function0, Function1 {
    public final MutableState state;
    public final byte kind;

    public StateAction(Object state, byte kind) {
        this.state = (MutableState) state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(kind == 21 ? null : Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
