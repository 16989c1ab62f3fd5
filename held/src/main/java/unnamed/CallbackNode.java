/*
 * Holds a handler and, on dispatch, passes itself to that handler's invoke when one is set;
 * subclasses supply accept for draw events.
 */
package unnamed;

public abstract class CallbackNode {
    public ProviderWrapper handler;
    
    public abstract void accept(DrawScope event);
    
    public ComposableProvider getHandler() {
        return this.handler;
    }
    
    public final void dispatch() {
        ComposableProvider provider = this.getHandler();
        if (provider != null) {
            provider.invoke(this);
        }
    }
    
    public void setHandler(ProviderWrapper value) {
        this.handler = value;
    }
}
