/*
 * Groups static helpers for colour longs, Compose row measurement, semantics lookup, timed cue
 * output, font loading, text ellipsis offsets, reflection lookups and stream wrappers, plus
 * instance methods for one delete-by-id statement. lerpColor and blendColors both end in
 * packColorLinear, which packs components into a colour long; packColorFromSpace and packRgbColor
 * produce the same layout from other inputs. emitAllCues drives emitCuesAt once per event index,
 * and both send TimedCues to one consumer. deleteEntity$room_runtime_release takes its SQL from
 * createDeleteQuery and its argument from bindEntity, so the query's single placeholder and the
 * bound index must stay in step. The reflection helpers keep the looked-up Class and Method
 * objects in ReflectionCache, so the lookup runs only while a cached field is still null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.welvano.flud.R;
import com.welvano.flud.proto.UserSettings$TorrentSettings$SeedingLimits;
import com.welvano.libtorrent.SmallTorrentStatus;
import com.welvano.libtorrent.TorrentDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The Compose UI, text layout, colour packing, font loading, media3 cue, okio and Room internals R8 had merged
 * into TorrentUiUtils, split from the app's helpers (which are in the build as TorrentUiUtils). Nothing in the
 * app calls these; they stay here, obfuscated, as they were.
 */
public abstract class TorrentUiUtilsLibrary {
    public static Boolean debugFlag;
    /**
     * Platform attribute id tables for a vector's root, group, path and clip-path elements; the
     * arrays are public and mutable, so anything that writes to them changes them for every
     * reader.
     */
    public static final int[] vectorAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData};
    public static final Scale unitScale;
    public static final Object lock;
    public static final SharedMarker sharedMarker;
    public static final ByteTaggedAction taggedAction17;
    public static final ByteTaggedCallback taggedCallback18;
    static {
        // Built once during class initialisation and shared by every caller; unitScale holds a
        // factor of 1 on both axes, and lock is a plain monitor object with no state of its own.
        unitScale = new Scale(1.0F, 1.0F);
        lock = new Object();
        sharedMarker = new SharedMarker();
        taggedAction17 = new ByteTaggedAction((byte) 17);
        taggedCallback18 = new ByteTaggedCallback((byte) 18);
    }

    /**
     * Converts both colours into the shared interpolation space, mixes each channel linearly
     * there, and converts the result into the colour space of stop. For example, fraction 0.25
     * between red 0 and red 1 gives red 0.25 in that space before the final conversion.
     */
    public static final long lerpColor(long start, long stop, float fraction) {
        ColorSpaceRef space = ColorSpaceNames.interpolationSpace;
        // Both ends must be in the same space before mixing; mixing raw longs from different
        // spaces would combine components that mean different things.
        long startConverted = ColorValue.convert(start, space);
        long stopConverted = ColorValue.convert(stop, space);
        float startAlpha = ColorValue.alpha(startConverted);
        float startRed = ColorValue.red(startConverted);
        float startGreen = ColorValue.green(startConverted);
        float startBlue = ColorValue.blue(startConverted);
        float stopAlpha = ColorValue.alpha(stopConverted);
        float stopRed = ColorValue.red(stopConverted);
        float stopGreen = ColorValue.green(stopConverted);
        float stopBlue = ColorValue.blue(stopConverted);
        // The fraction is clamped to 0..1, so 1.5 returns stop and -0.2 returns start rather than
        // extrapolating past either end.
        if (fraction < 0.0F) {
            fraction = 0.0F;
        }
        if (fraction > 1.0F) {
            fraction = 1.0F;
        }
        // packColorLinear is used because the lerped components already lie between two valid
        // colours, so no range clamping is needed before converting back.
        return ColorValue.convert(packColorLinear(CoroutineDelayKt.lerp(startRed, stopRed, fraction),
                CoroutineDelayKt.lerp(startGreen, stopGreen, fraction),
                CoroutineDelayKt.lerp(startBlue, stopBlue, fraction),
                CoroutineDelayKt.lerp(startAlpha, stopAlpha, fraction), space), ColorValue.colorSpace(stop));
    }

    /**
     * Measures children startIndex (inclusive) to endIndex (exclusive) as one line. Unweighted
     * children are measured first and use up space; the space left over, less the gaps between
     * weighted children, is then split in proportion to weight. Example: mainAxisMax 100, spacing
     * 10, a fixed child 30 wide and two children of weight 1. The fixed child uses 30 + 10, the
     * gap between the weighted pair takes 10, 50 is left, and each weighted child gets 25, for a
     * total of 100.
     */
    public static final MeasureResult measureWeightedRow(MeasureScope scope, int mainAxisMin, int crossAxisMin,
            int mainAxisMax, int crossAxisMax, int spacing, ArrangementSpec arrangement, List measurables,
            Placeable[] placeables, int startIndex, int endIndex, int[] crossAxisOffset, int currentLineIndex) {
        long spacingLong = spacing;
        int count = endIndex - startIndex;
        // Indexed from 0 for this line only, while placeables and measurables use the absolute
        // indices startIndex..endIndex.
        int[] childSizes = new int[count];
        int crossAxisSpace = 0;
        int weightChildrenCount = 0;
        int fixedSpace = 0;
        int lastSpacing = 0;
        float totalWeight = 0.0F;
        // First pass: measure the children without weight.
        for (int index = startIndex; index < endIndex; index++) {
            MeasurableItem child = (MeasurableItem) measurables.get(index);
            float weight = IndexListener.weightOf(IndexListener.weightDataOf(child));
            // Only the weight total and count are gathered here; weighted children cannot be
            // measured until every fixed child's size is known.
            if (weight > 0.0F) {
                totalWeight += weight;
                weightChildrenCount++;
            } else {
                // The remaining room is recomputed for each fixed child, so a later child gets a
                // smaller maximum; a negative result is treated as 0 unless the line is unbounded.
                int remaining = mainAxisMax - fixedSpace;
                Placeable placeable = placeables[index];
                // An entry already in placeables is reused rather than measured again, and it
                // still counts toward fixedSpace.
                if (placeable == null) {
                    placeable = child.measure(scope.createConstraints(0,
                            mainAxisMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : remaining < 0 ? 0 : remaining,
                            crossAxisMax, false));
                }
                int mainSize = scope.mainAxisSize(placeable);
                int crossSize = scope.crossAxisSize(placeable);
                childSizes[index - startIndex] = mainSize;
                int left = remaining - mainSize;
                if (left < 0) {
                    left = 0;
                }
                // The gap after a child is capped at the room left, so once a child fills the line
                // no further spacing is charged; for example 5 left with spacing 10 charges 5.
                lastSpacing = Math.min(spacing, left);
                fixedSpace += mainSize + lastSpacing;
                crossAxisSpace = Math.max(crossAxisSpace, crossSize);
                placeables[index] = placeable;
            }
        }
        int weightedSpace;
        if (weightChildrenCount == 0) {
            // With no weighted children, the gap charged after the last fixed child is removed:
            // two 30-wide children with spacing 10 give 40 + 40 - 10 = 70.
            fixedSpace -= lastSpacing;
            weightedSpace = 0;
        } else {
            // Second pass: share the remaining space among the weighted children.
            long totalSpacing = (weightChildrenCount - 1) * spacingLong;
            // When the line is unbounded, the weighted share is based on mainAxisMin. Without
            // that, an unbounded maximum would hand each weighted child an enormous size.
            long remainingToTarget = (mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin) - fixedSpace
                    - totalSpacing;
            if (remainingToTarget < 0L) {
                remainingToTarget = 0L;
            }
            // Space per unit of weight; remainingToTarget / totalWeight is evaluated as float
            // division because totalWeight is a float.
            float weightUnitSpace = remainingToTarget / totalWeight;
            // Subtracts every child's rounded share, with unweighted children adding 0, so what
            // remains is the rounding error. Example: 10 split over three weights of 1 rounds to 3
            // each and leaves 1.
            for (int index = startIndex; index < endIndex; index++) {
                remainingToTarget -= (long) Math.round(IndexListener.weightOf(
                        IndexListener.weightDataOf((MeasurableItem) measurables.get(index))) * weightUnitSpace);
            }
            int weightedSum = 0;
            for (int index = startIndex; index < endIndex; index++) {
                // Every unweighted child was given a placeable in the first pass, so the entries
                // still null are exactly the weighted ones; the check below asserts this.
                if (placeables[index] == null) {
                    MeasurableItem child = (MeasurableItem) measurables.get(index);
                    ParentData parentData = IndexListener.weightDataOf(child);
                    float weight = IndexListener.weightOf(parentData);
                    if (!(weight > 0.0F)) {
                        Assertions.check("All weights <= 0 should have placeables");
                    }
                    // The rounding error is handed out one pixel at a time, nearest children
                    // first. With 1 left over, the shares 3, 3, 3 become 4, 3, 3, so the weighted
                    // sizes add up exactly to the target.
                    int remainderUnit = Long.signum(remainingToTarget);
                    int weightedSize = Math.round(weight * weightUnitSpace) + remainderUnit;
                    remainingToTarget -= (long) remainderUnit;
                    int childMainAxisSize = Math.max(0, weightedSize);
                    // When fill is set or there is no parent data, minimum and maximum are both
                    // the share, which forces the child to that exact size; otherwise the minimum
                    // is 0 and the child may be smaller.
                    Placeable placeable = child.measure(scope.createConstraints(
                            (parentData != null ? parentData.fill : true) && childMainAxisSize != Integer.MAX_VALUE
                                    ? childMainAxisSize : 0, childMainAxisSize, crossAxisMax, true));
                    int mainSize = scope.mainAxisSize(placeable);
                    int crossSize = scope.crossAxisSize(placeable);
                    childSizes[index - startIndex] = mainSize;
                    weightedSum += mainSize;
                    crossAxisSpace = Math.max(crossAxisSpace, crossSize);
                    placeables[index] = placeable;
                }
            }
            // totalSpacing is added back so the weighted block counts its internal gaps; the total
            // is then clamped to 0..(mainAxisMax - fixedSpace).
            weightedSpace = (int) (weightedSum + totalSpacing);
            int available = mainAxisMax - fixedSpace;
            if (weightedSpace < 0) {
                weightedSpace = 0;
            }
            if (weightedSpace > available) {
                weightedSpace = available;
            }
        }
        // The line is never shorter than mainAxisMin, and the cross size is never below
        // crossAxisMin or 0.
        int mainAxisLayoutSize = weightedSpace + fixedSpace;
        int mainAxisSize = Math.max(mainAxisLayoutSize < 0 ? 0 : mainAxisLayoutSize, mainAxisMin);
        int crossAxisSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0));
        int[] mainAxisPositions = new int[count];
        // Positions are computed into mainAxisPositions, one per child in line-relative order,
        // before placeHelper lays the placeables out with them.
        scope.arrange(mainAxisSize, childSizes, mainAxisPositions, arrangement);
        return scope.placeHelper(placeables, arrangement, mainAxisPositions, mainAxisSize, crossAxisSize,
                crossAxisOffset, currentLineIndex, startIndex, endIndex);
    }

    /**
     * Emits the cues active at event index as a single TimedCues that lasts until the next event
     * time. An empty cue list emits nothing, and a zero or negative gap to the next event is
     * skipped too, so only spans with a positive length reach the consumer.
     */
    public static void emitCuesAt(TimedCueSource source, int index, CueConsumer consumer) {
        long startTime = source.getEventTime(index);
        List cues = source.getCues(startTime);
        if (!cues.isEmpty()) {
            // A non-empty cue list at the last event has no following event to end it, so
            // Checks.fail is called and nothing is emitted.
            if (index == source.getEventTimeCount() - 1) {
                Checks.fail();
                return;
            }
            long duration = source.getEventTime(index + 1) - source.getEventTime(index);
            if (duration > 0L) {
                consumer.accept(new TimedCues(cues, startTime, duration));
            }
        }
    }

    /**
     * Copies the stream into a byte array in 8192-byte chunks until read returns a negative count;
     * the stream is not closed here. Any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    public static final byte[] readAllBytes(InputStream stream) {
        try {
            // The buffer starts at the larger of 8192 and the stream's available() estimate, to
            // avoid regrowing the array when the size is known up front.
            ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] buffer = new byte[8192];
            for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
                output.write(buffer, 0, read);
            }
            byte[] bytes = output.toByteArray();
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a typeface at once when it can, and otherwise reports through callback on the
     * handler's thread. Blocking mode accepts a single request and waits for the fetch, either on
     * the calling thread or for at most timeout milliseconds. Non-blocking mode returns null and
     * starts an asynchronous fetch, or joins one already running for the same cache id.
     */
    public static Typeface loadFontTypeface(Context context, List requests, int style, boolean blocking,
            int timeout, Handler handler, IndexListener callback) {
        HandlerExecutor executor;
        // Every result and failure reaches callback through executor, which runs work on the given
        // handler.
        CallbackHolder holder = new CallbackHolder(callback, executor = new HandlerExecutor(handler), (byte) 9);
        if (blocking) {
            // Blocking mode supports only one request; any more ends at the reportError below,
            // which returns null.
            if (requests.size() <= 1) {
                Object[] single = new Object[1];
                FontRequest request = (FontRequest) requests.get(0);
                single[0] = request;
                TypefaceLruCache cache = FontLoader.typefaceCache;
                ArrayList keyList = new ArrayList<>(1);
                Object first = single[0];
                Objects.requireNonNull(first);
                keyList.add(first);
                String cacheId = FontLoader.createCacheId(style, Collections.unmodifiableList(keyList));
                // On a cache hit the callback is still posted through the executor, so callers see
                // the same delivery path as for a fetched font.
                Typeface typeface = (Typeface) FontLoader.typefaceCache.get(cacheId);
                if (typeface != null) {
                    executor.execute(new TypefaceResultRunnable(callback, typeface, (byte) 3));
                    return typeface;
                }
                // A timeout of -1 means fetch synchronously on the calling thread with no time
                // limit.
                if (timeout == -1) {
                    Object[] again = {request};
                    ArrayList fetchList = new ArrayList<>(1);
                    Object element = again[0];
                    Objects.requireNonNull(element);
                    fetchList.add(element);
                    FontResult result = FontLoader.fetchFont(cacheId, context, Collections.unmodifiableList(fetchList),
                            style);
                    holder.deliver(result);
                    return result.typeface;
                }
                // Otherwise the load runs on the shared font executor and this thread waits only
                // up to timeout milliseconds.
                TypefaceLoadTask task = new TypefaceLoadTask(cacheId, context, request, style, (byte) 0);
                try {
                    Future future = FontLoader.executor.submit(task);
                    long timeoutMillis = timeout;
                    Object loaded;
                    try {
                        loaded = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (TimeoutException e) {
                        // A timeout is rethrown as InterruptedException so it shares the failure
                        // path below; an ExecutionException is instead wrapped in a
                        // RuntimeException and escapes to the caller.
                        throw new InterruptedException("timeout");
                    }
                    FontResult result = (FontResult) loaded;
                    holder.deliver(result);
                    return result.typeface;
                } catch (InterruptedException e) {
                    // On interrupt or timeout, -3 is posted to the callback and null is returned,
                    // so the caller gets no typeface.
                    HandlerExecutor callbackExecutor = (HandlerExecutor) holder.executor;
                    IndexListener failedCallback = (IndexListener) holder.callback;
                    callbackExecutor.execute(new IntDispatchRunnable(failedCallback, -3, (byte) 0));
                    return null;
                }
            }
            Logger.reportError("Fallbacks with blocking fetches are not supported for performance reasons");
            return null;
        }
        // The cache id covers every request in the list together with the style, so the same fonts
        // requested in a different style are cached separately.
        String cacheId = FontLoader.createCacheId(style, requests);
        Typeface typeface = (Typeface) FontLoader.typefaceCache.get(cacheId);
        if (typeface != null) {
            executor.execute(new TypefaceResultRunnable(callback, typeface, (byte) 3));
            return typeface;
        }
        // Callers sharing a cache id are grouped under FontLoader.pendingLock. Only the first
        // caller creates the list and starts a fetch; later callers add their reply callback and
        // return null. Checking and inserting inside one synchronized block stops two threads from
        // both starting the same fetch.
        ResourceCacheStub replyCallback = new ResourceCacheStub(holder, (byte) 0);
        // Requests for the same font share one fetch; later callers only register their callback.
        synchronized (FontLoader.pendingLock) {
            PendingRequests pending = FontLoader.pendingRequests;
            ArrayList callbacks = (ArrayList) pending.get(cacheId);
            if (callbacks != null) {
                callbacks.add(replyCallback);
                return null;
            }
            ArrayList newCallbacks = new ArrayList<>();
            newCallbacks.add(replyCallback);
            pending.put(cacheId, newCallbacks);
        }
        String requestId = cacheId;
        TypefaceLoadTask task = new TypefaceLoadTask(requestId, context, requests, style, (byte) 1);
        ThreadPoolExecutor fontExecutor = FontLoader.executor;
        ResourceCacheStub resultCallback = new ResourceCacheStub(requestId, (byte) 1);
        // Results are posted to this thread's looper when it has one, and to the main looper
        // otherwise, because a Handler created without a looper would fail.
        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
        LoaderRunnable runnable = new LoaderRunnable((byte) 3);
        runnable.task = task;
        runnable.callback = resultCallback;
        runnable.handler = replyHandler;
        fontExecutor.execute(runnable);
        return null;
    }

    /**
     * Builds a label such as "Foo@0001a2b" from the class name and the identity hash code in hex,
     * padded to seven digits. Anonymous classes use getName, because their simple name is empty.
     */
    public static final String toDebugString(Object object) {
        return StringConcat.concat(object.getClass().isAnonymousClass() ? object.getClass().getName()
                        : object.getClass().getSimpleName(), "@",
                String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(object))}, 1)));
    }

    /**
     * Opens the file without append, so an existing file is truncated. The sink gets its own fresh
     * Timeout, and FileNotFoundException is thrown when the file cannot be opened for writing.
     */
    public static OutputStreamSink openFileSink(File file) throws FileNotFoundException {
        FileOutputStream stream = new FileOutputStream(file, false);
        return new OutputStreamSink(stream, new Timeout(), (byte) 1);
    }

    /**
     * Wraps the stream with a new Timeout of its own; the stream is not read or buffered here.
     */
    public static final InputSource wrapInputStream(InputStream stream) {
        return new InputSource(stream, new Timeout());
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Converts the colour to sRGB and keeps the upper 32 bits, which hold the ARGB int in the sRGB
     * packing that packColorFromSpace and packRgbColor produce.
     */
    public static final int toIntBits(long color) {
        return (int) (ColorValue.convert(color, ColorSpaceNames.srgb) >>> 32);
    }

    /**
     * Emits cues from options.startTimeUs to the end, and when outputAllCues is set it then emits
     * the cues before the start as well. A start that falls inside an event span splits that span
     * into two parts. Example: events at 0, 10 and 20 with a start of 15, if
     * getNextEventTimeIndex(15) returns 2. First comes [15,20), then the event at 20, then [0,10)
     * and finally [10,15).
     */
    public static void emitAllCues(TimedCueSource source, CueOutputOptions options, CueConsumer consumer) {
        long startTime = options.startTimeUs;
        int index = 0;
        int startIndex;
        // The sentinel start value means no start was requested, so output begins at the first
        // event and no span is split.
        if (startTime == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // When no later event exists, -1 becomes the event count, so the loop below emits
            // nothing.
            startIndex = source.getNextEventTimeIndex(startTime);
            if (startIndex == -1) {
                startIndex = source.getEventTimeCount();
            }
            // If an event sits exactly at the start time, that event is included, so its span is
            // emitted whole rather than as a partial piece.
            if (startIndex > 0 && source.getEventTime(startIndex - 1) == startTime) {
                startIndex--;
            }
        }
        int partialEmitted;
        // The partial span runs from the requested start to the next event, and only when the
        // start is strictly earlier and cues are active at it.
        if (startTime != -9223372036854775807L && startIndex < source.getEventTimeCount()) {
            List cues = source.getCues(startTime);
            long nextEventTime = source.getEventTime(startIndex);
            if (!cues.isEmpty()) {
                long requestedStart = options.startTimeUs;
                if (requestedStart < nextEventTime) {
                    consumer.accept(new TimedCues(cues, requestedStart, nextEventTime - requestedStart));
                    partialEmitted = 1;
                } else {
                    partialEmitted = 0;
                }
            } else {
                partialEmitted = 0;
            }
        } else {
            partialEmitted = 0;
        }
        // Every event from startIndex to the end goes through emitCuesAt, each lasting until the
        // event after it.
        for (int eventIndex = startIndex; eventIndex < source.getEventTimeCount(); eventIndex++) {
            emitCuesAt(source, eventIndex, consumer);
        }
        if (options.outputAllCues) {
            if (partialEmitted != 0) {
                // After a split, the wrap-around loop stops one event earlier, so the split span
                // is not emitted again in full.
                startIndex--;
            }
            for (; index < startIndex; index++) {
                emitCuesAt(source, index, consumer);
            }
            if (partialEmitted != 0) {
                // The earlier half of the split span, from the event time before the start up to
                // the start itself, is emitted last.
                consumer.accept(new TimedCues(source.getCues(startTime), source.getEventTime(startIndex),
                        startTime - source.getEventTime(startIndex)));
            }
        }
    }

    public static final Modifier clipToBounds(Modifier modifier) {
        return modifier.then(new ClipElement());
    }

    // Packs the components into a color long: 8-bit ARGB for sRGB, otherwise half floats plus the space id.
    public static final long packColorFromSpace(float red, float green, float blue, float alpha,
            ColorSpaceSpec colorSpace) {
        // sRGB colours take the 8-bit ARGB form, and every other space takes the half-float form.
        // Each component is clamped first: to 0..1 for sRGB, or to the space's range per channel
        // otherwise.
        boolean srgb = colorSpace.isSrgb();
        float one = 1.0F;
        float clamped = 0.0F;
        if (srgb) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            // Each channel is rounded to the nearest of 256 steps: 0.5 * 255 + 0.5 = 128.0, which
            // becomes 128. For red 1, green 0.5, blue 0, alpha 1 the packed ARGB is 0xFFFF8000,
            // shifted into the upper 32 bits.
            int argb = (int) ((alpha > 1.0F ? 1.0F : alpha) * 255.0F + 0.5F) << 24;
            if (red < 0.0F) {
                red = 0.0F;
            }
            int withRed = argb | (int) ((red > 1.0F ? 1.0F : red) * 255.0F + 0.5F) << 16;
            if (green < 0.0F) {
                green = 0.0F;
            }
            int withGreen = withRed | (int) ((green > 1.0F ? 1.0F : green) * 255.0F + 0.5F) << 8;
            if (!(blue < 0.0F)) {
                clamped = blue;
            }
            // The int is moved into the upper half of the long and the lower 32 bits stay zero.
            return (long) (withGreen | (int) ((!(clamped > 1.0F) ? clamped : one) * 255.0F + 0.5F)) << 32;
        }
        // The space id takes up only the low 6 bits of the result; an id of -1 is reported through
        // ColorPreconditions before packing goes on.
        int spaceId = colorSpace.id;
        if (spaceId == -1) {
            ColorPreconditions.report("Unknown color space, please use a color space in ColorSpaces");
        }
        int blueHalfPart = 0;
        float redValue = colorSpace.rangeMin(0);
        float redMax = colorSpace.rangeMax(0);
        if (!(red < redValue)) {
            redValue = red;
        }
        // Clamps red to the space's channel-0 range before converting it. The conversion splits
        // the float's raw bits into sign, 8-bit exponent and 23-bit mantissa to build a 16-bit
        // half float.
        int redBits = Float.floatToRawIntBits(!(redValue > redMax) ? redValue : redMax);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int redMantissaHalf;
        short redHalf;
        // A float exponent of 255 is infinity or NaN; it keeps the half's all-ones exponent 31,
        // with mantissa 512 standing for NaN and 0 for infinity.
        if (redExponent == 255) {
            redMantissaHalf = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
        } else {
            // Rebiases from the float bias of 127 to the half bias of 15, which is a difference of
            // 112. For example 1.0f has exponent 127, which becomes 15, so the half is 15 << 10 =
            // 0x3C00.
            redExponent -= 112;
            if (redExponent >= 31) {
                redMantissaHalf = 0;
                redExponent = 49;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else if (redExponent <= 0) {
                if (redExponent >= -10) {
                    // Values too small for a normal half become subnormal. The implicit leading
                    // bit 0x800000 is restored, the mantissa is shifted right by 1 - exponent, and
                    // rounding uses bit 0x1000. Below -10 the value becomes a signed zero.
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redMantissaHalf = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else {
                redMantissaHalf = redMantissa >> 13;
                // Bit 0x1000 is the highest of the 13 mantissa bits that get dropped; when it is
                // set the half is rounded up by one, and a carry can move into the exponent, as
                // rounding should.
                if ((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redMantissaHalf) + 1 | redSign << 15);
                } else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
                }
            }
        }
        float greenValue = colorSpace.rangeMin(1);
        float greenMax = colorSpace.rangeMax(1);
        if (!(green < greenValue)) {
            greenValue = green;
        }
        int greenBits = Float.floatToRawIntBits(!(greenValue > greenMax) ? greenValue : greenMax);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenMantissaHalf;
        short greenHalf;
        if (greenExponent == 255) {
            greenMantissaHalf = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
        } else {
            greenExponent -= 112;
            if (greenExponent >= 31) {
                greenMantissaHalf = 0;
                greenExponent = 49;
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
            } else if (greenExponent <= 0) {
                if (greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                } else {
                    greenMantissaHalf = 0;
                    greenExponent = 0;
                }
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
            } else {
                greenMantissaHalf = greenMantissa >> 13;
                if ((greenBits & 0x1000) != 0) {
                    greenHalf = (short) ((greenExponent << 10 | greenMantissaHalf) + 1 | greenSign << 15);
                } else {
                    greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
                }
            }
        }
        float blueValue = colorSpace.rangeMin(2);
        float blueMax = colorSpace.rangeMax(2);
        if (!(blue < blueValue)) {
            blueValue = blue;
        }
        int blueBits = Float.floatToRawIntBits(!(blueValue > blueMax) ? blueValue : blueMax);
        int blueSign = blueBits >>> 31;
        int blueExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        int blueMantissaHalf;
        short blueHalf;
        if (blueExponent == 255) {
            if (blueMantissa != 0) {
                blueHalfPart = 512;
            }
            blueMantissaHalf = blueHalfPart;
            blueHalfPart = 31;
            blueHalf = (short) (blueSign << 15 | blueHalfPart << 10 | blueMantissaHalf);
        } else {
            blueExponent -= 112;
            if (blueExponent >= 31) {
                blueMantissaHalf = 0;
                blueHalfPart = 49;
                blueHalf = (short) (blueSign << 15 | blueHalfPart << 10 | blueMantissaHalf);
            } else if (blueExponent <= 0) {
                if (blueExponent >= -10) {
                    int shifted = (blueMantissa | 0x800000) >> 1 - blueExponent;
                    blueMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                } else {
                    blueMantissaHalf = 0;
                }
                blueHalf = (short) (blueSign << 15 | blueHalfPart << 10 | blueMantissaHalf);
            } else {
                blueMantissaHalf = blueMantissa >> 13;
                if ((blueBits & 0x1000) != 0) {
                    blueHalf = (short) ((blueExponent << 10 | blueMantissaHalf) + 1 | blueSign << 15);
                } else {
                    blueHalfPart = blueExponent;
                    blueHalf = (short) (blueSign << 15 | blueHalfPart << 10 | blueMantissaHalf);
                }
            }
        }
        // Alpha is clamped to 0..1 through clamped, which is still 0 on this path because only the
        // sRGB branch writes to it.
        if (!(alpha < 0.0F)) {
            clamped = alpha;
        }
        // Layout: red half in bits 48-63, green in 32-47, blue in 16-31, alpha as 10 bits in 6-15,
        // and the space id in bits 0-5. Alpha 0.5 becomes (int)(0.5 * 1023 + 0.5) = 512.
        return (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) ((!(clamped > 1.0F) ? clamped : one) * 1023.0F + 0.5F) & 0x3ffL) << 6 | spaceId & 0x3fL;
    }

    /**
     * Packs 8-bit channels as opaque sRGB, so 255, 128, 0 gives 0xFFFF8000 in the upper 32 bits.
     * Each channel is masked to 8 bits, so 256 is taken as 0.
     */
    public static long packRgbColor(int red, int green, int blue) {
        // The int is negative because of the alpha byte, so casting it to long sign-extends it;
        // the shift by 32 pushes the extended bits out, and only the ARGB bits are left.
        return (long) (0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff) << 32;
    }

    /**
     * Finds the first node in layoutNode's chain that is a SemanticsSource, searching each node's
     * delegates as well, and wraps it in a LayoutNode together with the merging flag and the
     * node's semantics configuration. Bit 8 of a kind set marks nodes that can provide semantics.
     */
    public static final LayoutNode resolveNodeCoordinator(Rectangle layoutNode, boolean mergingEnabled) {
        DelegatableNode head = (DelegatableNode) layoutNode.nodeChain.head;
        // A node's aggregate kind set covers it and every node after it, so when bit 8 is missing
        // there the whole search is skipped.
        int aggregate = head.aggregateKindSet & 8;
        DelegatableNode found = null;
        if (aggregate != 0) {
            // Walk the node chain (including delegates) for the first semantics node.
            search:
            for (; head != null; head = head.child) {
                if ((head.kindSet & 8) != 0) {
                    DelegatableNode current = head;
                    NodeVector stack = null;
                    // Depth-first search through delegates: current is the node being examined,
                    // and stack holds the branches still waiting.
                    while (current != null) {
                        if (current instanceof SemanticsSource) {
                            found = current;
                            break search;
                        }
                        if ((current.kindSet & 8) != 0 && current instanceof DelegatingNode) {
                            DelegatableNode delegate = ((DelegatingNode) current).delegate;
                            int matches = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 8) != 0) {
                                    // A single matching delegate just becomes current, so the
                                    // common one-delegate chain never allocates a stack; a second
                                    // match moves current and every later match onto the stack.
                                    if (++matches == 1) {
                                        current = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new NodeVector(new DelegatableNode[16]);
                                        }
                                        if (current != null) {
                                            stack.add(current);
                                            current = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            // With exactly one match the loop continues straight into that
                            // delegate; with none or several, the next node is popped from the
                            // stack instead.
                            if (matches == 1) {
                                continue;
                            }
                        }
                        current = CoreUtils.popOrNull(stack);
                    }
                }
                // Once no later node carries bit 8, the walk stops instead of visiting the rest of
                // the chain.
                if ((head.aggregateKindSet & 8) == 0) {
                    break;
                }
            }
        }
        // If no semantics source was found, found is null and this call throws a
        // NullPointerException.
        found.getClass();
        DelegatableNode semanticsNode = ((DelegatableNode) (SemanticsSource) found).node;
        SemanticsConfig config = layoutNode.semanticsConfiguration();
        // When the node has no semantics configuration, an empty one is used, so the result always
        // holds a configuration.
        SemanticsConfig resolvedConfig = config == null ? new SemanticsConfig() : config;
        return new LayoutNode(semanticsNode, mergingEnabled, layoutNode, resolvedConfig);
    }

    // Same packing as packColorFromSpace, without clamping the components to the color space range.
    public static final long packColorLinear(float red, float green, float blue, float alpha,
            ColorSpaceSpec colorSpace) {
        // Unlike packColorFromSpace, channel values are not clamped here, so the caller must pass
        // in-range values. In particular, an sRGB channel above 1 would overflow its 8 bits into
        // the channel beside it.
        if (colorSpace.isSrgb()) {
            return (long) ((int) (alpha * 255.0F + 0.5F) << 24 | (int) (red * 255.0F + 0.5F) << 16
                    | (int) (green * 255.0F + 0.5F) << 8 | (int) (255.0F * blue + 0.5F)) << 32;
        }
        // Each channel goes through the same float-to-half steps as in packColorFromSpace: NaN and
        // infinity, a rebias of 112, subnormal shifting and round-half-up on bit 0x1000.
        int redBits = Float.floatToRawIntBits(red);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int blueExponentHalf = 49;
        int nanMantissa = 512;
        int blueMantissaHalf = 0;
        int redMantissaHalf;
        short redHalf;
        if (redExponent == 255) {
            redMantissaHalf = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
        } else {
            redExponent -= 112;
            if (redExponent >= 31) {
                redExponent = 49;
                redMantissaHalf = 0;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else if (redExponent <= 0) {
                if (redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redMantissaHalf = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else {
                redMantissaHalf = redMantissa >> 13;
                if ((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redMantissaHalf) + 1 | redSign << 15);
                } else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
                }
            }
        }
        int greenBits = Float.floatToRawIntBits(green);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenMantissaHalf;
        short greenHalf;
        if (greenExponent == 255) {
            greenMantissaHalf = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
        } else {
            greenExponent -= 112;
            if (greenExponent >= 31) {
                greenExponent = 49;
                greenMantissaHalf = 0;
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
            } else if (greenExponent <= 0) {
                if (greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                } else {
                    greenMantissaHalf = 0;
                    greenExponent = 0;
                }
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
            } else {
                greenMantissaHalf = greenMantissa >> 13;
                if ((greenBits & 0x1000) != 0) {
                    greenHalf = (short) ((greenExponent << 10 | greenMantissaHalf) + 1 | greenSign << 15);
                } else {
                    greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenMantissaHalf);
                }
            }
        }
        int blueBits = Float.floatToRawIntBits(blue);
        int blueSign = blueBits >>> 31;
        int blueExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        short blueHalf;
        if (blueExponent == 255) {
            blueMantissaHalf = blueMantissa == 0 ? 0 : nanMantissa;
            blueExponentHalf = 31;
            blueHalf = (short) (blueSign << 15 | blueExponentHalf << 10 | blueMantissaHalf);
        } else {
            blueExponent -= 112;
            if (blueExponent < 31) {
                if (blueExponent <= 0) {
                    if (blueExponent >= -10) {
                        int shifted = (blueMantissa | 0x800000) >> 1 - blueExponent;
                        blueExponentHalf = 0;
                        blueMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    } else {
                        blueExponentHalf = 0;
                    }
                    blueHalf = (short) (blueSign << 15 | blueExponentHalf << 10 | blueMantissaHalf);
                } else {
                    blueMantissaHalf = blueMantissa >> 13;
                    if ((blueBits & 0x1000) != 0) {
                        blueHalf = (short) ((blueExponent << 10 | blueMantissaHalf) + 1 | blueSign << 15);
                    } else {
                        blueExponentHalf = blueExponent;
                        blueHalf = (short) (blueSign << 15 | blueExponentHalf << 10 | blueMantissaHalf);
                    }
                }
            } else {
                // When blue's exponent overflows, this branch uses the preset values
                // blueExponentHalf 49 and mantissa 0, which give the same bits as the overflow
                // case for red and green.
                blueHalf = (short) (blueSign << 15 | blueExponentHalf << 10 | blueMantissaHalf);
            }
        }
        // Alpha is the one component still clamped here, to 0..1, before it is packed into 10
        // bits.
        return (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) (Math.max(0.0F, Math.min(alpha, 1.0F)) * 1023.0F + 0.5F) & 0x3ffL) << 6
                | colorSpace.id & 0x3fL;
    }

    // Mirrors the flow into a state, collecting only while the lifecycle is at least STARTED.
    public static final MutableState collectWhileStarted(ValueFlow flow, Composer composer) {
        // The four keys are the flow, its lifecycle, the minimum stage and the context; the
        // launched job restarts whenever any of them changes.
        Object[] keys = new Object[4];
        keys[0] = flow;
        LifecycleOwnerRef owner = (LifecycleOwnerRef) composer.consume(LifecycleLocals.localLifecycleOwner);
        Object initialValue = flow.getValue();
        LifecycleRef lifecycle = owner.getLifecycle();
        keys[1] = lifecycle;
        LifecycleStage minState = LifecycleStage.STARTED;
        keys[2] = minState;
        EmptyContext context = (EmptyContext) (keys[3] = EmptyContext.INSTANCE);
        // Composer slots are read in call order, so the calls to rememberedValue for task, state,
        // collector and effect must keep this exact sequence on every recomposition.
        boolean inputsChanged = composer.changedInstance(lifecycle) | composer.changedInt(minState.ordinal())
                | composer.changedInstance(context) | composer.changedInstance(flow);
        Object cachedTask = composer.rememberedValue();
        Empty empty = ZeroEmpty.empty;
        // The repeat-on-lifecycle task is rebuilt when the lifecycle, minimum stage, context or
        // flow instance changes.
        if (inputsChanged || cachedTask == empty) {
            cachedTask = new RepeatOnLifecycleTask(lifecycle, flow, null, (byte) 16);
            composer.updateRememberedValue(cachedTask);
        }
        TwoArgFunction task = (TwoArgFunction) cachedTask;
        Object cachedState = composer.rememberedValue();
        // The state is created only once and starts from the flow's current value, so the first
        // frame shows data before any collection runs.
        if (cachedState == empty) {
            cachedState = StateFactory.mutableStateOf(initialValue);
            composer.updateRememberedValue(cachedState);
        }
        MutableState state = (MutableState) cachedState;
        Object[] effectKeys = Arrays.copyOf(keys, 4);
        // A new task instance means a new collector, which writes into the same state object so
        // readers keep their reference.
        boolean taskChanged = composer.changedInstance(task);
        Object cachedCollector = composer.rememberedValue();
        if (taskChanged || cachedCollector == empty) {
            cachedCollector = new StateCollector(task, state, null, (byte) 0);
            composer.updateRememberedValue(cachedCollector);
        }
        TwoArgFunction collector = (TwoArgFunction) cachedCollector;
        MutableStateMarker effectContext = composer.effectContext;
        Object[] copiedKeys = Arrays.copyOf(effectKeys, effectKeys.length);
        // The key count is included in the change check, so a different number of keys also counts
        // as a change.
        boolean keysChanged = composer.changedInt(copiedKeys.length);
        for (Object key : copiedKeys) {
            keysChanged |= composer.changed(key);
        }
        Object cachedEffect = composer.rememberedValue();
        // With unchanged keys and an effect already stored, the running job is kept; otherwise a
        // new LaunchedEffectJob replaces the stored one.
        if (!keysChanged && cachedEffect != empty) {
            return state;
        }
        composer.updateRememberedValue(new LaunchedEffectJob(effectContext, collector));
        return state;
    }

    // Source-over compositing of the first color onto the second.
    public static final long blendColors(long foreground, long background) {
        // The foreground is converted into the background's colour space, and the blended result
        // is packed in that space as well.
        long converted = ColorValue.convert(foreground, ColorValue.colorSpace(background));
        float backgroundAlpha = ColorValue.alpha(background);
        float foregroundAlpha = ColorValue.alpha(converted);
        float inverseAlpha = 1.0F - foregroundAlpha;
        // Result alpha is ab(1 - af) + af. Each channel is the alpha-weighted mix divided by that
        // alpha, and zero alpha gives zero channels instead of dividing by zero. Example: red at
        // alpha 0.5 over opaque white gives alpha 1, red 1, green 0.5 and blue 0.5.
        float alpha = backgroundAlpha * inverseAlpha + foregroundAlpha;
        float foregroundRed = ColorValue.red(converted);
        float backgroundRed = ColorValue.red(background);
        float red = alpha == 0.0F ? 0.0F
                : (backgroundRed * backgroundAlpha * inverseAlpha + foregroundRed * foregroundAlpha) / alpha;
        float foregroundGreen = ColorValue.green(converted);
        float backgroundGreen = ColorValue.green(background);
        float green = alpha == 0.0F ? 0.0F
                : (backgroundGreen * backgroundAlpha * inverseAlpha + foregroundGreen * foregroundAlpha) / alpha;
        float foregroundBlue = ColorValue.blue(converted);
        float backgroundBlue = ColorValue.blue(background);
        return packColorLinear(red, green, alpha != 0.0F
                        ? (backgroundBlue * backgroundAlpha * inverseAlpha + foregroundBlue * foregroundAlpha) / alpha
                        : 0.0F, alpha, ColorValue.colorSpace(background));
    }

    /**
     * Compares lengths and characters, treating ASCII letters the same regardless of case; any
     * other pair of differing characters, including non-ASCII ones, makes the result false.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence sequence, String text) {
        int length = sequence.length();
        // The same object is equal at once, and different lengths are never equal.
        if (sequence != text) {
            if (length == text.length()) {
                for (int index = 0; index < length; index++) {
                    char first = sequence.charAt(index);
                    char second = text.charAt(index);
                    if (first != second) {
                        // Letters only match when both fold to the same 'a'..'z' offset.
                        char offset = (char) ((first | 0x20) - 97);
                        // OR-ing with 0x20 lower-cases ASCII capitals, and subtracting 'a' maps
                        // letters to 0..25. Non-letters either wrap around as a char or land at 26
                        // or above, so '[' (91 | 32 = 123, giving 26) is rejected while 'A' and
                        // 'a' both give 0.
                        if (offset >= '\u001a' || offset != (char) ((second | 0x20) - 97)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Searches the view tree depth-first for the view whose hidden accessibility id matches, and
     * returns the first match. On API 29 and later nothing is searched and null is returned.
     */
    public static View findViewByAccessibilityId(int accessibilityId, View view) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 29) {
            Method method = ReflectionCache.getAccessibilityViewIdMethod;
            // The hidden method is looked up once and stored in ReflectionCache, and setAccessible
            // is required to call it.
            if (method == null) {
                method = View.class.getDeclaredMethod("getAccessibilityViewId", null);
                ReflectionCache.getAccessibilityViewIdMethod = method;
                method.setAccessible(true);
            }
            // The id is compared as a boxed value through CoreUtils.areEqual, because invoke
            // returns an Object.
            if (CoreUtils.areEqual(method.invoke(view, null), accessibilityId)) {
                return view;
            }
            // Children are searched in index order, and the first non-null result from a subtree
            // ends the search.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View match = findViewByAccessibilityId(accessibilityId, group.getChildAt(index));
                    if (match != null) {
                        return match;
                    }
                }
            }
        }
        return null;
    }

    /**
     * For a left-to-right line that is ellipsized and starts at a negative x, returns how far
     * right the text must move so that the line and its ellipsis fit the layout width. Example:
     * width 100, lineLeft -20, 90 visible plus an ellipsis 10 wide, left-aligned: 0 + 20 = 20.
     */
    public static final float getEllipsisLeftOffset(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        ThreadLocal cache = ThreadLocalHolder.paintCache;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0F) {
            int lineStart = layout.getLineStart(line);
            // Measures from the line's left edge to where the ellipsis begins, which is the
            // visible text before it.
            float visibleWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
            float totalWidth = paint.measureText("\u2026") + visibleWidth;
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
            float overflow;
            float shift;
            // Centred text shares the free space on both sides, so only half of it is added to the
            // overflow.
            if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                overflow = Math.abs(lineLeft);
                shift = (layout.getWidth() - totalWidth) / 2.0F;
            } else {
                overflow = Math.abs(lineLeft);
                shift = layout.getWidth() - totalWidth;
            }
            return shift + overflow;
        }
        return 0.0F;
    }

    /**
     * The right-to-left counterpart: for an ellipsized line whose right edge passes the layout
     * width, returns a negative shift. Example: width 100, lineRight 120, 90 visible plus an
     * ellipsis 10 wide: overflow -20, shift 0, result -20.
     */
    public static final float getEllipsisRightOffset(Layout layout, int line, Paint paint) {
        ThreadLocal cache = ThreadLocalHolder.paintCache;
        if (layout.getEllipsisCount(line) > 0) {
            int paragraphDirection = layout.getParagraphDirection(line);
            if (paragraphDirection == -1 && layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
                // For right-to-left text the visible run goes from the ellipsis start to the
                // line's right edge.
                float visibleWidth = layout.getLineRight(line) - primaryHorizontal;
                float totalWidth = paint.measureText("\u2026") + visibleWidth;
                Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
                float overflow;
                float shift;
                if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    shift = (layout.getWidth() - totalWidth) / 2.0F;
                } else {
                    overflow = layout.getWidth() - layout.getLineRight(line);
                    shift = layout.getWidth() - totalWidth;
                }
                // overflow is negative here, so subtracting shift gives a move to the left.
                return overflow - shift;
            }
        }
        return 0.0F;
    }

    // Reads the "debug.layout" system property through reflection.
    public static boolean isLayoutDebugEnabled() {
        // Any reflection failure, including a missing class or method, results in false.
        try {
            // The class and method are looked up only while their cached fields are still null; a
            // missing class caches a null method, which then gives false.
            if (ReflectionCache.systemPropertiesClass == null) {
                ReflectionCache.systemPropertiesClass = Class.forName("android.os.SystemProperties");
            }
            Method method = ReflectionCache.getBooleanMethod;
            Boolean none = null;
            if (method == null) {
                Class propertiesClass = ReflectionCache.systemPropertiesClass;
                if (propertiesClass != null) {
                    method = propertiesClass.getDeclaredMethod("getBoolean", String.class, boolean.class);
                } else {
                    method = null;
                }
                ReflectionCache.getBooleanMethod = method;
            }
            Object result;
            if (method != null) {
                // The method is static, so the receiver is null; false is passed as the default
                // for an unset property.
                result = method.invoke(null, "debug.layout", Boolean.FALSE);
            } else {
                result = null;
            }
            // A result that is not a Boolean becomes null and therefore reads as false.
            return CoreUtils.areEqual(result instanceof Boolean ? (Boolean) result : none, Boolean.TRUE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes the row matching entity's id and returns the connection's change count. A null
     * entity returns 0 without preparing a statement.
     */
    public final int deleteEntity$room_runtime_release(SqlConnection connection, Object entity) {
        if (entity == null) {
            return 0;
        }
        SqlStatement statement = connection.prepare(createDeleteQuery());
        try {
            bindEntity(statement, entity);
            statement.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                StatementUtils.closeFinally(statement, e);
            }
        }
        StatementUtils.closeFinally(statement, null);
        // The count is read only after the statement is closed, and it is taken from the
        // connection rather than from the statement.
        return StatementUtils.changes(connection);
    }

    public void bindEntity(SqlStatement statement, Object entity) {
        FeedEntity feed = (FeedEntity) entity;
        Long id = feed.id;
        // A null id is bound as SQL NULL, and under SQL comparison rules `_id = NULL` matches no
        // row, so the delete changes nothing.
        if (id == null) {
            statement.bindNull(1);
            return;
        }
        statement.bindLong(1, id);
    }

    /**
     * Placeholder 1 here is the index that bindEntity binds the id to.
     */
    public String createDeleteQuery() {
        return "DELETE FROM `t_feeds` WHERE `_id` = ?";
    }

    /**
     * Adds an arc of radius scale * size starting at 180 and sweeping 90, then a line to (radius,
     * 0), since sin(0) is 0. Size 10 at scale 0.5 gives radius 5 and a line to (5, 0).
     */
    public void addArcSegment(ShapePathBuilder path, float size, float scale) {
        float radius = scale * size;
        path.addArc(radius, 180.0F, 90.0F);
        double radiusDouble = radius;
        path.lineTo((float) (1.0 * radiusDouble), (float) (Math.sin(Math.toRadians(0.0)) * radiusDouble));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is never checked, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) so the compiler sees the method end there.
        throw (T) thrown;
    }
}
