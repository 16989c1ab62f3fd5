/*
 * A DensityScale that asks densitySource for density and font scale on every call, so replacing
 * the source takes effect at once. attachScope makes a new Converters for the given body, stores
 * it as currentScope in place of any earlier one, and returns it.
 */
package unnamed;

public final class DensityProvider2 implements DensityScale {
    public Converters currentScope;
    public DensityConfig densitySource;

    public DensityProvider2() {
        // The default source is ComposeRegistry.h until it is replaced.
        this.densitySource = ComposeRegistry.h;
    }

    @Override
    public final float a() {
        return this.densitySource.a().a();
    }

    public final Converters attachScope(UnaryFunction body) {
        Converters scope = new Converters();
        scope.a = body;
        this.currentScope = scope;
        return scope;
    }

     @Override
     public final float getFontScale() {
         return this.densitySource.a().getFontScale();
     }
}
