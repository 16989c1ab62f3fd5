/*
 * A stage that takes two object arguments and no int arguments; execute casts argument 0 to a
 * one-argument function and calls it with argument 1 cast to a composition handle.
 */
package unnamed;

public final class InvokeFirstArgStage extends IndexedCombiner {
    public static final InvokeFirstArgStage DEFAULT = new InvokeFirstArgStage(0, 2, 1);

    public InvokeFirstArgStage(int intArgCount, int objectArgCount, int flags) {
        super(intArgCount, objectArgCount, flags);
    }

    @Override
    public final void execute(MessageReader bundle, NodeApplier context, SlotEditor coroutineContext, RememberHandler sink, OperationContext input) {
        ((UnaryFunction) bundle.getArg(0)).invoke((CompositionHandle) bundle.getArg(1));
    }
}
