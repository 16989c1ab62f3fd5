/*
 * Continuation for a collector's emit: on resume it stores the result, marks label and calls emit
 * again with itself.
 */
package unnamed;

public final class EmitContinuation extends m01 {
    public ce collector;
    public Object collector2;
    public int label;
    public Object item;
    public final ce collector3;

    public EmitContinuation(ce flowCollector, l01 continuation) {
        super(continuation);
        this.collector3 = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.collector2 = obj;
        // Setting the sign bit leaves the other bits of label intact and gives the re-entered emit
        // a flag it can test.
        this.label |= Integer.MIN_VALUE;
        return this.collector3.emit(null, this);
    }
}
