/*
 * Keeps the label and last result used to resume il's N. invokeSuspend stores the resumed value,
 * sets label's sign bit and calls owner.N with a null first argument.
 */
package unnamed;

public final class SuspendedContinuation extends m01 {
    public Object result;
    public int label;
    public final il owner;

    public SuspendedContinuation(il owner, m01 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Reports whatever N returns, suspension included.
        return this.owner.N(null, this);
    }
}
