/*
 * Base for listeners that are bound to and unbound from an event owner.
 */
package unnamed;

public abstract class ViewEventListenerBase {
    public Converters listener;

    public abstract void onBind(EventOwner owner);

    public abstract void onUnbind(EventOwner owner);
}
