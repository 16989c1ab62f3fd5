/*
 * Resumes a suspended emit: invokeSuspend stores the resumed value, sets the top bit of label, and
 * calls emitter.emit again with this continuation as its state.
 */
package unnamed;

public final class EmitContinuation2 extends ContinuationImpl {
    public final EmitHandler emitter;
    public Object result;
    public int label;

    public EmitContinuation2(EmitHandler emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
