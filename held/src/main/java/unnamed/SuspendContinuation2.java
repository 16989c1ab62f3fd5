/*
 * Frame for a suspending call on OperationRunner. On resume it stores the result, sets the sign
 * bit of label to mark that the frame is resuming, and calls owner.execute again with itself.
 */
package unnamed;

public final class SuspendContinuation2
extends ContinuationImpl{


        public Object resultValue;

        public ClassifierScope result;
        public final OperationRunner owner;
        public int label;
        public SuspendContinuation2(OperationRunner owner, ContinuationImpl completion) {
		super(completion);

            this.owner = owner;
        }
        @Override
        public final Object
        invokeSuspend(Object result)
        {
            this.resultValue = result;
            this.label |= Integer.MIN_VALUE;
            return this.owner.execute(this);
        }
    }
