/*
 * Holds the resume state for rl.M: invokeSuspend stores the result, sets the sign bit of
 * resultMarker and calls rl.M again with this object.
 */
package unnamed;

public final class SuspendingInvokeState extends m01 {
    public xu4 flow;
    public Object result;
    public int resultMarker;

    public SuspendingInvokeState(l01 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultMarker |= Integer.MIN_VALUE;
        return rl.M(null, 0.0f, this);
    }
}
