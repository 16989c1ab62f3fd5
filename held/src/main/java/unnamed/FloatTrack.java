/*
 * Keeps FloatSample entries in a SampleBuffer keyed by int index, with windowSize starting at 300.
 */
package unnamed;

public final class FloatTrack {

    public final SampleBuffer samples;
    public short windowSize;

    public FloatTrack() {
        SampleBuffer buffer = Globals.DEFAULT_BUFFER;
        this.samples = new SampleBuffer();
        this.windowSize = 300;
    }

    /**
     * Wraps the value with ChartDefaults.DEFAULT, stores it under index, and returns the new
     * sample.
     */
    public final FloatSample addSample(Float value, int index) {
        FloatSample sample = new FloatSample(value, ChartDefaults.DEFAULT);
        this.samples.put(index, sample);
        return sample;
    }
}
