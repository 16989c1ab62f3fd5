/*
 * Serializes boolean arrays through the shared ArrayLikeSerializer logic: the size comes from the
 * array length, and each decoded element is appended to a growable BooleanArrayBuilder.
 */
package unnamed;

public final class BooleanArraySerializer extends ArrayLikeSerializer {
    public static final BooleanArraySerializer INSTANCE = new BooleanArraySerializer(BooleanDescriptor.INSTANCE);

    public BooleanArraySerializer(KSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int collectionSize(Object object) {
        boolean[] arg = (boolean[]) object;
        // getClass() is called only so that a null array throws a NullPointerException here.
        arg.getClass();
        return arg.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int n, Object obj) {
        BooleanArrayBuilder builder = (BooleanArrayBuilder) obj;
        builder.getClass();
        boolean z = compositeDecoder.decodeBooleanElement(descriptor, n);
        // Capacity is ensured first because position may equal the buffer length; position is then
        // advanced, and the element is stored at the old position.
        ArrayBuilders.ensureCapacity(builder);
        boolean[] zArr = builder.buffer;
        int i = builder.position;
        builder.position = i + 1;
        zArr[i] = z;
    }
}
