/*
 * Continuation frame for waiting on a delay source. On resume it stores the result, marks the
 * state and calls await again with a zero delay and itself as the continuation.
 */
package unnamed;

public final class DelayedResumeContinuation extends SuspendFrame {
    public HeldValue held;
    public final DelaySource delaySource;
    public Object result;
    public int stateFlags;
    public DelayedResumeContinuation(DelaySource delaySource, SuspendFrame frame) {
        super(frame);
        this.delaySource = delaySource;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as a resumption of this frame.
        this.stateFlags |= 0x80000000;
        return this.delaySource.await(0L, this);
    }
}
