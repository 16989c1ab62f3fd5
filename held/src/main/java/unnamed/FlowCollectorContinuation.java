/*
 * Suspended state of the animation state's collect call; on resumption it saves the result, marks
 * label and re-enters collect with this continuation.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public float savedValue;
    public Object result;
    public int label;
    public final AnimationState animationState;

    public FlowCollectorContinuation(AnimationState animationState, ContinuationImpl continuation) {
        super(continuation);
        this.animationState = animationState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so collect can read the resumed value on re-entry.
        this.result = obj;
        // The sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.animationState.collect(this);
    }
}
