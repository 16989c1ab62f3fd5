package unnamed;

import kotlin.jvm.functions.Function0;

/** The first value of a saved state, by kind: 3 false, 4 an empty text, 5 nothing (null). */
public final class StateInitializer implements ComposableAction {
    public final byte kind;

    public StateInitializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                return StateFactory.mutableStateOf(Boolean.FALSE);
            case 4:
                return StateFactory.mutableStateOf("");
            default:
                return StateFactory.mutableStateOf(null);
        }
    }
}
