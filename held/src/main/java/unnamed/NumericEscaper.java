/*
 * Escaper bound to a fixed range of int code points, built by boxing min and max into a
 * ValueRange.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Comparator;

/**
 * Writes code points inside the range as decimal character references, for example 233 becomes
 * "&#233;". It returns false for all others.
 */
public final class NumericEscaper extends CodePointEscaper {
    public final ValueRange range;

    public NumericEscaper(int min, int max) {
        Integer minValue = min;
        Integer maxValue = max;
        this.range = new ValueRange(minValue, maxValue);
    }

    @Override
    public final boolean escape(int codePoint, StringWriter writer) throws IOException {
        Integer value = codePoint;

        ValueRange range = this.range;
        Comparator comparator = range.comparator;
        // Both bounds are inclusive, judged by the range's own comparator. With range 160..255,
        // the values 160 and 255 are written out and 159 is not.
        boolean isInRange = comparator.compare(value, range.minimum) > -1 && comparator.compare(value, range.maximum) < 1;
        if (isInRange) {
            writer.write("&#");
            // Radix 10 gives plain decimal digits with no padding.
            writer.write(Integer.toString(codePoint, 10));
            writer.write(';');
            return true;
        }
        return false;
    }
}
