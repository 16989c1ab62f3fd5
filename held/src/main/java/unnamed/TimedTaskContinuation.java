/*
 * Re-enters TimedTask.run with 0L and this continuation when a suspended call resumes, keeping the
 * resumed value in result.
 */
package unnamed;

public final class TimedTaskContinuation extends FunctionContinuation {
    public final TimedTask task;
    public Object result;
    public int label;

    public TimedTaskContinuation(TimedTask task, FunctionContinuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label and leaves its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.task.run(0L, this);
    }
}
