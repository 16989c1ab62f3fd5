package unnamed;

public final class CoroutineScopeHolder implements CoroutineScopeProvider {
    public final Brush scope;

    public CoroutineScopeHolder(Brush scope) {
        this.scope = scope;
    }

    @Override
    public final ComposeFunction3 getScope() {
        // Returns the same stored instance on every call; no new scope is created.
        return this.scope;
    }
}
