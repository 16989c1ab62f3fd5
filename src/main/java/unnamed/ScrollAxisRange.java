package unnamed;

public final class ScrollAxisRange {
    public final Context2 maxValueProvider;
    public final Context2 valueProvider;

    public ScrollAxisRange(Context2 value, Context2 maxValue) {
        this.valueProvider = value;
        this.maxValueProvider = maxValue;
    }

    @Override
    public final String toString() {
        // Both providers are called on every toString, so the text shows their current values.
        Object value = this.valueProvider.invoke();
        Object maxValue = this.maxValueProvider.invoke();
        return "ScrollAxisRange(value=" + value + ", maxValue=" + maxValue + ", reverseScrolling=false)";
    }
}
