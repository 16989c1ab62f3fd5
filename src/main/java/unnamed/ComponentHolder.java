package unnamed;

/**
 * Holds a delegate that is fixed at construction for subclasses to use.
 */
public abstract class ComponentHolder {
    public final bg2 delegate;

    public ComponentHolder(bg2 function2) {
        this.delegate = function2;
    }
}
