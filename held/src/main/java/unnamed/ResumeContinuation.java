/*
 * Continuation frame for the owner's suspending resume call. When resumed, it saves the result,
 * sets the sign bit of label, and calls resume again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl
{
    public final ResumeOwner owner;
    public int label;
    public Object result;
    public ResumeState continuation;

    public ResumeContinuation(final ResumeOwner owner, final ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result)
    {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.resume(null, false, this);
    }
}
