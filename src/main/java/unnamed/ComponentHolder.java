/*
 * Abstract base that keeps the Function2 given at construction in the final delegate field.
 */
package unnamed;

public abstract class ComponentHolder {
    public final kotlin.jvm.functions.Function2 delegate;

    public ComponentHolder(kotlin.jvm.functions.Function2 function2) {
        this.delegate = function2;
    }
}
