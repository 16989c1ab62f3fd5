/*
 * Continuation frame for collecting a shared flow. On resume it keeps the incoming value, marks
 * the state and calls collect again with a null collector and itself.
 */
package unnamed;

public final class FlowCollectContinuation extends SuspendFrame {
    public final SharedFlowSource flow;
    public int stateFlags;
    public Object value;

    public FlowCollectContinuation(SharedFlowSource flow, Resumable obj) {
        super(obj);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flag the call as a resumption of this frame.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
