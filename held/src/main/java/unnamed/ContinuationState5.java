/*
 * Keeps the locals of jj5.d (two fractions, three long times and the last result) across
 * suspension. invokeSuspend saves the resumed value, sets label's sign bit and calls d again with
 * this object.
 */
package unnamed;

public final class ContinuationState5 extends m01 {
    public int label;
    public float fraction;
    public float targetFraction;
    public long elapsedTime;
    public long endTime;
    public long totalDuration;
    public Object result;
    public final jj5 this$0;

    public ContinuationState5(jj5 owner, m01 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(this);
    }
}
