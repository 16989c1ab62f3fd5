/*
 * Gathers many unrelated roles behind one untyped delegate field: ad video completion,
 * install-result logging, video frame notices, crash directory lookup, EBML block and element
 * parsing, rope concatenation, view focus and keyboard hiding, text serialization, ad retry
 * scheduling, network response delivery and scoped subscription tracking. The constructors pick
 * the delegate: a raw object, a Calibration built from a density scale, or a byte-tagged default.
 * Each method that uses the delegate casts it to the one type it needs, so an instance only serves
 * the methods that match its delegate. The two parse methods share a ParseState whose block fields
 * carry a block's progress from call to call, and parseIntegerElement fills the track, cue and
 * timing fields that parseBinaryElement later reads. runAndWatch is the only non-constructor code
 * that replaces the delegate, when it promotes a single-channel manager to a ChannelSet.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.datastore.core.CorruptionException;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink$CacheDataSinkException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most interface methods read delegate and cast it to the type their role expects. Calling a
 * method on an instance built around a different delegate type fails with ClassCastException.
 */
public class MultiTypeHolder implements
        Supportable,
        MediaViewListener,
        ResultReporter,
        TaskEnqueuer,
        StreamCloser,
        Renderable,
        Previewable,
        CrashFileProvider,
        FocusTarget {
    /**
     * Set by every constructor except the no-argument one, which leaves it null. Afterwards only
     * runAndWatch reassigns it, swapping in a ChannelSet.
     */
    public Object delegate;

    @Override
    public final boolean isSupported() {
        // Returns false for every instance, whatever the delegate holds.
        return false;
    }

    /**
     * The listener is neither stored nor invoked, so a caller waiting on it never receives a
     * callback from here.
     */
    @Override
    public final void addListener(Executor executor, Listener listener) {
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // The delegate must be the native-ad object. Its callback is read at call time, so while
        // no callback is attached, completion is a no-op.
        MediationNativeAdCallback mediationNativeAdCallback =
                ((FacebookRtbNativeAd) this.delegate).v;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    /**
     * Of the media view events, only completion is forwarded. The fullscreen, pause, play and
     * volume handlers below do nothing.
     */
    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public final void reportResult(int i, Serializable serializable) {
        // Maps a result code to its log label: 1 through 8, then 10 and 11, in the order of the
        // nested conditions. For example, i = 7 gives "RESULT_IO_EXCEPTION". Code 9, zero,
        // negative codes and anything above 11 get an empty string.
        String str =
                i != 1
                        ? i != 2
                        ? i != 3
                        ? i != 4
                        ? i != 5
                        ? i != 6
                        ? i != 7
                        ? i != 8
                        ? i != 10
                        ? i != 11
                        ? ""
                        : "RESULT_DELETE_SKIP_FILE_SUCCESS"
                        : "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                        : "RESULT_PARSE_EXCEPTION"
                        : "RESULT_IO_EXCEPTION"
                        : "RESULT_BASELINE_PROFILE_NOT_FOUND"
                        : "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                        : "RESULT_NOT_WRITABLE"
                        : "RESULT_UNSUPPORTED_ART_VERSION"
                        : "RESULT_ALREADY_INSTALLED"
                        : "RESULT_INSTALL_SUCCESS";
        // Codes 6 to 8 log at error level and cast the payload to Throwable, so for those codes
        // callers must pass a Throwable or null. Other codes log at debug level and ignore the
        // payload. After logging, the code is always stored on the receiver, whatever its value.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(i);
    }

    @Override
    public final void enqueue(Executor executor, Callback callback) {
        // The install work runs on the given executor rather than on the caller's thread. The task
        // carries this holder and the callback.
        executor.execute(new InstallTask(this, callback, (byte) 19));
    }

    /**
     * Nothing is held open, so closing does nothing.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void notifyFrameRendered() {
        VideoRenderer videoRenderer = (VideoRenderer) this.delegate;
        // The output surface is validated before the owner and surface are read, so a frame notice
        // without a valid surface stops here.
        Guard.requireValid(videoRenderer.outputSurface);
        TaskOwner taskOwner = videoRenderer.owner;
        Surface surface = videoRenderer.outputSurface;
        // The handler may be null. In that case no render event is posted, but the first-frame
        // flag below is still set.
        Handler handler = (Handler) taskOwner.handler;
        if (handler != null) {
            // The timestamp is taken when the frame is reported, not when the handler later runs
            // the event.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new RenderEvent(taskOwner, surface, elapsedRealtime, (byte) 2));
        }
        // Set after any posting, so it becomes true whether or not a handler existed.
        videoRenderer.renderedFirstFrame = true;
    }

    @Override
    public final void onProfileCompressed() {
        // Logs only. No result code is stored on this path.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final File getReportsDir() {
        // Unlike the other directories, the reports directory comes from the settings holder and
        // is cast to File.
        return (File) ((CrashPaths) this.delegate).settingsHolder.reportsDir;
    }

    @Override
    public final File getSessionDir() {
        // These directory getters return CrashPaths fields directly, with no null handling or
        // creation.
        return ((CrashPaths) this.delegate).sessionDir;
    }

    @Override
    public final File getNativeDir() {
        return ((CrashPaths) this.delegate).nativeDir;
    }

    @Override
    public final File getMetaDir() {
        return ((CrashPaths) this.delegate).metaDir;
    }

    @Override
    public final File getTempDir() {
        return ((CrashPaths) this.delegate).tempDir;
    }

    @Override
    public final File getCrashDir() {
        return ((CrashPaths) this.delegate).crashDir;
    }

    @Override
    public final Settings getSettings() {
        // A missing settings holder yields null rather than an exception.
        SettingsHolder settingsHolder = ((CrashPaths) this.delegate).settingsHolder;
        if (settingsHolder != null) {
            return (StoredSettings) settingsHolder.settings;
        }
        return null;
    }

    /**
     * Delegates to the renderer's resetBuffers with fixed arguments 0 and 1.
     */
    @Override
    public final void resetState() {
        ((VideoRenderer) this.delegate).resetBuffers(0, 1);
    }

    public MultiTypeHolder(Object obj) {
        // The caller chooses a delegate type that matches the methods it will call on this
        // instance.
        this.delegate = obj;
    }

    public MultiTypeHolder(DensityScale densityScale) {
        // The offset comes from a shared constant, and the gain is proportional to the density
        // scale.
        float f = Constants.baseValue;
        Calibration calibration = new Calibration();
        calibration.offset = f;
        // For example, a scale of 2 gives 2 × 386.0878 × 160 × 0.84, about 103,780.4.
        calibration.gain = densityScale.getScale() * 386.0878f * 160.0f * 0.84f;
        this.delegate = calibration;
    }

    public MultiTypeHolder(byte b) {
        // The tag selects the delegate. Any tag not listed, for example 0, falls through to an
        // AtomicBoolean set to false.
        switch (b) {
            case 6:
                this.delegate = new ParsableBytes(10);
                break;
            case 10:
                ValuesStore valuesStore = new ValuesStore((byte) 1);
                this.delegate = valuesStore;
                // Installs only when the store has not already entered. If it is already
                // composing, the error is reported first, then install runs and composing is set
                // to true.
                if (!valuesStore.entered) {
                    if (valuesStore.composing) {
                        ErrorReporter.error("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    valuesStore.install();
                    valuesStore.composing = true;
                    break;
                }
                break;
            case 17:
                // API level 28 and above gets AppHelper, and older levels get FallbackHolder, both
                // built with tag 27.
                this.delegate =
                        Build.VERSION.SDK_INT >= 28 ? new AppHelper((byte) 27) : new FallbackHolder((byte) 27);
                break;
            case 22:
                // This deque is the stack that appendRope pushes and pops.
                this.delegate = new ArrayDeque();
                break;
            case 29:
                this.delegate = new FallbackHolder((byte) 2);
                break;
            default:
                this.delegate = new AtomicBoolean(false);
                break;
        }
    }

    /**
     * Leaves delegate null. Methods that cast and dereference it fail until a delegate is set.
     */
    public MultiTypeHolder() {
    }

    @Override
    public final Object handleCorruption(CorruptionException corruptionException) {
        // The corruption is passed to the delegate function, and whatever it returns is handed
        // back unchanged.
        return ((UnaryFunction) this.delegate).invoke(corruptionException);
    }

    public final void skipBytes(int i) {
        // Zero leaves the position as is, and a negative amount is rejected below. For example,
        // position 10 with i = 5 moves to 15. Moving past the buffer's limit makes Buffer.position
        // throw IllegalArgumentException.
        if (i >= 0) {
            ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
            ((Buffer) byteBuffer).position(byteBuffer.position() + i);
            return;
        }
        Failures.raise(StringFormatter.format(i, "Cannot skip negative amount: "));
    }

    /**
     * Block elements 161 and 163 drive a state machine in blockState: 0 means no header yet, 1
     * means the track number has been read, and 2 means lacing and timing are parsed. Other ids
     * copy or skip their payload for the current track, and unknown ids throw.
     */
    public final void parseBinaryElement(int id, int contentSize, InputReader input) throws ParserException, DataSourceException,
            CacheDataSink$CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        // The block fields live on the shared ParseState, so values set by one call, such as
        // blockState and blockSampleIndex, are seen by the next call.
        ParseState parseState = (ParseState) this.delegate;
        VarintReader varintReader = parseState.varintReader;
        SparseArray tracks = parseState.tracks;
        ParsableBytes seekEntryIdBytes = parseState.seekEntryIdBytes;
        ParsableBytes scratch = parseState.scratch;
        if (id == 161 || id == 163) {
            // Block header: track number, timecode and lacing are read once per block
            if (parseState.blockState == 0) {
                // The track number is a varint of up to 8 bytes. Its encoded length is kept
                // because every later size calculation subtracts it from contentSize.
                parseState.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                parseState.blockTrackNumberLength = varintReader.lastLength;
                parseState.blockDurationUs = -9223372036854775807L;
                parseState.blockState = 1;
                // Empties scratch. Each later readScratch call takes a total byte count, which it
                // fills starting from the header's first byte.
                scratch.reset(0);
            }
            TrackInfo track = (TrackInfo) tracks.get(parseState.blockTrackNumber);
            // For an unknown track, the rest of the payload is skipped and the state is reset to
            // 0, so the next block starts with a fresh header read.
            if (track == null) {
                input.skipFully(contentSize - parseState.blockTrackNumberLength);
                parseState.blockState = 0;
                return;
            }
            // Calling getClass dereferences the output, throwing NullPointerException if the track
            // has none.
            track.output.getClass();
            if (parseState.blockState == 1) {
                // Three header bytes: two for the relative timecode and one flag byte.
                parseState.readScratch(input, 3);
                // Bits 1 and 2 of the flag byte give the lacing mode, 0 to 3. For example, a flag
                // byte of 0x06 gives 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    // With no lacing, there is one sample whose size is the payload minus the
                    // track number bytes and the 3 header bytes. For example, 100 − 1 − 3 = 96.
                    parseState.blockSampleCount = 1;
                    int[] sizes = parseState.blockSampleSizes;
                    // The sizes array is reused across blocks and is replaced only when it is too
                    // small.
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length << 1, 1)];
                    }
                    parseState.blockSampleSizes = sizes;
                    sizes[0] = contentSize - parseState.blockTrackNumberLength - 3;
                } else {
                    // Laced blocks carry a fourth header byte holding the sample count minus one.
                    // For example, 0x03 means 4 samples.
                    parseState.readScratch(input, 4);
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    parseState.blockSampleCount = sampleCount;
                    int[] sizes = parseState.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // Grows to at least double the old length. For example, length 2 and 5
                        // samples give max(4, 5) = 5.
                        sizes = new int[Math.max(sizes.length << 1, sampleCount)];
                    }
                    parseState.blockSampleSizes = sizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                // Only the sizes of the samples before the last are encoded. The
                                // last sample's size is derived from what remains of the payload.
                                lastIndex = parseState.blockSampleCount - 1;
                                sampleSizes = parseState.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                // Each size is the sum of bytes up to and including the first byte
                                // that is not 255. For example, 255, 255, 4 gives 514 and advances
                                // headerSize by 3.
                                while (true) {
                                    int nextHeaderSize = headerSize + 1;
                                    parseState.readScratch(input, nextHeaderSize);
                                    int byteValue = scratch.data[headerSize] & 0xff;
                                    // The running sum is written straight into the sizes array, so
                                    // the array holds the partial size until a terminating byte
                                    // arrives.
                                    int sampleSize = parseState.blockSampleSizes[sampleIndex] += byteValue;
                                    if (byteValue != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = nextHeaderSize;
                                        break;
                                    }
                                    headerSize = nextHeaderSize;
                                }
                            }
                            // The last sample gets whatever is left after the track number bytes,
                            // every header byte and the earlier samples. headerSize already
                            // includes the 4 fixed bytes. For example, 1000 − 1 − 6 − 514 = 479.
                            sampleSizes[lastIndex] = contentSize - parseState.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a("Unexpected lacing value: " + lacing, null);
                            }
                            // EBML lacing
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            int[] sampleSizes;
                            while (true) {
                                lastIndex = parseState.blockSampleCount - 1;
                                sampleSizes = parseState.blockSampleSizes;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                sampleSizes[sampleIndex] = 0;
                                int readPosition = headerSize + 1;
                                parseState.readScratch(input, readPosition);
                                // A first byte of zero has no set bit to mark the varint's length,
                                // so it cannot be decoded.
                                if (scratch.data[headerSize] == 0) {
                                    throw ParserException.a("No valid varint length mask found", null);
                                }
                                // Counts the leading zero bits of the first byte. That count is
                                // the number of extra bytes in the varint.
                                int lengthBits = 0;
                                int varintEnd;
                                long readValue;
                                while (true) {
                                    if (lengthBits >= 8) {
                                        readValue = 0L;
                                        varintEnd = readPosition;
                                        break;
                                    }
                                    // The mask moves from 0x80 downward until it hits the first
                                    // set bit.
                                    int mask = 1 << 7 - lengthBits;
                                    if ((scratch.data[headerSize] & mask) == 0) {
                                        lengthBits++;
                                        continue;
                                    }
                                    // The varint spans the first byte plus lengthBits more bytes,
                                    // so scratch is filled up to its end.
                                    varintEnd = readPosition + lengthBits;
                                    parseState.readScratch(input, varintEnd);
                                    // Clears the length marker bit and appends the remaining bytes
                                    // big-endian. For example, 0x40 0x10 gives lengthBits 1 and
                                    // the value 0x0010, which is 16.
                                    readValue = scratch.data[headerSize] & 0xff & ~mask;
                                    for (; readPosition < varintEnd; readPosition++) {
                                        readValue = readValue << 8 | scratch.data[readPosition] & 0xff;
                                    }
                                    // The first size is absolute. Later sizes are signed
                                    // differences, biased by (1 << (7 × lengthBits + 6)) − 1. For
                                    // example, the one-byte value 0xBF gives 63 − 63 = 0, and 0x80
                                    // gives −63.
                                    if (sampleIndex > 0) {
                                        readValue -= (1L << lengthBits * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The decoded value must fit in an int before the cast below.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.a("EBML lacing sample size out of range.", null);
                                }
                                int sampleSize = (int) readValue;
                                int[] currentSizes = parseState.blockSampleSizes;
                                // A difference is added to the previous sample's size. For
                                // example, 500 with a difference of −3 gives 497.
                                if (sampleIndex != 0) {
                                    sampleSize += currentSizes[sampleIndex - 1];
                                }
                                currentSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = varintEnd;
                            }
                            // The last size uses the same remainder rule as Xiph lacing, with
                            // headerSize now past the last varint.
                            sampleSizes[lastIndex] = contentSize - parseState.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing
                        int availableSize = contentSize - parseState.blockTrackNumberLength - 4;
                        int count = parseState.blockSampleCount;
                        Arrays.fill(sizes, 0, count, availableSize / count);
                    }
                }
                byte[] data = scratch.data;
                // The first byte is sign-extended, so the relative timecode is a signed 16-bit
                // value. For example, 0xFF 0xFE gives −2.
                int timecode = data[0] << 8 | data[1] & 0xff;
                long clusterTimecodeUs = parseState.clusterTimecodeUs;
                // The block time is the cluster time plus the scaled relative timecode.
                parseState.blockTimeUs = parseState.scaleTimecodeToUs(timecode) + clusterTimecodeUs;
                // The flag is 1 when the track type is 2, or when the id is 163 and the flag
                // byte's top bit is set. Otherwise it is 0.
                parseState.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                // Moving to state 2 means a later call for the same block skips header parsing and
                // resumes at blockSampleIndex.
                parseState.blockState = 2;
                parseState.blockSampleIndex = 0;
            }
            // For id 163, each sample is written and committed now, and the state returns to 0 for
            // the next block.
            if (id == 163) {
                while (true) {
                    int sampleIndex = parseState.blockSampleIndex;
                    if (sampleIndex >= parseState.blockSampleCount) {
                        break;
                    }
                    int written = parseState.writeSampleData(input, track, parseState.blockSampleSizes[sampleIndex], false);
                    long blockTimeUs = parseState.blockTimeUs;
                    // Each sample is timed by its index: index × defaultDurationNs / 1000
                    // microseconds after the block time. For example, index 2 at 20,000,000 ns
                    // adds 40,000 µs.
                    parseState.commitSampleToOutput(track, parseState.blockSampleIndex * track.defaultDurationNs / 1000 + blockTimeUs, parseState.blockFlags, written, 0);
                    parseState.blockSampleIndex++;
                }
                parseState.blockState = 0;
                return;
            }
            // For the other block id, each size entry is overwritten with the byte count written.
            // The state stays at 2 and nothing is committed here.
            while (true) {
                int sampleIndex = parseState.blockSampleIndex;
                if (sampleIndex >= parseState.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = parseState.blockSampleSizes;
                sampleSizes[sampleIndex] = parseState.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                parseState.blockSampleIndex++;
            }
        }
        // Non-block ids. Anything not matched below throws ParserException.
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw ParserException.a("Unexpected id: " + id, null);
                                }
                                parseState.ensureTrack(id);
                                // ids 30322, 25506 and 16981 each store their whole payload as a
                                // new byte array on the current track, after ensureTrack is called
                                // with the element id.
                                input.readFully(parseState.currentTrack.projectionData = new byte[contentSize], 0, contentSize, false);
                                return;
                            }
                            parseState.ensureTrack(id);
                            input.readFully(parseState.currentTrack.codecPrivate = new byte[contentSize], 0, contentSize, false);
                            return;
                        }
                        Arrays.fill(seekEntryIdBytes.data, (byte) 0);
                        // The bytes are right-aligned into the zeroed 4-byte buffer and read as an
                        // unsigned big-endian value. For example, 2 bytes 0x15 0x49 give
                        // 0x00001549.
                        input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize, false);
                        seekEntryIdBytes.setPosition(0);
                        parseState.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                        return;
                    }
                    // The key id is read before ensureTrack here, then wrapped in CryptoData with
                    // mode 1 and zero block counts.
                    byte[] keyId = new byte[contentSize];
                    input.readFully(keyId, 0, contentSize, false);
                    parseState.ensureTrack(id);
                    parseState.currentTrack.cryptoData = new CryptoData(1, keyId, 0, 0);
                    return;
                }
                parseState.ensureTrack(id);
                input.readFully(parseState.currentTrack.sampleStrippedBytes = new byte[contentSize], 0, contentSize, false);
                return;
            }
            parseState.ensureTrack(id);
            TrackInfo currentTrack = parseState.currentTrack;
            int fourCc = currentTrack.fourCc;
            // The payload is kept only when the track's fourCc is one of these two values. For
            // other tracks it is skipped.
            if (fourCc != 1685485123 && fourCc != 1685480259) {
                input.skipFully(contentSize);
                return;
            }
            input.readFully(currentTrack.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize, false);
            return;
        }
        // When the block header has been parsed (state 2), additional data is kept only for
        // additional id 4 on a V_VP9 track. Otherwise the payload is skipped.
        if (parseState.blockState == 2) {
            TrackInfo track = (TrackInfo) tracks.get(parseState.blockTrackNumber);
            int blockAdditionalId = parseState.blockAdditionalId;
            ParsableBytes blockAdditionalData = parseState.blockAdditionalData;
            if (blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                // Reset to contentSize so the buffer's limit matches the bytes read into it.
                blockAdditionalData.reset(contentSize);
                input.readFully(blockAdditionalData.data, 0, contentSize, false);
                return;
            }
            input.skipFully(contentSize);
            return;
        }
    }

    /**
     * Each id either validates a value, throwing ParserException if it is unsupported, or stores
     * it in the parse state. The try and sneakyThrow let ParserException escape although the
     * method declares no exceptions.
     */
    public final void parseIntegerElement(int i, long j) {
        try {
            ParseState parseState = (ParseState) this.delegate;
            // The encoding order must be 0. The matching scope check below requires 1.
            if (i == 20529) {
                if (j != 0) {
                    throw ParserException.a("ContentEncodingOrder " + j + " not supported", null);
                }
                return;
            } else if (i != 20530) {
                boolean z = false;
                switch (i) {
                    case 2352003:
                        parseState.ensureTrack(i);
                        parseState.currentTrack.defaultDurationNs = (int) j;
                        return;
                    case 2807729:
                        parseState.timecodeScale = j;
                        return;
                    default:
                        switch (i) {
                            case 131:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.type = (int) j;
                                return;
                            case 136:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.flagDefault = j == 1;
                                return;
                            case 155:
                                parseState.blockDurationUs = parseState.scaleTimecodeToUs(j);
                                return;
                            case 159:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.channelCount = (int) j;
                                return;
                            case 176:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.width = (int) j;
                                return;
                            case 179:
                                parseState.ensureCues(i);
                                // Cue times are converted to microseconds and appended. ensureCues
                                // runs first, with the element id.
                                parseState.cueTimesUs.add(parseState.scaleTimecodeToUs(j));
                                return;
                            case 186:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.height = (int) j;
                                return;
                            case 215:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.number = (int) j;
                                return;
                            case 231:
                                // Stored in microseconds. parseBinaryElement adds it to each
                                // block's relative timecode.
                                parseState.clusterTimecodeUs = parseState.scaleTimecodeToUs(j);
                                return;
                            case 238:
                                // Remembered for the check that parseBinaryElement makes on
                                // element 165.
                                parseState.blockAdditionalId = (int) j;
                                return;
                            case 241:
                                // Only the first cluster position of each cue point is kept
                                if (!parseState.seenClusterPositionForCuePoint) {
                                    parseState.ensureCues(i);
                                    parseState.cueClusterPositions.add(j);
                                    parseState.seenClusterPositionForCuePoint = true;
                                }
                                return;
                            case 251:
                                // Only the presence of this element matters. Its value is ignored.
                                parseState.blockHasReferenceBlock = true;
                                return;
                            case 16871:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.fourCc = (int) j;
                                return;
                            case 16980:
                                // The compression algorithm must be 3, the encryption algorithm 5,
                                // the cipher mode 1, the document read version 1 or 2, and the
                                // EBML read version 1. Any other value throws.
                                if (j != 3) {
                                    throw ParserException.a("ContentCompAlgo " + j + " not supported", null);
                                }
                                return;
                            case 17029:
                                if (j < 1 || j > 2) {
                                    throw ParserException.a("DocTypeReadVersion " + j + " not supported", null);
                                }
                                return;
                            case 17143:
                                if (j != 1) {
                                    throw ParserException.a("EBMLReadVersion " + j + " not supported", null);
                                }
                                return;
                            case 18401:
                                if (j != 5) {
                                    throw ParserException.a("ContentEncAlgo " + j + " not supported", null);
                                }
                                return;
                            case 18408:
                                if (j != 1) {
                                    throw ParserException.a("AESSettingsCipherMode " + j + " not supported", null);
                                }
                                return;
                            case 21420:
                                // Made absolute by adding the segment start. For example, 4000 +
                                // 59 gives 4059.
                                parseState.seekPosition = j + parseState.segmentStart;
                                return;
                            case 21432:
                                // Maps stereo values 0→0, 1→2, 3→1 and 15→3. Any other value
                                // leaves the track's stereo mode unchanged.
                                int i2 = (int) j;
                                parseState.ensureTrack(i);
                                if (i2 != 0) {
                                    if (i2 == 1) {
                                        parseState.currentTrack.stereoMode = 2;
                                        return;
                                    } else if (i2 != 3) {
                                        if (i2 != 15) {
                                            return;
                                        }
                                        parseState.currentTrack.stereoMode = 3;
                                        return;
                                    } else {
                                        parseState.currentTrack.stereoMode = 1;
                                        return;
                                    }
                                }
                                parseState.currentTrack.stereoMode = 0;
                                return;
                            case 21680:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.displayWidth = (int) j;
                                return;
                            case 21682:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.displayHeight = (int) j;
                                return;
                            case 21690:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.displayUnit = (int) j;
                                return;
                            case 21930:
                                parseState.ensureTrack(i);
                                TrackInfo track = parseState.currentTrack;
                                if (j == 1) {
                                    // Forced only when the value is exactly 1.
                                    z = true;
                                }
                                track.isForced = z;
                                return;
                            case 21938:
                                parseState.ensureTrack(i);
                                TrackInfo track2 = parseState.currentTrack;
                                track2.hasEncryption = true;
                                // Setting an IV size also marks the track as encrypted.
                                track2.ivSize = (int) j;
                                return;
                            case 21998:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.maxBlockAdditionId = (int) j;
                                return;
                            case 22186:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.codecDelayNs = j;
                                return;
                            case 22203:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.seekPreRollNs = j;
                                return;
                            case 25188:
                                parseState.ensureTrack(i);
                                parseState.currentTrack.bitDepth = (int) j;
                                return;
                            case 30114:
                                parseState.durationRaw = j;
                                return;
                            case 30321:
                                // Values 0 through 3 are stored as given. Any other value leaves
                                // the projection type unchanged.
                                int i3 = (int) j;
                                parseState.ensureTrack(i);
                                if (i3 != 0) {
                                    if (i3 == 1) {
                                        parseState.currentTrack.projectionType = 1;
                                        return;
                                    } else if (!(i3 == 2 || i3 == 3)) {
                                        return;
                                    }
                                }
                                parseState.currentTrack.projectionType = i3;
                                return;
                            default:
                                switch (i) {
                                    case 21945:
                                        // Swaps the range codes: 1 becomes 2 and 2 becomes 1.
                                        // Other values are ignored.
                                        int i4 = (int) j;
                                        parseState.ensureTrack(i);
                                        if (i4 != 1) {
                                            if (i4 == 2) {
                                                parseState.currentTrack.colorRange = 1;
                                                return;
                                            }
                                            return;
                                        }
                                        parseState.currentTrack.colorRange = 2;
                                        return;
                                    case 21946:
                                        int i5 = (int) j;
                                        parseState.ensureTrack(i);
                                        // The mapper returns −1 for unrecognized values, which
                                        // leaves the previous transfer unchanged. Primaries use
                                        // the same rule below.
                                        int i6 = UpTo.toColorTransfer(i5);
                                        if (i6 != -1) {
                                            parseState.currentTrack.colorTransfer = i6;
                                            return;
                                        }
                                        return;
                                    case 21947:
                                        parseState.ensureTrack(i);
                                        parseState.currentTrack.hasEncryption = true;
                                        int i7 = UpTo.toColorPrimaries((int) j);
                                        if (i7 != -1) {
                                            parseState.currentTrack.colorPrimaries = i7;
                                            return;
                                        }
                                        return;
                                    case 21948:
                                        parseState.ensureTrack(i);
                                        parseState.currentTrack.maxCll = (int) j;
                                        return;
                                    case 21949:
                                        parseState.ensureTrack(i);
                                        parseState.currentTrack.maxFall = (int) j;
                                        return;
                                    // Unlisted ids are ignored without error.
                                    default:
                                        return;
                                }
                        }
                }
            } else {
                if (j != 1) {
                    throw ParserException.a("ContentEncodingScope " + j + " not supported", null);
                }
                return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ResultFuture evaluateJavascript(String str) {
        // Wiring order: the holder is created first, then the future from the builder, and then
        // the builder is pointed back at that future.
        FutureBuilder futureBuilder = new FutureBuilder();
        futureBuilder.holder = new Holder();
        FutureImpl futureImpl = new FutureImpl(futureBuilder);
        futureBuilder.future = futureImpl;
        futureBuilder.tag = JavascriptResult.class;
        try {
            // If script() or start throws, the failure is stored in the future rather than thrown
            // to the caller. The descriptive tag replaces the class tag only after a successful
            // start.
            futureBuilder.start(((Evaluator) this.delegate).script());
            futureBuilder.tag = "evaluateJavascript Future";
        } catch (Exception e) {
            futureImpl.holder.setException(e);
        }
        return futureImpl;
    }

    public final Source wrapWithOffset(Source source) {
        // A ReadOnlySource is returned as is. Any other source is wrapped with an offset of minus
        // the timeline duration. For example, 5,000,000 µs gives −5,000,000.
        if (source instanceof ReadOnlySource) {
            return source;
        }
        return new OffsetSource(
                -((MediaTimeline) this.delegate).getDurationUs(),
                source);
    }

    @Override
    public final boolean needsEscape(char c) {
        // Reserved characters are always escaped. Other characters are escaped only when the
        // delegate encoder cannot encode them.
        if (Chars.isReserved(c)) {
            return true;
        }
        return !((CharsetEncoder) this.delegate).canEncode(c);
    }

    public final void appendRope(ByteString byteString) {
        // Pieces are kept on the deque as a stack, with the most recent piece on top. A balanced
        // piece is merged with smaller neighbours on top. An unbalanced rope is split and its
        // halves appended in turn. Any other unbalanced type is only logged.
        if (byteString.isBalanced()) {
            int size = byteString.size();
            // Finds the largest depth whose minimum length is at most size. If size falls between
            // the entries at indexes 3 and 4, binarySearch returns −5, which the two steps turn
            // into 3.
            int depthBin = Arrays.binarySearch(com.google.protobuf.RopeByteString.minLengthByDepth, size);
            if (depthBin < 0) {
                depthBin++;
                depthBin = -depthBin - 1;
            }
            // A top piece shorter than the next depth's minimum is too small to sit under this
            // piece, so it must be merged first.
            int binEnd = com.google.protobuf.RopeByteString.minLength(depthBin + 1);
            ArrayDeque arrayDeque = (ArrayDeque) this.delegate;
            // If the deque is empty or the top is already large enough, the piece is pushed
            // unchanged below.
            if (!arrayDeque.isEmpty() && ((ByteString) arrayDeque.peek()).size() < binEnd) {
                int binStart = com.google.protobuf.RopeByteString.minLength(depthBin);
                ByteString newTree = (ByteString) arrayDeque.pop();
                // Pops pieces shorter than this depth's minimum and places each in front of the
                // accumulated tree. Earlier pieces lie to the left, so byte order is kept.
                while (!arrayDeque.isEmpty() && ((ByteString) arrayDeque.peek()).size() < binStart) {
                    ByteString left = (ByteString) arrayDeque.pop();
                    newTree = new com.google.protobuf.RopeByteString(left, newTree);
                }
                // The merged prefix comes first, then the new string.
                com.google.protobuf.RopeByteString rope = new com.google.protobuf.RopeByteString(newTree, byteString);
                // Keeps folding the top into the rope while the top is shorter than the minimum
                // length one depth above the rope's own.
                while (!arrayDeque.isEmpty()) {
                    int totalLength = rope.totalLength;
                    int ropeBin = Arrays.binarySearch(com.google.protobuf.RopeByteString.minLengthByDepth, totalLength);
                    if (ropeBin < 0) {
                        ropeBin++;
                        ropeBin = -ropeBin - 1;
                    }
                    ropeBin++;
                    int minLength = com.google.protobuf.RopeByteString.minLength(ropeBin);
                    if (((ByteString) arrayDeque.peek()).size() >= minLength) {
                        break;
                    }
                    ByteString left = (ByteString) arrayDeque.pop();
                    rope = new com.google.protobuf.RopeByteString(left, rope);
                }
                arrayDeque.push(rope);
                return;
            }
            arrayDeque.push(byteString);
            return;
        } else if (byteString instanceof com.google.protobuf.RopeByteString) {
            com.google.protobuf.RopeByteString rope = (com.google.protobuf.RopeByteString) byteString;
            // Left before right, so the bytes are appended in their original order.
            appendRope(rope.left);
            appendRope(rope.right);
            return;
        } else {
            // Only a warning is logged, and nothing is pushed.
            LogUtils.warn(byteString.getClass(), "Has a new type of ByteString been created? Found ");
        }
    }

    public void focusView() {
        View focusableView = (View) this.delegate;
        // A null delegate makes this a no-op.
        if (focusableView != null) {
            View focusedView = focusableView;
            boolean isInEditMode = focusableView.isInEditMode();
            boolean isEditableTextView = focusableView.onCheckIsTextEditor();
            // A view in edit mode or a text editor requests focus and is used directly. Otherwise
            // the view currently holding focus in the window is used.
            if (isInEditMode || isEditableTextView) {
                focusedView.requestFocus();
            } else {
                focusedView = focusableView.getRootView().findFocus();
            }
            if (focusedView == null) {
                // With nothing focused, the window's content view is the fallback.
                focusedView = focusableView.getRootView().findViewById(android.R.id.content);
            }
            // The task is posted only when the chosen view's window has focus. It runs later on
            // that view's message queue.
            if (focusedView != null && focusedView.hasWindowFocus()) {
                focusedView.post(new DispatchTask(focusedView, (byte) 3));
            }
        }
    }

    public final String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            SerializerConfig serializerConfig = (SerializerConfig) this.delegate;
            // The writer is built from the delegate's options, indent, newline and depth, then
            // writes the object, finishes and flushes.
            Serializer jsonWriter = new Serializer(stringWriter, serializerConfig.options, serializerConfig.indent, serializerConfig.newline, serializerConfig.depth);
            jsonWriter.write(obj);
            jsonWriter.finish();
            jsonWriter.out.flush();
        } catch (IOException unused) {
        }
        // An IOException ends the write, and the text written so far is returned.
        return stringWriter.toString();
    }

    public final Anchor computeCoordinates(Vec2 vec2) {
        float f = vec2.x;
        float f2 = vec2.y;
        LayoutState layoutState = (LayoutState) this.delegate;
        // The policy ordinal selects a half of the packed long: 0 takes the low 32 bits and 1 the
        // high 32 bits. Any other ordinal reports unreachable and returns null.
        int ordinal = layoutState.policy.ordinal();
        long j;
        if (ordinal != 0) {
            if (ordinal != 1) {
                ActionFallback.unreachable();
                return null;
            }
            j = layoutState.getPacked() >> 32;
        } else {
            j = layoutState.getPacked() & 4294967295L;
        }
        // For example, a packed value whose chosen half is 200, with y = 30.5, gives an anchor at
        // (x, 169.5).
        return new Anchor(f, (int) j - f2);
    }

    public final ArrayList buildItemList() {
        LayoutState layoutState = (LayoutState) this.delegate;
        Iterable<NodeItem> nodeItems = (Iterable) layoutState.nodes;
        // The initial capacity comes from sizeOrDefault, with 10 as the default.
        ArrayList list = new ArrayList<>(ListUtils.sizeOrDefault(nodeItems, 10));
        for (NodeItem nodeItem : nodeItems) {
            // Each node is paired with the same layout policy, in iteration order.
            list.add(new RenderOpts(nodeItem, layoutState.policy));
        }
        return list;
    }

    public void hideKeyboard() {
        View view = (View) this.delegate;
        // A null view makes this a no-op. The soft keyboard is hidden for the view's window token
        // with flags 0.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void scheduleRetry(RetryInfo retryInfo) {
        LoaderConfig loaderConfig = AdLoader.config;
        retryInfo.toString();
        AdLoader adLoader = (AdLoader) this.delegate;
        // Resets the loader's request flags before any retry is scheduled. The interstitial job is
        // launched at the end whether or not a banner retry is scheduled.
        adLoader.bannerRequested = false;
        adLoader.isLoadingInterstitial = true;
        AdLoader adLoader2 = (AdLoader) this.delegate;
        LaunchedJob job = adLoader2.bannerJob;
        // Only one banner retry job may exist at a time. While one is active, no new job starts
        // and the retry count does not advance.
        if (job == null || !job.isActive()) {
            int retryCount = adLoader2.retryCount;
            // The retry count is capped at 5 before computing the delay, so 0 gives 2 s, 1 gives 4
            // s, 4 gives 32 s, and 5 or more gives 64 s.
            int i = retryCount > 5 ? 5 : retryCount;
            AppHelper helper = Durations.helper;
            // Exponential backoff: 2^(retries + 1) seconds, capped at 64
            long delay = DurationUtils.toDuration(Math.min(2L << i, 64L), TimeUnitValue.SECONDS);
            int i2 = adLoader2.retryCount + 1;
            // The stored count also stops at 5, so delays stay at 64 s after five retries.
            adLoader2.retryCount = i2 <= 5 ? i2 : 5;
            Durations.inWholeMillis(delay);
            // The new job replaces bannerJob, letting the next call see it as active.
            adLoader2.bannerJob = CoroutineLauncher.launch(CoroutineScopeUtils.toScope(adLoader2.scope), null, new RetryTask((byte) 0, delay, null, adLoader2), 3);
        }
        ((AdLoader) this.delegate).launchInterstitialJob();
    }

    public final void postResponse(NetworkRequest request, ResponseResult response) {
        // The delivered flag is set under the request's lock before the response is handed off, so
        // any check made under the same lock sees it first.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        // The marker is added before the delivery runnable goes to the delegate executor, which
        // runs it.
        request.addMarker("post-response");
        ((ResponseExecutor) this.delegate).execute(new DeliveryRunnable(request, response, (byte) 5));
    }

    public MultiTypeHolder(SideSheetBehavior sideSheetBehavior) {
        this.delegate = sideSheetBehavior;
        new DispatchTask(this, (byte) 2);
    }

    public final Object runAndWatch(Channel channel, Context2 context2) {
        // A null manager means it was disposed. The failure is reported through Diagnostics.fail.
        if ((MapBase) this.delegate == null) {
            Diagnostics.fail("Called runAndWatch on a manager that has been disposed of");
        }
        MapBase previousManager = (MapBase) this.delegate;
        // A single-channel manager that meets a different channel is promoted to a ChannelSet. The
        // same channel, or no channel yet, keeps the current manager.
        if (previousManager instanceof SingleChannelManager) {
            SingleChannelManager singleChannelManager =
                    (SingleChannelManager) previousManager;
            Channel channel2 = singleChannelManager.channel;
            if (channel2 != null && !channel2.equals(channel)) {
                ChannelSet channelSet = new ChannelSet();
                Channel channel3 = singleChannelManager.channel;
                if (channel3 == null) {
                    Diagnostics.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                SubscriberSet table = singleChannelManager.table;
                ArrayList list = channelSet.entries;
                // Without a table there is one subscriber to copy. With a table, each occupied
                // slot's subscriber is paired with the old channel.
                if (table == null) {
                    Object obj2 = singleChannelManager.subscriber;
                    obj2.getClass();
                    list.add(new ChannelEntry(obj2, channel3));
                } else {
                    Object[] objArr = table.slots;
                    long[] jArr = table.controls;
                    // Each long in controls holds 8 one-byte entries for 8 slots. The loop scans
                    // control groups 0 through length.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i = 0;
                        while (true) {
                            long j = jArr[i];
                            // Skip control groups whose slots are all empty or deleted
                            if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                // Groups before the last read 8 slots. At i == length, ~(0) is −1,
                                // whose top bit gives 1, so only 7 slots are read there.
                                int slotCount = 8 - (~(i - length) >>> 31);
                                for (int i3 = 0; i3 < slotCount; i3++) {
                                    // A control byte below 128 has its high bit clear, which marks
                                    // an occupied slot.
                                    if ((j & 255) < 128) {
                                        // The slot index is the group number times 8 plus the
                                        // byte's position within the group.
                                        Object obj3 =
                                                objArr[(i << 3) + i3];
                                        list.add(new ChannelEntry(obj3, channel3));
                                    }
                                    // Shifts the next slot's control byte into the low 8 bits.
                                    j >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (i == length) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // The set is rebuilt and the old manager flushed before the delegate is replaced,
                // so later calls use the set.
                channelSet.rebuild();
                singleChannelManager.flush();
                this.delegate = channelSet;
            }
        }
        MapBase currentManager = (MapBase) this.delegate;
        currentManager.getClass();
        // The read observer is keyed to the channel, so reads made inside the nested snapshot are
        // attributed to it.
        UnaryFunction readObserver = currentManager.keyFor(channel);
        StateSnapshot snapshot = SnapshotRegistry.current().takeNested(readObserver);
        // The scope is opened before the block runs, and endScope follows once it returns.
        currentManager.beginScope(channel);
        Object result;
        try {
            // enter returns the previous snapshot, which is restored even if invoke throws. The
            // outer finally then disposes of the nested snapshot.
            StateSnapshot previousSnapshot = snapshot.enter();
            try {
                result = context2.invoke();
            } finally {
                StateSnapshot.restore(previousSnapshot);
            }
        } finally {
            snapshot.dispose();
        }
        currentManager.endScope();
        return result;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
