/*
 * Resumption frame for CombineFlow.collect: on resume it records the incoming result and calls
 * collect again with itself, so collect can continue where it suspended.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationImpl {
    public final CombineFlow flow;
    public int label;
    public Object result;

    public CollectContinuation2(CombineFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed before collect re-reads its
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
