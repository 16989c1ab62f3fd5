/*
 * Contract for a source with a duration, frames looked up by time, and a readiness flag.
 */
package unnamed;

public interface TimedSource {
    long getDuration();

    FrameSample getFrame(long time);

    boolean isReady();
}
