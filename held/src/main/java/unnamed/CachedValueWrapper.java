/*
 * Adapts a cz to two interfaces and reads through on every call: a() returns its g field and
 * getValue() returns f.getValue().
 */
package unnamed;

public final class CachedValueWrapper implements jk6, ps5 {
    public final cz source;

    public CachedValueWrapper(cz source) {
        this.source = source;
    }

    @Override
    public final boolean a() {
        return this.source.g;
    }

    @Override
    public final Object getValue() {
        return this.source.f.getValue();
    }
}
