/*
 * Continuation that carries the locals of ResourceKt2.runWithState across a suspension; on resume
 * it saves the result, sets the sign bit of flags and calls runWithState again with only itself.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl {
   public int flags;
   public int position;
   public int limit;
   public Object output;
   public int step;
   public Object input;
   public ListStateHolder source;

   public SuspendCallContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.output = result;
      this.flags |= Integer.MIN_VALUE;
      return ResourceKt2.runWithState(null, null, this);
   }
}
