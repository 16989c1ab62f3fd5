package unnamed;

import kotlin.jvm.functions.Function0;

/** The first value of a saved message state: none. */
public final class InitialValueLambda implements Function0<Object> {
    public InitialValueLambda(byte kind) {
    }

    @Override
    public Object invoke() {
        return StateFactory.mutableStateOf(null);
    }
}
