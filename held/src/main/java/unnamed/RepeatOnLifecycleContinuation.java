/*
 * Suspended state of repeatOnLifecycle; on resumption it stores the result, marks label and
 * re-enters the function with null arguments and this continuation, so the function must restore
 * its work from this object's fields.
 */
package unnamed;

public final class RepeatOnLifecycleContinuation extends ContinuationImpl {
    public FlowSource flowSource;
    public MutexLock mutexLock;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so repeatOnLifecycle can read the resumed value on re-entry.
        this.result = obj;
        // The sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return RepeatOnLifecycleKt.repeatOnLifecycle(null, null, this);
    }

    public RepeatOnLifecycleContinuation(Continuation continuation) {
        super(continuation);
    }
}
