/*
 * Step that copies the object at index 0 of the incoming message to the output and leaves the
 * other arguments untouched; DEFAULT is one shared instance built with 0, 1, 1.
 */
package unnamed;

public final class FirstElementStep extends IndexedCombiner {
    public static final FirstElementStep DEFAULT = new FirstElementStep(0, 1, 1);

    @Override
    public final void process(MessageReader dataIn, ChunkSource chunks, DataSink dataOut,
                        ColumnTracker columns, SelectionContext selection) {
        dataOut.put(dataIn.getObject(0));
    }

    public FirstElementStep(int first, int second, int third) {
        super(first, second, third);
    }
}
