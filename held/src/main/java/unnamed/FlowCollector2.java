/*
 * Flow2 that hands getFlow() to a block. It passes the coroutine suspend marker through and
 * otherwise returns Unit.
 */
package unnamed;

public interface FlowCollector2 extends Flow2 {
    dramerex.FlowSource getFlow();

    default Object collectTo(BinaryFunction block, ContinuationFrame continuation) {
        Object result = block.invoke(getFlow(), continuation);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
