/*
 * Closeable byte source read into a caller's buffer range, with reset, exhaustion check, size,
 * position.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface RandomAccessSource extends Closeable {
    void reset();

    int read(byte[] buffer, int offset, int length) throws IOException;

    boolean isExhausted() throws IOException;

    long getSize();

    long position();
}
