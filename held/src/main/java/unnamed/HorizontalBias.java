package unnamed;

/**
 * Places content by a bias where -1 is the start edge, 0 the centre and 1 the end edge of the free
 * space.
 */
public final class HorizontalBias implements Alignment {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    /**
     * Calculates horizontal offset with proper LTR/RTL support
     *
     * @param size Size of the content item
     * @param space Total available space
     * @param layoutDirection Layout direction for proper alignment
     * @return Computed horizontal position
     */
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        // In right-to-left layout the bias is negated, so the same value lands on the mirrored
        // side.
        float calculatedBias = layoutDirection == LayoutDirection.Ltr ? bias : -1 * bias;
        // Example: size 20 and space 100 leave 40 per side, so bias -1 gives 0, bias 0 gives 40
        // and bias 1 gives 80.
        return Math.round((1f + calculatedBias) * ((space - size) / 2f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }

        HorizontalBias other = (HorizontalBias) obj;
        // Float.compare keeps equals consistent with Float.hashCode, including NaN and signed
        // zero.
        return Float.compare(bias, other.bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(bias);
    }


    @Override
    public final String toString() {
        return "Horizontal(bias=" + bias + ")";
    }
}
