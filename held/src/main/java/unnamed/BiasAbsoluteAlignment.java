/*
 * Places content inside a container at a fixed horizontal bias and a zero vertical offset, on
 * sizes packed as two 32-bit ints in one long, with the high half horizontal and the low half
 * vertical. Equality, hashing and text depend on horizontalBias alone.
 */
package unnamed;

public final class BiasAbsoluteAlignment implements PositionAligner {
    public final float horizontalBias;

    public BiasAbsoluteAlignment(float f) {
        this.horizontalBias = f;
    }

    @Override
    public final long align(long size, long anotherSize, LayoutDirection layoutDirection) {
        int result = (int) (size >> 32);
        int anotherResult = (int) (anotherSize >> 32);
        // Free space per axis is container minus content, and it goes negative when the content is
        // larger: 300 inside 100 gives -200.
        long result1 = anotherResult - result;
        int secondResult = (int) (size & 0xFFFFFFFF);
        int anotherSecondResult = (int) (anotherSize & 0xFFFFFFFF);
        int secondResult1 = anotherSecondResult - secondResult;
        long result2 = result1 << 32 | secondResult1 & 0xFFFFFFFFL;
        int firstResult = (int) (result2 >> 32);
        float v = firstResult / 2.0f;
        // Bias -1 maps to 0, 0 to the middle and 1 to the full free space: free space 200 with
        // bias 0.5 gives 1.5 * 100 = 150.
        float v1 = (1.0f + horizontalBias) * v;
        // The vertical half always comes out as zero, which matches the vertical bias of -1 that
        // toString reports, since 1 + -1 is 0.
        long v2 = (long) Math.round(v1) << 32 | Math.round(0 * (((int) (result2 & 0xFFFFFFFF)) / 2.0f)) & 0xFFFFFFFFL;
        return v2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare treats two NaN biases as equal but keeps 0.0f and -0.0f apart.
        return (obj instanceof BiasAbsoluteAlignment) && Float.compare(this.horizontalBias, ((BiasAbsoluteAlignment) obj).horizontalBias) == 0;
    }

    @Override
    public final int hashCode() {
        // -1082130432 is Float.hashCode(-1.0f), the fixed vertical bias
        return Float.hashCode(this.horizontalBias) * 31 - 1082130432;
    }

    @Override
    public final String toString() {
        float f = this.horizontalBias;
        StringBuilder sb = new StringBuilder();
        sb.append("BiasAbsoluteAlignment(horizontalBias=");
        sb.append(f);
        sb.append(", verticalBias=");
        sb.append(-1.0f);
        sb.append(')');
        return sb.toString();
    }
}
