package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/** A switch's change (kind 14): the state takes the new value. */
public final class ToggleStateLambda implements Function1 {
    public final MutableState state;
    public final byte kind;

    public ToggleStateLambda(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return kotlin.Unit.INSTANCE;
    }
}
