/*
 * ReadableSource that wraps a ClosableSource built from the given provider and forwards isEnded,
 * read and skip to it unchanged.
 */
package unnamed;

public final class WrappedReadableSource implements ReadableSource {
    public final ReadableSource delegate;

    public WrappedReadableSource(SourceProvider provider) {
        this.delegate = new ClosableSource(provider);
    }

    @Override
    public final boolean isEnded() {
        return this.delegate.isEnded();
    }

    @Override
    public final int read(DensityScale sink, int byteCount) {
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public final int skip(DensityScale sink, int byteCount) {
        return this.delegate.skip(sink, byteCount);
    }
}
