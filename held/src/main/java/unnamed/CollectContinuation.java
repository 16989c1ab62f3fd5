/*
 * Resume frame for SharedFlowSource.collect. invokeSuspend stores the resumed value, sets the sign
 * bit of label, and then calls collect again with a null collector and this frame.
 */
package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final SharedFlowSource flow;

    public CollectContinuation(SharedFlowSource parent, Resumable completion) {
        super(completion);
        this.flow = parent;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
