/*
 * Abstract renderer base that holds the sample stream, formats, stream offset and reading position
 * a subclass works with, and gives no-op defaults for the lifecycle hooks. enable() binds a stream
 * and formats, and readSource() pulls samples through that stream, shifting timestamps by the
 * offset and tracking the furthest time read. Long.MIN_VALUE in readingPositionUs is the end
 * marker that isEnded() and hasReadStreamToEnd() test. createRendererException() wraps failures
 * together with a support level from supportsFormatInternal(), which by default accepts only the
 * camera-motion MIME type.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer implements Renderer
{
    public final Object lock;

    public final byte trackType;
    public final DecoderInput decoderInputBuffer;

    public int rendererIndex;
    public byte trackState;

    public SampleStream sampleStream;
    public ContextInfo[] formats;

    public long streamOffsetUs;
    public long readingPositionUs;
    public long lastPositionUs;

    public boolean streamFinal;
    public RendererListener listener;
    public Timeline playbackParameters;

    public boolean isProcessingFormat;

    public RendererConfiguration configuration;
    public RendererCapabilities capabilities;
    public Clock clock;

    public BaseRenderer(int trackType)
    {
        this.lock = new Object();
        this.trackType = (byte) trackType;
        this.decoderInputBuffer = new DecoderInput((byte) 28, false);
        // Long.MIN_VALUE is the end marker, so a fresh renderer reports it has read to the end
        // until enable() sets a start position.
        this.readingPositionUs = Long.MIN_VALUE;
        this.playbackParameters = Timeline.EMPTY;
    }

    public static int combineCapabilities(int a, int b, int c, int d)
    {
        // The fixed bit 0b10000000 is always ORed in; e.g. combineCapabilities(4, 0, 0, 0) gives 4
        // | 128 = 132, and its low three bits give back 4.
        return a | b | c | 0b10000000 | d;
    }

    public static boolean isFormatSupported(int supportBits, boolean supportsSubstreams)
    {
        // Only the low three bits count: 4 always passes, and 3 passes only when
        // supportsSubstreams is true; e.g. 132 & 7 = 4 passes.
        int formatSupport = supportBits & 0b00000111;
        return formatSupport == 4 || supportsSubstreams && formatSupport == 3;
    }

    @Override
    public void handleMessage(int what, Object object)
    {
        // No-op
    }

    public MediaClock getMediaClock()
    {
        return null;
    }

    public boolean isEnded()
    {
        // Ends exactly when the reading position holds the end marker, which is true before any
        // enable() and after readSource() sees the end flag.
        return hasReadStreamToEnd();
    }

    public boolean isReady()
    {
        return true;
    }

    public void onEnabled(boolean joining, boolean isPlayingAd)
    {
        // No-op
    }

    public abstract void onPositionReset(long index, boolean resetPlaybackPosition);

    public void onStarted()
    {
        // No-op
    }

    public void onStopped()
    {
        // No-op
    }

    public void onDisabled()
    {
        // No-op
    }

    public void onReset()
    {
        // No-op
    }

    public void onRelease()
    {
        // No-op
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void onStreamChanged(ContextInfo[] formats, long startPositionUs, long offsetUs)
    {
        // No-op
    }

    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed)
    {
        // No-op
    }

    public final ExoPlaybackException createRendererException(Exception cause, ContextInfo format, boolean isRecoverable, int rendererFormatSupport)
    {
        int formatSupportValue;
        // With no format, or while a support query is already running, the value is fixed at 4.
        // The isProcessingFormat guard stops supportsFormatInternal from being re-entered through
        // this method.
        if ((format == null) || isProcessingFormat) { formatSupportValue = 4; } else
        {
            isProcessingFormat = true;
            // The finally clears the guard even if supportsFormatInternal throws, so later
            // exceptions can query support again.
            try { formatSupportValue = supportsFormatInternal(format) & 0b00000111; } finally
            {
                isProcessingFormat = false;
            }
        }
        return new ExoPlaybackException(1, cause, rendererFormatSupport, getName(), rendererIndex, format, format == null ? 4 : formatSupportValue, isRecoverable);
    }

    public final void enable(ContextInfo[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs, ActionTarget mediaPeriodId)
    {
        // Enabling is only allowed while streamFinal is not set.
        Assertions.checkState(!this.streamFinal);
        this.sampleStream = sampleStream;
        // An existing reading position is kept; startPositionUs is used only while the position
        // still holds the Long.MIN_VALUE marker.
        if (this.readingPositionUs == Long.MIN_VALUE)
        {
            this.readingPositionUs = startPositionUs;
        }
        this.formats = formats;
        this.streamOffsetUs = offsetUs;
        // The subclass hook runs after the stream, formats and offset are stored, so it can read
        // them.
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    public final void reset()
    {
        // Reset requires trackState 0, and the shared input buffer is cleared before the
        // subclass's onReset() runs.
        Assertions.checkState(this.trackState == 0);
        this.decoderInputBuffer.clear();
        onReset();
    }

    public int getTrackType()
    {
        return trackType;
    }

    public int supportsFormatInternal(ContextInfo format)
    {
        // Returns 132 for the camera-motion MIME type and 128 for any other format; the low three
        // bits are 4 and 0.
        if ("application/x-camera-motion".equals(format.sampleMimeType)) { return combineCapabilities(4, 0, 0, 0); } else { return combineCapabilities(0, 0, 0, 0); }
    }

    public final int readSource(DecoderInput decoderInputBuffer, DecoderBuffer decoderBuffer, int readFlags)
    {
        int readSampleDataResult = sampleStream.readData(decoderInputBuffer, decoderBuffer, readFlags);
        // On -4 with end flag 4 set, the position becomes the end marker and -4 is returned only
        // if streamFinal is set, otherwise -3.
        if (readSampleDataResult == -4)
        {
            if (decoderBuffer.isFlagSet(4))
            {
                this.readingPositionUs = Long.MIN_VALUE;
                return this.streamFinal ? -4 : -3;
            }
            // Timestamps move into the renderer's timeline and the position only grows; e.g.
            // offset 1000 turns time 500 into 1500, and a later 200 becomes 1200 and leaves 1500.
            decoderBuffer.timeUs += this.streamOffsetUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, decoderBuffer.timeUs);
        }
        else if (readSampleDataResult == -5)
        {
            ContextInfo format = (ContextInfo) decoderInputBuffer.format;
            // getClass() throws NullPointerException if the read left no format in the buffer.
            format.getClass();
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE is left as is; any other offset is shifted by streamOffsetUs in a
            // rebuilt format that replaces the old one in the buffer.
            if (subsampleOffsetUs != Long.MAX_VALUE)
            {
                ContextInfoBuilder contextBuilder = format.buildUpon();
                contextBuilder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                decoderInputBuffer.format = new ContextInfo(contextBuilder);
            }
        }
        return readSampleDataResult;
    }

    public abstract void init();

    public String getName()
    {
        // This name is what createRendererException() reports unless a subclass overrides it.
        return "CameraMotionRenderer";
    }

    public final boolean hasReadStreamToEnd()
    {
        return readingPositionUs == Long.MIN_VALUE;
    }
}
