/*
 * Shared serializer for Short under the descriptor name kotlin.Short. deserialize boxes the short
 * that decoder.p() reads, and serialize writes through encoder.v.
 */
package unnamed;

public final class ShortSerializer implements j33 {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final yn4 DESCRIPTOR = new yn4("kotlin.Short", tn4.r);

    @Override
    public final Object deserialize(ca1 decoder) {
        decoder.getClass();
        return Short.valueOf(decoder.p());
    }

    @Override
    public final ue5 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(au1 encoder, Object obj) {
        // Any Number is accepted and narrowed, so Integer 70000 is written as 4464.
        short shortValue = ((Number) obj).shortValue();
        encoder.getClass();
        encoder.v(shortValue);
    }
}
