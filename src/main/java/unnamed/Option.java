/*
 * Handles three option cases: only SomeOption carries a value, while AbsentOption and NoneOption
 * yield null from getOrNull and pass through map unchanged.
 */
package unnamed;

public abstract class Option {
    public final Object getOrNull() {
        if (this instanceof AbsentOption) {
            return null;
        }
        // NoneOption is matched by equals against its singleton, not by type.
        if (equals(NoneOption.INSTANCE)) {
            return null;
        }
        if (this instanceof SomeOption) {
            return ((SomeOption) this).value;
        }
        // Any other subclass reaches ActionFallback.noWhenBranchMatched; null is returned only if
        // that call returns.
        ActionFallback.noWhenBranchMatched();
        return null;
    }

    public final Object getValueOrNull() {
        return getOrNull();
    }

    public final Option map(UnaryFunction unaryFunction) {
        if (this instanceof AbsentOption) {
            return AbsentOption.INSTANCE;
        }
        NoneOption none = NoneOption.INSTANCE;
        if (equals(none)) {
            return none;
        }
        if (this instanceof SomeOption) {
            return new SomeOption(unaryFunction.invoke(((SomeOption)this).value));
        }
        ActionFallback.noWhenBranchMatched();
        return null;
    }
}
