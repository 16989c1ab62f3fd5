/*
 * Forwards the first three values of a message, d(0), d(1) and d(2), to the ValueCombiner in that
 * order; only the reader and the combiner are used.
 */
package unnamed;

public final class TripleIndexDispatcher extends IndexedCombiner {
    public static final TripleIndexDispatcher DEFAULT = new TripleIndexDispatcher(3, 0, 2);

    public TripleIndexDispatcher(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void a(MessageReader messageReader, ValueCombiner valueCombiner, ContextSnapshot contextSnapshot, DispatchState dispatchState, IndexList indexList) {
        valueCombiner.a(messageReader.d(0), messageReader.d(1), messageReader.d(2));
    }
}
