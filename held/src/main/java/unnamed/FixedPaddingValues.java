/*
 * Holds four fixed, non-negative padding values and answers the Padding queries from them, mapping
 * start and end to physical sides by the layout direction. Equality compares all four through
 * DpValues.isEqual, and hashCode and toString cover the same four fields.
 */
package unnamed;

public final class FixedPaddingValues
implements Padding {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    @Override
    public final float calculateEndPadding(WritingDirection layoutDirection) {
        if (layoutDirection == WritingDirection.Ltr) {
            return this.end;
        }
        return this.start;
    }

    @Override
    public final float calculateStartPadding(WritingDirection layoutDirection) {
        if (layoutDirection == WritingDirection.Ltr) {
            return this.start;
        }
        return this.end;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FixedPaddingValues) {
            FixedPaddingValues padding = (FixedPaddingValues) other;
            if (DpValues.isEqual(this.start, padding.start) && DpValues.isEqual(this.top, padding.top) && DpValues.isEqual(this.end, padding.end) && DpValues.isEqual(this.bottom, padding.bottom)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final float getBottom() {
        return this.bottom;
    }

    @Override
    public final float getTop() {
        return this.top;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order start, top, end, bottom with multiplier 31, and the
        // bottom hash is added last rather than multiplied.
        int n3 = Float.hashCode(this.start);
        int n4 = StringFormatter.hashCombine(n3 * 31, 31, this.top);
        n3 = StringFormatter.hashCombine(n4, 31, this.end);
        return Float.hashCode(this.bottom) + n3;
    }

    public FixedPaddingValues(float f, float f2, float f3, float f4) {
        this.start = f;
        this.top = f2;
        this.end = f3;
        this.bottom = f4;
        // The non-short-circuit & evaluates all four comparisons. A negative value, or NaN because
        // every comparison with NaN is false, reaches Requirements.check with the message. The
        // fields are already assigned when the check runs.
        boolean bl = f >= 0.0f & f2 >= 0.0f & f3 >= 0.0f;
        if ((bl & f4 >= 0.0f) == false) {
            Requirements.check("Padding must be non-negative");
        }
    }

    @Override
    public final String toString() {
        String string = "PaddingValues(start=";
        String string2 = ", top=";
        String string3 = ", end=";
        String string4 = ", bottom=";
        String string5 = DpValues.toDpString(this.start);
        String string6 = DpValues.toDpString(this.top);
        String string7 = DpValues.toDpString(this.end);
        String string8 = DpValues.toDpString(this.bottom);
        return StringConcat.join(CloseableUtils.joinFirst(string, string5, string2, string6, string3), string7, string4, string8, ")");
    }
}
