/*
 * Memoizes one delegate call: solve returns the stored result when both packed inputs match the
 * previous ones under PackedSize.areEqual and the layout direction is the same reference;
 * otherwise it asks the delegate and overwrites the stored entry.
 */
package unnamed;

public final class ValueCache implements ValueSolver {
    public final ValueSolverDelegate delegate;
    public PackedSize lastInput1;
    public PackedSize lastInput2;
    public PackedOffset lastResult;
    public LayoutDirection lastInterpolator;

    public ValueCache(ValueSolverDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long solve(long input1, long input2, AnchorBounds bounds, LayoutDirection layoutDirection) {
        PackedOffset cachedResult = this.lastResult;
        // Before the first solve, lastResult is null, so the first call always reaches the
        // delegate.
        if (cachedResult != null) {
            PackedSize cachedInput1 = this.lastInput1;
            if ((cachedInput1 != null ? PackedSize.areEqual(cachedInput1.packedValue, input1) : false) && this.lastInterpolator == layoutDirection) {
                PackedSize cachedInput2 = this.lastInput2;
                if ((cachedInput2 != null ? PackedSize.areEqual(cachedInput2.packedValue, input2) : false)) {
                    return cachedResult.packedValue;
                }
            }
        }
        long b = this.delegate.solve(input1, input2, bounds, layoutDirection);
        // The fields are written only after the delegate returns, so a throwing delegate leaves
        // the previous entry in place.
        this.lastInput1 = new PackedSize(input1);
        this.lastInterpolator = layoutDirection;
        this.lastInput2 = new PackedSize(input2);
        this.lastResult = new PackedOffset(b);
        return b;
    }
}
