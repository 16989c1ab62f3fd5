/*
 * Sets the held state to null each time it is invoked; the kind argument is accepted but not kept.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Clears the state (a dismissed message). */
public final class StateSetterLambda implements Function0<Unit> {
    public final MutableState state;

    public StateSetterLambda(MutableState state, byte kind) {
        this.state = state;
    }

    @Override
    public Unit invoke() {
        // Readers of the state see null on their next read or recomposition.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
