/*
 * Exposes one shared FlowBuilders subclass instance through INSTANCE, adding no members.
 */
package unnamed;

public final class SharedInstanceHolder extends FlowBuilders {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
