/*
 * Base for dispatchers that sit in a context as its interceptor entry, registered under
 * ComposeRegistry.INTERCEPTOR_KEY. get and minusKey answer both for that key and for a
 * PolymorphicKey that equals this entry's key or names it as topmostKey. dispatch forwards to
 * DefaultContext.DEFAULT, and dispatchYield routes through IndexListener.dispatchSafely.
 * limitedParallelism checks the count and then wraps this dispatcher in a BoundedDispatcher with
 * the given name.
 */
package unnamed;

public abstract class CoroutineDispatcher extends ContextEntryBase implements ContextEntry
{
    /**
     * Pairs the interceptor key with a TypedLambda that serves as safeCast when lookups use this
     * polymorphic key.
     */
    public static final PolymorphicKey Key;
    
    static {
        Key = new PolymorphicKey(ComposeRegistry.INTERCEPTOR_KEY, new TypedLambda((byte)23));
    }
    
    public CoroutineDispatcher() {
        super(ComposeRegistry.INTERCEPTOR_KEY);
    }
    
    public void dispatch(final ContextElement contextElement, final Runnable runnable) {
        DefaultContext.DEFAULT.dispatch(contextElement, runnable);
    }
    
    public void dispatchYield(final ContextElement contextElement, final Runnable runnable) {
        IndexListener.dispatchSafely(this, contextElement, runnable);
    }
    
    @Override
    public final ContextEntry get(final ContextKey requestedKey) {
        if (requestedKey instanceof PolymorphicKey) {
            final PolymorphicKey polymorphicKey = (PolymorphicKey)requestedKey;
            final ContextKey key = this.getKey();
            // A PolymorphicKey matches only if it is this entry's own key or names that key as
            // topmostKey. Any other polymorphic key yields null.
            if (key != polymorphicKey) {
                if (polymorphicKey.topmostKey != key) {
                    return null;
                }
            }
            // safeCast decides whether this instance fits the requested subtype. A null or
            // non-entry result falls through to the final return null.
            final ContextEntry entry = (ContextEntry)polymorphicKey.safeCast.invoke((Object)this);
            if (entry instanceof ContextEntry) {
                return entry;
            }
        }
        else if (ComposeRegistry.INTERCEPTOR_KEY == requestedKey) {
            return (ContextEntry)this;
        }
        return null;
    }
    
    public boolean isDispatchNeeded(final ContextElement contextElement) {
        // InlineDispatcher subclasses report that no dispatch is needed; any other subclass
        // reports true unless it overrides this.
        return !(this instanceof InlineDispatcher);
    }
    
    public CoroutineDispatcher limitedParallelism(final int n, final String s) {
        ContentHelper.checkParallelism(n);
        return new BoundedDispatcher((CoroutineDispatcher)this, n, s);
    }
    
    @Override
    public final ContextElement minusKey(final ContextKey requestedKey) {
        if (requestedKey instanceof PolymorphicKey) {
            final PolymorphicKey polymorphicKey = (PolymorphicKey)requestedKey;
            final ContextKey key = this.getKey();
            if (key != polymorphicKey) {
                if (polymorphicKey.topmostKey != key) {
                    return (ContextElement)this;
                }
            }
            // Removing a matching polymorphic key empties the context only when safeCast accepts
            // this instance; otherwise the context stays as it is.
            return (((ContextEntry)polymorphicKey.safeCast.invoke((Object)this)) == null) ? ((ContextElement)this) : EmptyContextHolder.EMPTY;
        }
        Object a = this;
        if (ComposeRegistry.INTERCEPTOR_KEY == requestedKey) {
            a = EmptyContextHolder.EMPTY;
        }
        return (ContextElement)a;
    }
    
    @Override
    public String toString() {
        // Appends the identity-based hex address so that distinct instances of the same class
        // print differently.
        return this.getClass().getSimpleName() + '@' + ContextProvider.hexAddress(this);
    }
}
