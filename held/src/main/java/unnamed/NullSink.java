package unnamed;

/** A sink that discards everything written to it. */
public final class NullSink implements Sink {
  @Override public final void write(Buffer source, long byteCount) {
    // A null source throws before anything is skipped. Exactly byteCount bytes are consumed from
    // source.
    source.getClass();
    source.skip(byteCount);
  }

  /**
   * Nothing is buffered, so flush and close have no work.
   */
  @Override public final void flush() {
  }

  @Override public final Timeout timeout() {
    return Timeout.NONE;
  }

  @Override public final void close() {
  }
}
