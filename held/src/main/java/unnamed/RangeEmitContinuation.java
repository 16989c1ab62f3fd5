/*
 * Resumes a suspended ListStateHolder.scroll: invokeSuspend stores the resumed value, sets the top
 * bit of label and calls scroll again with null arguments, passing itself, which also carries the
 * collector and state slots.
 */
package unnamed;

public final class RangeEmitContinuation extends ContinuationImpl {
    public MutatePriority collector;
    public SuspendLambda state;
    public Object result;
    public int label;
    public final ListStateHolder owner;

    public RangeEmitContinuation(ListStateHolder listStateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = listStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scroll(null, null, this);
    }
}
