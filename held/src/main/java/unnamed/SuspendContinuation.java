/*
 * Continuation that keeps ResourceKt.awaitWithTimeout's state while suspended; resuming stores the
 * result, sets the sign bit of label and re-enters awaitWithTimeout with null and zero arguments
 * besides itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public long timeoutMillis;
   public UnaryFunction collector;
   public FlowHandle flowState;

   public SuspendContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ResourceKt.awaitWithTimeout(null, 0L, null, this);
   }
}
