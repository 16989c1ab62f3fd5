/*
 * Source of samples for a decoder. Callers can skip to a microsecond position, read into buffers,
 * check readiness and release it.
 */
package unnamed;

public interface SampleReader {

    int skipData(long positionUs);

    int readData(DecoderInput input, DecoderBuffer buffer, int readFlags);
    void release();
    boolean isReady();
}
