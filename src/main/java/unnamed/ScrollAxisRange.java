/*
 * Holds two suppliers for a scroll axis's value and maximum; toString calls both each time, so the
 * text shows current values, with reverseScrolling always printed as false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollAxisRange {
    public final Function0 maxValueProvider;
    public final Function0 valueProvider;

    public ScrollAxisRange(Function0 value, Function0 maxValue) {
        this.valueProvider = value;
        this.maxValueProvider = maxValue;
    }

    @Override
    public final String toString() {
        Object value = this.valueProvider.invoke();
        Object maxValue = this.maxValueProvider.invoke();
        return "ScrollAxisRange(value=" + value + ", maxValue=" + maxValue + ", reverseScrolling=false)";
    }
}
