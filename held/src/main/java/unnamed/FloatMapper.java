/*
 * Transforms a float in one of two ways: it passes the value to a wrapped FloatFunction, or it
 * maps the value through a ValueStateHolder and then updates that holder's two boolean states from
 * the sign of the result.
 */
package unnamed;

public final class FloatMapper implements FloatFunction {
    /**
     * 1 means delegate to the wrapped function; 0 means the ValueStateHolder path.
     */
    public final byte mode;
    public final Object target;

    public FloatMapper(final FloatFunction target, ScopeContext context) {
        this.target = target;
        this.mode = 1;
    }

    public FloatMapper(final ValueStateHolder target) {
        this.target = target;
        this.mode = (byte)0;
    }

    @Override
    public final float transform(final float f) {
        switch (this.mode) {
            default: {
                return ((FloatFunction) this.target).transform(f);
            }
            case 0: {
                // NaN returns 0 at once and leaves both states unchanged.
                if (Float.isNaN(f)) {
                    return 0.0f;
                }
                final ValueStateHolder valueStateHolder = (ValueStateHolder)this.target;
                final float floatValue = ((Number)valueStateHolder.valueMapper.invoke(f)).floatValue();
                // For a nonzero result exactly one state is true. For -2.5, focused becomes true
                // and hovered false. For 0, both become false.
                valueStateHolder.hoveredState.setValue(floatValue > 0.0f);
                valueStateHolder.focusedState.setValue(floatValue < 0.0f);
                return floatValue;
            }
        }
    }
}
