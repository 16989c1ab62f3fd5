package unnamed;

import java.util.function.IntUnaryOperator;

/** The storage-moved step of the service's moving count (ContinuationCallback kind 2): one move fewer, never below 0. */
public final class StateUpdate implements IntUnaryOperator {
    @Override
    public int applyAsInt(int count) {
        return count > 0 ? count - 1 : count;
    }
}
