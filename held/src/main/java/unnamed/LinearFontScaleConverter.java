/*
 * Immutable value type: scale multiplies by fontScale and unscale divides by it, so each undoes
 * the other. For example, with 1.5, scale(10) gives 15 and unscale(15) gives 10.
 */
package unnamed;

/**
 * A [FontScaleConverter] that scales a dimension linearly by a font scale factor and back.
 */
public final class LinearFontScaleConverter implements FontScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * A fontScale of 0 makes this return Infinity, or NaN for a value of 0, under float division.
     */
    @Override
    public final float unscale(float value) {
        return value / this.fontScale;
    }

    @Override
    public final float scale(float value) {
        return value * this.fontScale;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter linearFontScaleConverter = (LinearFontScaleConverter) that;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        if (Float.compare(this.fontScale, linearFontScaleConverter.fontScale) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + this.fontScale + ")";
    }
}
