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

public abstract class TorrentUiUtils {
    public static Boolean debugFlag;
    // File extension -> MimeTypeEntry, filled lazily from the raw mime_types resource.
    public static HashMap mimeTypes;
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
    public static final ComposableFunction composableLambda0;
    public static final ComposableFunction composableLambda1;
    public static final ComposableFunction composableLambda2;
    public static final ComposableFunction composableLambda3;
    public static final ComposableFunction composableLambda4;
    public static final ComposableFunction composableLambda5;
    public static final ComposableFunction composableLambda6;
    public static final ComposableFunction composableLambda7;
    public static final ComposableFunction composableLambda8;
    public static final ComposableFunction composableLambda9;
    public static final ComposableFunction composableLambda10;
    public static final ComposableFunction composableLambda11;
    public static final ComposableFunction composableLambda12;
    public static final ComposableFunction composableLambda13;
    public static final ComposableFunction composableLambda14;
    public static final ComposableFunction composableLambda15;
    public static final ComposableFunction composableLambda16;
    public static final ComposableFunction composableLambda17;
    public static final ComposableFunction composableLambda18;
    public static final ComposableFunction composableLambda19;
    public static final ComposableFunction composableLambda20;
    public static final Scale unitScale;
    public static final Object lock;
    public static final SharedMarker sharedMarker;
    public static final ByteTaggedAction taggedAction17;
    public static final ByteTaggedCallback taggedCallback18;

    static {
        ComposeLambdaA lambda0 = new ComposeLambdaA((byte) 7);
        composableLambda0 = new ComposableFunction(1548504370, false, lambda0);
        ComposeLambdaA lambda1 = new ComposeLambdaA((byte) 8);
        composableLambda1 = new ComposableFunction(2037188050, false, lambda1);
        ComposeLambdaB lambda2 = new ComposeLambdaB((byte) 0);
        composableLambda2 = new ComposableFunction(2135682984, false, lambda2);
        ComposeLambdaB lambda3 = new ComposeLambdaB((byte) 1);
        composableLambda3 = new ComposableFunction(32313416, false, lambda3);
        ComposeLambdaC lambda4 = new ComposeLambdaC((byte) 0);
        composableLambda4 = new ComposableFunction(-436835848, false, lambda4);
        ComposeLambdaC lambda5 = new ComposeLambdaC((byte) 1);
        composableLambda5 = new ComposableFunction(1026802169, false, lambda5);
        ComposeLambdaC lambda6 = new ComposeLambdaC((byte) 2);
        composableLambda6 = new ComposableFunction(-340889093, false, lambda6);
        ComposeLambdaC lambda7 = new ComposeLambdaC((byte) 3);
        composableLambda7 = new ComposableFunction(-1708580355, false, lambda7);
        ComposeLambdaC lambda8 = new ComposeLambdaC((byte) 4);
        composableLambda8 = new ComposableFunction(1218695679, false, lambda8);
        ComposeLambdaC lambda9 = new ComposeLambdaC((byte) 5);
        composableLambda9 = new ComposableFunction(-1612633600, false, lambda9);
        ComposeLambdaC lambda10 = new ComposeLambdaC((byte) 6);
        composableLambda10 = new ComposableFunction(-1561090245, false, lambda10);
        ComposeLambdaC lambda11 = new ComposeLambdaC((byte) 7);
        composableLambda11 = new ComposableFunction(-97452228, false, lambda11);
        ComposeLambdaC lambda12 = new ComposeLambdaC((byte) 8);
        composableLambda12 = new ComposableFunction(-1465143490, false, lambda12);
        ComposeLambdaC lambda13 = new ComposeLambdaC((byte) 9);
        composableLambda13 = new ComposableFunction(-1304431588, false, lambda13);
        ComposeLambdaC lambda14 = new ComposeLambdaC((byte) 10);
        composableLambda14 = new ComposableFunction(1920016019, false, lambda14);
        ComposeLambdaC lambda15 = new ComposeLambdaC((byte) 11);
        composableLambda15 = new ComposableFunction(1879002039, false, lambda15);
        ComposeLambdaC lambda16 = new ComposeLambdaC((byte) 12);
        composableLambda16 = new ComposableFunction(-436945451, false, lambda16);
        ComposeLambdaC lambda17 = new ComposeLambdaC((byte) 13);
        composableLambda17 = new ComposableFunction(-1940043757, false, lambda17);
        ComposeLambdaC lambda18 = new ComposeLambdaC((byte) 14);
        composableLambda18 = new ComposableFunction(-1813281816, false, lambda18);
        ComposeLambdaC lambda19 = new ComposeLambdaC((byte) 15);
        composableLambda19 = new ComposableFunction(1076493802, false, lambda19);
        ComposeLambdaB lambda20 = new ComposeLambdaB((byte) 2);
        composableLambda20 = new ComposableFunction(343415663, false, lambda20);
        unitScale = new Scale(1.0F, 1.0F);
        lock = new Object();
        sharedMarker = new SharedMarker();
        taggedAction17 = new ByteTaggedAction((byte) 17);
        taggedCallback18 = new ByteTaggedCallback((byte) 18);
    }

    /**
     * Returns the mime type for the file name's extension, or null when there is no extension or
     * no entry. The table is loaded on first use.
     */
    public static String getMimeType(Context context, String fileName) {
        if (mimeTypes == null) {
            loadMimeTypes(context);
        }
        if (!fileName.isEmpty()) {
            // Takes what follows the last '.'. With no dot, lastIndexOf gives -1, so the whole
            // name is looked up. Example: "a.tar.gz" looks up "gz", and "README" looks up
            // "readme".
            String extension = fileName.substring(fileName.lastIndexOf(46) + 1);
            if (!extension.isEmpty()) {
                // Lookups are lowercased with Locale.ROOT, so the result does not depend on the
                // device locale ('I' stays 'i' under a Turkish locale). Only lowercase keys in the
                // raw file can match.
                MimeTypeEntry entry = (MimeTypeEntry) mimeTypes.get(extension.toLowerCase(Locale.ROOT));
                if (entry != null) {
                    return entry.description;
                }
            }
        }
        return null;
    }

    public static final long lerpColor(long start, long stop, float fraction) {
        // Both colors are converted into one interpolation space, so the blend does not depend on
        // either input's space. The result is converted back to stop's space.
        ColorSpaceRef space = ColorSpaceNames.interpolationSpace;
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
        // fraction is clamped, so 1.5 gives stop and -0.2 gives start.
        if (fraction < 0.0F) {
            fraction = 0.0F;
        }
        if (fraction > 1.0F) {
            fraction = 1.0F;
        }
        return ColorValue.convert(packColorLinear(CoroutineDelayKt.lerp(startRed, stopRed, fraction),
                CoroutineDelayKt.lerp(startGreen, stopGreen, fraction),
                CoroutineDelayKt.lerp(startBlue, stopBlue, fraction),
                CoroutineDelayKt.lerp(startAlpha, stopAlpha, fraction), space), ColorValue.colorSpace(stop));
    }

    public static void loadMimeTypes(Context context) {
        // Class lock plus a second null check, so concurrent first calls read the file once.
        synchronized (TorrentUiUtils.class) {
            if (mimeTypes == null) {
                try {
                    Properties properties = new Properties();
                    properties.load(context.getResources().openRawResource(R.raw.mime_types));
                    mimeTypes = new HashMap<>(properties.size());
                    Enumeration<Object> keys = properties.keys();
                    while (keys.hasMoreElements()) {
                        try {
                            // Each entry is "<id>|<mime type>", keyed by file extension.
                            String extension = (String) keys.nextElement();
                            String[] parts = properties.getProperty(extension).split("\\|");
                            MimeTypeEntry entry = new MimeTypeEntry();
                            entry.id = StringFormatter.parseInt(parts[0].trim());
                            entry.description = parts[1].trim();
                            mimeTypes.put(extension, entry);
                        } catch (Exception ignored) {}
                    }
                } catch (Exception e) {
                    Log.e("MimeTypeHelper", "Fail to load mime types raw file.", e);
                }
            }
        }
    }

    /**
     * Measures the children in startIndex..endIndex (end exclusive) as one row. Fixed children are
     * measured first, then weighted children share what is left. placeables is read and written in
     * place: an entry that is already non-null is reused and never measured again here.
     */
    public static final MeasureResult measureWeightedRow(MeasureScope scope, int mainAxisMin, int crossAxisMin,
            int mainAxisMax, int crossAxisMax, int spacing, ArrangementSpec arrangement, List measurables,
            Placeable[] placeables, int startIndex, int endIndex, int[] crossAxisOffset, int currentLineIndex) {
        long spacingLong = spacing;
        int count = endIndex - startIndex;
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
            if (weight > 0.0F) {
                totalWeight += weight;
                weightChildrenCount++;
            } else {
                // A fixed child may take at most the space still free. An unbounded max stays
                // Integer.MAX_VALUE instead of having the used space subtracted from it.
                int remaining = mainAxisMax - fixedSpace;
                Placeable placeable = placeables[index];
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
                // The gap after a child shrinks to the space still free, so spacing alone never
                // pushes the row past mainAxisMax. Example: max 100, child 95 and spacing 8 add
                // only 5.
                lastSpacing = Math.min(spacing, left);
                fixedSpace += mainSize + lastSpacing;
                crossAxisSpace = Math.max(crossAxisSpace, crossSize);
                placeables[index] = placeable;
            }
        }
        int weightedSpace;
        if (weightChildrenCount == 0) {
            // With no weighted children, the gap after the last fixed child is not part of the
            // row.
            fixedSpace -= lastSpacing;
            weightedSpace = 0;
        } else {
            // Second pass: share the remaining space among the weighted children.
            long totalSpacing = (weightChildrenCount - 1) * spacingLong;
            // An unbounded row fills weighted children only up to mainAxisMin. A negative
            // remainder is raised to 0, so weights never get negative space.
            long remainingToTarget = (mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin) - fixedSpace
                    - totalSpacing;
            if (remainingToTarget < 0L) {
                remainingToTarget = 0L;
            }
            float weightUnitSpace = remainingToTarget / totalWeight;
            // After this loop remainingToTarget holds only the rounding error of the per-child
            // shares. Fixed children have weight 0 and subtract nothing.
            for (int index = startIndex; index < endIndex; index++) {
                remainingToTarget -= (long) Math.round(IndexListener.weightOf(
                        IndexListener.weightDataOf((MeasurableItem) measurables.get(index))) * weightUnitSpace);
            }
            int weightedSum = 0;
            for (int index = startIndex; index < endIndex; index++) {
                if (placeables[index] == null) {
                    MeasurableItem child = (MeasurableItem) measurables.get(index);
                    ParentData parentData = IndexListener.weightDataOf(child);
                    float weight = IndexListener.weightOf(parentData);
                    // Only weighted children can reach this point without a placeable. A child
                    // with weight 0 must already have been measured in the first pass.
                    if (!(weight > 0.0F)) {
                        Assertions.check("All weights <= 0 should have placeables");
                    }
                    // The rounding error is paid back one pixel per child, in order, until it
                    // reaches zero. Example: target 10 and three weights of 1 give a unit of 3.33
                    // and shares of 3, 3, 3, error 1, so the sizes become 4, 3, 3. Target 11 with
                    // two weights of 1 rounds 5.5 to 6 each, error -1, so the sizes become 5, 6.
                    int remainderUnit = Long.signum(remainingToTarget);
                    int weightedSize = Math.round(weight * weightUnitSpace) + remainderUnit;
                    remainingToTarget -= (long) remainderUnit;
                    int childMainAxisSize = Math.max(0, weightedSize);
                    // A filling child is held to exactly its share (min equals max). A non-filling
                    // child may come out smaller. Integer.MAX_VALUE is never used as a minimum.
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
            // Weighted space is clamped to what the fixed children left, so the row stays within
            // mainAxisMax after rounding.
            weightedSpace = (int) (weightedSum + totalSpacing);
            int available = mainAxisMax - fixedSpace;
            if (weightedSpace < 0) {
                weightedSpace = 0;
            }
            if (weightedSpace > available) {
                weightedSpace = available;
            }
        }
        int mainAxisLayoutSize = weightedSpace + fixedSpace;
        // The row is never negative and never below mainAxisMin. The cross size is the larger of
        // crossAxisMin and the tallest child.
        int mainAxisSize = Math.max(mainAxisLayoutSize < 0 ? 0 : mainAxisLayoutSize, mainAxisMin);
        int crossAxisSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0));
        int[] mainAxisPositions = new int[count];
        scope.arrange(mainAxisSize, childSizes, mainAxisPositions, arrangement);
        return scope.placeHelper(placeables, arrangement, mainAxisPositions, mainAxisSize, crossAxisSize,
                crossAxisOffset, currentLineIndex, startIndex, endIndex);
    }

    /**
     * Emits the cues active at one event time, lasting until the next event time.
     */
    public static void emitCuesAt(TimedCueSource source, int index, CueConsumer consumer) {
        long startTime = source.getEventTime(index);
        List cues = source.getCues(startTime);
        if (!cues.isEmpty()) {
            // The last event time has no following time to bound a duration. Non-empty cues there
            // go to Checks.fail and nothing is emitted.
            if (index == source.getEventTimeCount() - 1) {
                Checks.fail();
                return;
            }
            long duration = source.getEventTime(index + 1) - source.getEventTime(index);
            // Spans whose next event time is not later than this one are dropped.
            if (duration > 0L) {
                consumer.accept(new TimedCues(cues, startTime, duration));
            }
        }
    }

    /**
     * Reads to end of stream and returns every byte read. The stream is left open for the caller.
     * Checked exceptions are rethrown unchanged even though none are declared.
     */
    public static final byte[] readAllBytes(InputStream stream) {
        try {
            // available() serves only as a size hint; the buffer starts at no less than 8 KiB.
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
     * Resolves a typeface for the requests, which must not be empty. In blocking mode the result,
     * or null, is returned on this thread. Otherwise the method returns a cached typeface or null,
     * and delivers the result later through callback on handler.
     */
    public static Typeface loadFontTypeface(Context context, List requests, int style, boolean blocking,
            int timeout, Handler handler, IndexListener callback) {
        HandlerExecutor executor;
        CallbackHolder holder = new CallbackHolder(callback, executor = new HandlerExecutor(handler), (byte) 9);
        if (blocking) {
            // Blocking mode handles a single request only. A list with more entries is reported
            // below and gives null.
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
                Typeface typeface = (Typeface) FontLoader.typefaceCache.get(cacheId);
                // A cache hit still notifies the callback, posted through the handler executor.
                if (typeface != null) {
                    executor.execute(new TypefaceResultRunnable(callback, typeface, (byte) 3));
                    return typeface;
                }
                // timeout -1 means no limit: the font is fetched directly on the calling thread.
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
                TypefaceLoadTask task = new TypefaceLoadTask(cacheId, context, request, style, (byte) 0);
                try {
                    // Any other timeout runs the fetch on the font executor, and this thread waits
                    // at most timeout milliseconds.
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
                        // A timeout becomes InterruptedException so it shares the failure path
                        // below: the callback gets -3 and the method returns null. An
                        // ExecutionException escapes as RuntimeException instead.
                        throw new InterruptedException("timeout");
                    }
                    FontResult result = (FontResult) loaded;
                    holder.deliver(result);
                    return result.typeface;
                } catch (InterruptedException e) {
                    HandlerExecutor callbackExecutor = (HandlerExecutor) holder.executor;
                    IndexListener failedCallback = (IndexListener) holder.callback;
                    callbackExecutor.execute(new IntDispatchRunnable(failedCallback, -3, (byte) 0));
                    return null;
                }
            }
            Logger.reportError("Fallbacks with blocking fetches are not supported for performance reasons");
            return null;
        }
        String cacheId = FontLoader.createCacheId(style, requests);
        Typeface typeface = (Typeface) FontLoader.typefaceCache.get(cacheId);
        if (typeface != null) {
            executor.execute(new TypefaceResultRunnable(callback, typeface, (byte) 3));
            return typeface;
        }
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
        // The result comes back on the calling thread's looper, or on the main looper when this
        // thread has none.
        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
        LoaderRunnable runnable = new LoaderRunnable((byte) 3);
        runnable.task = task;
        runnable.callback = resultCallback;
        runnable.handler = replyHandler;
        fontExecutor.execute(runnable);
        return null;
    }

    public static final String toDebugString(Object object) {
        // Anonymous classes have an empty simple name, so their full name is used instead. The
        // identity hash is hex padded to at least 7 digits: 0x1a2b gives "Foo@0001a2b".
        return StringConcat.concat(object.getClass().isAnonymousClass() ? object.getClass().getName()
                        : object.getClass().getSimpleName(), "@",
                String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(object))}, 1)));
    }

    public static OutputStreamSink openFileSink(File file) throws FileNotFoundException {
        // false truncates an existing file instead of appending to it.
        FileOutputStream stream = new FileOutputStream(file, false);
        return new OutputStreamSink(stream, new Timeout(), (byte) 1);
    }

    public static final InputSource wrapInputStream(InputStream stream) {
        return new InputSource(stream, new Timeout());
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static final int toIntBits(long color) {
        // The high 32 bits of an sRGB color long hold ARGB. Converting first makes any color
        // readable as a platform color int: packRgbColor(255, 0, 0) comes back as 0xFFFF0000.
        return (int) (ColorValue.convert(color, ColorSpaceNames.srgb) >>> 32);
    }

    /**
     * Emits cue spans from options.startTimeUs onward. With outputAllCues the spans before the
     * start follow afterwards, so the consumer does not see them in time order. Example: events at
     * 0, 10, 20, 30 and start 15 give the tail 15..20, then the spans from 20 on, then 0..10, then
     * the head 10..15.
     */
    public static void emitAllCues(TimedCueSource source, CueOutputOptions options, CueConsumer consumer) {
        long startTime = options.startTimeUs;
        int index = 0;
        int startIndex;
        // This sentinel start time means emitting from the first event.
        if (startTime == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // -1 means there is no event after the start, so the main loop emits nothing. An event
            // exactly at the start is picked up by stepping back one index.
            startIndex = source.getNextEventTimeIndex(startTime);
            if (startIndex == -1) {
                startIndex = source.getEventTimeCount();
            }
            if (startIndex > 0 && source.getEventTime(startIndex - 1) == startTime) {
                startIndex--;
            }
        }
        int partialEmitted;
        // Cues already active at the start time are emitted as a partial span from the start up to
        // the next event.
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
        for (int eventIndex = startIndex; eventIndex < source.getEventTimeCount(); eventIndex++) {
            emitCuesAt(source, eventIndex, consumer);
        }
        if (options.outputAllCues) {
            if (partialEmitted != 0) {
                // The span cut by the start is emitted in two halves: its tail above and its head
                // last. Stepping back points startIndex at the event that opened it, and the loop
                // below stops before that event so the span is not also emitted whole.
                startIndex--;
            }
            for (; index < startIndex; index++) {
                emitCuesAt(source, index, consumer);
            }
            if (partialEmitted != 0) {
                consumer.accept(new TimedCues(source.getCues(startTime), source.getEventTime(startIndex),
                        startTime - source.getEventTime(startIndex)));
            }
        }
    }

    public static final Modifier clipToBounds(Modifier modifier) {
        return modifier.then(new ClipElement());
    }

    public static final void DrawerItemList(List items, Composer composer, int changed) {
        composer.startRestartGroup(-355268215);
        // 4 marks items as changed and 2 as the same. (dirty & 3) == 2 means nothing changed and
        // nothing forces recomposition, so the body is skipped.
        int dirty = (composer.changed(items) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            LazyStateHolder scrollState = FlowOperators.rememberState(composer);
            Modifier fillWidth = BezierMathHolder.fillWidth(Colors.empty, 1.0F);
            Modifier listModifier = ModifierHelpers.semantics(FlowOperators.scrollable(ModifierChains.append(
                    ThemeCache.decorate(fillWidth, new SwitchFunction((byte) 13)),
                    new ScrollModifierLambda(scrollState, (byte) 0)), scrollState, false), false,
                    new PermissionLambda((byte) 20));
            RowMeasurePolicy measurePolicy = BoxMeasure.rowPolicy(new ComposeShape(8.0F, true, new Logger((byte) 14)),
                    ConfigKeys.topAlignment, composer, 6);
            int keyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider localMap = composer.currentLocalMap();
            Modifier materialized = AppUtils.materialize(composer, listModifier);
            // The node is created on first composition and reused afterwards. On both paths the
            // measure policy, locals and key hash are applied before the modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Rectangle.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
            NodeUpdater.flush(composer);
            NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
            composer.startReplaceGroup(1219299948);
            for (DrawerItem item : (List<DrawerItem>) items) {
                boolean selected = item.selected;
                ComposableAction onClick = item.onClick;
                ComposableFunction label = ComposeUtils.rememberComposable(-500612550,
                        new DrawerItemContent(item, (byte) 0), composer);
                ComposableFunction trailing;
                // An icon wins over a label when both are set. Each of the three branches opens
                // its own replace group, even the empty one, so switching branch replaces the slot
                // content instead of reading another branch's slots.
                if (item.extraIcon != null) {
                    composer.startReplaceGroup(-498753448);
                    trailing = ComposeUtils.rememberComposable(-2134228385, new DrawerItemContent(item, (byte) 1),
                            composer);
                    composer.endGroup(false);
                } else if (item.extraLabel != null) {
                    composer.startReplaceGroup(-498075385);
                    trailing = ComposeUtils.rememberComposable(591207574, new DrawerItemContent(item, (byte) 2),
                            composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-497693776);
                    composer.endGroup(false);
                    trailing = null;
                }
                DrawerItemRow.render(selected, onClick, label, null, false, trailing, null, null, null, null, null,
                        null, composer, 384);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // On recomposition the function is invoked again with the same items and changed
            // flags.
            scopeUpdater.updateScope = new DrawerItemListLambda(changed, items);
        }
    }

    // Packs the components into a color long: 8-bit ARGB for sRGB, otherwise half floats plus the space id.
    public static final long packColorFromSpace(float red, float green, float blue, float alpha,
            ColorSpaceSpec colorSpace) {
        // In sRGB each component is clamped to 0..1 and rounded to 8 bits in the high 32 bits. The
        // low 32 bits, where other spaces keep their id, stay zero. Example: 0.5 becomes
        // (int)(127.5 + 0.5) = 128 = 0x80.
        boolean srgb = colorSpace.isSrgb();
        float one = 1.0F;
        float clamped = 0.0F;
        if (srgb) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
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
            return (long) (withGreen | (int) ((!(clamped > 1.0F) ? clamped : one) * 255.0F + 0.5F)) << 32;
        }
        // Every other space is identified by its id in the low 6 bits. An id of -1 is reported
        // through ColorPreconditions, and masked with 0x3f it would read as 63.
        int spaceId = colorSpace.id;
        if (spaceId == -1) {
            ColorPreconditions.report("Unknown color space, please use a color space in ColorSpaces");
        }
        int blueHalfPart = 0;
        // Each component is clamped to the space's own range for that channel, not to 0..1, before
        // it is converted.
        float redValue = colorSpace.rangeMin(0);
        float redMax = colorSpace.rangeMax(0);
        if (!(red < redValue)) {
            redValue = red;
        }
        // Float to half-float: keep the sign, rebias the 8-bit exponent (bias 127) to 5 bits (bias
        // 15) by subtracting 112, and keep the top 10 of the 23 mantissa bits. Example: 1.0f is
        // 0x3F800000, its exponent becomes 127 - 112 = 15 and its mantissa is 0, giving 0x3C00.
        int redBits = Float.floatToRawIntBits(!(redValue > redMax) ? redValue : redMax);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int redMantissaHalf;
        short redHalf;
        // Exponent 255 is infinity or NaN. A NaN keeps a nonzero mantissa (512), so it is still a
        // NaN in half precision and not an infinity.
        if (redExponent == 255) {
            redMantissaHalf = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
        } else {
            redExponent -= 112;
            if (redExponent >= 31) {
                redMantissaHalf = 0;
                redExponent = 49;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else if (redExponent <= 0) {
                if (redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    // Bit 12 is the highest bit about to be dropped by the shift of 13. When it is
                    // set, adding 8192 (1 << 13) rounds the kept part up.
                    redMantissaHalf = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redMantissaHalf = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
            } else {
                redMantissaHalf = redMantissa >> 13;
                // Same round-up for normal values. The +1 is added to exponent and mantissa
                // together, so a mantissa that overflows carries into the exponent.
                if ((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redMantissaHalf) + 1 | redSign << 15);
                } else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redMantissaHalf);
                }
            }
        }
        // Green and blue repeat the red conversion, clamped with range index 1 and 2 respectively.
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
        // On this path clamped is still 0, so a negative alpha packs as 0.
        if (!(alpha < 0.0F)) {
            clamped = alpha;
        }
        // Bit layout: red half in bits 48-63, green in 32-47, blue in 16-31, alpha as 10 bits in
        // 6-15, space id in 0-5. Alpha is clamped to 0..1 and scaled by 1023, so 0.5 packs as
        // (int)(511.5 + 0.5) = 512.
        return (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) ((!(clamped > 1.0F) ? clamped : one) * 1023.0F + 0.5F) & 0x3ffL) << 6 | spaceId & 0x3fL;
    }

    public static long packRgbColor(int red, int green, int blue) {
        // Alpha is fixed at 0xff and each input is masked to 8 bits, so 256 packs as 0 and -1 as
        // 255. Example: (255, 0, 0) gives 0xFFFF0000 in the high 32 bits and zero below.
        return (long) (0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff) << 32;
    }

    public static final void TorrentDetailsPane(TorrentDetails details, PaddingValues contentPadding, long timestamp,
            OneArgFunction onMoveStorage, ComposableAction onClearStatusMessages,
            OneArgFunction onStatusMessagesAccepted, OneArgFunction onTorrentAction,
            OneArgFunction onTorrentSecondaryAction, UserSettings$TorrentSettings$SeedingLimits seedingLimits,
            UserSettings$TorrentSettings$SeedingLimits defaultSeedingLimits, boolean useGlobalLimits,
            OneArgFunction onSeedingLimitsChange, ComposableAction onUseGlobalLimitsToggle, Modifier modifier,
            Composer composer, int changed, int changed1) {
        UserSettings$TorrentSettings$SeedingLimits effectiveLimits = seedingLimits;
        composer.startRestartGroup(-2024815044);
        int dirty;
        // Each parameter has its own bit slot in changed. A slot the caller already set is kept;
        // otherwise the composer compares the value, with 4 meaning changed and 2 unchanged. Bit 8
        // makes details compare by identity.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(details) : composer.changedInstance(details)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentPadding) ? 32 : 16;
        }
        int unchangedFlag = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(timestamp) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onMoveStorage) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClearStatusMessages) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onStatusMessagesAccepted) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onTorrentAction) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onTorrentSecondaryAction) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(seedingLimits) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(defaultSeedingLimits) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedBoolean(useGlobalLimits) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onSeedingLimitsChange) ? 32 : 16;
        }
        int dirty2 = ((changed1 & 0x180) == 0
                ? dirty1 | (composer.changedInstance(onUseGlobalLimitsToggle) ? 256 : unchangedFlag) : dirty1) | 0xc00;
        Modifier resultModifier;
        // The body runs unless every parameter slot reads unchanged and no recomposition is
        // forced.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            ClipboardAccess clipboard = (ClipboardAccess) composer.consume(PlatformLocals.clipboard);
            // Remembered slots are read back in call order. The remembered values here and below
            // must keep their order and count across compositions.
            Object cachedNumberFormat = composer.rememberedValue();
            Empty empty = ZeroEmpty.empty;
            if (cachedNumberFormat == empty) {
                // The number and date formats take the default locale at first composition and are
                // not rebuilt afterwards.
                cachedNumberFormat = NumberFormat.getIntegerInstance();
                composer.updateRememberedValue(cachedNumberFormat);
            }
            NumberFormat numberFormat = (NumberFormat) cachedNumberFormat;
            Object cachedDateFormat = composer.rememberedValue();
            if (cachedDateFormat == empty) {
                cachedDateFormat = DateFormat.getDateTimeInstance();
                composer.updateRememberedValue(cachedDateFormat);
            }
            DateFormat dateFormat = (DateFormat) cachedDateFormat;
            Context context = (Context) composer.consume(ComposeUtils3.localContext);
            HapticAccess haptics = (HapticAccess) composer.consume(PlatformLocals.haptics);
            Object cachedScope = composer.rememberedValue();
            if (cachedScope == empty) {
                cachedScope = EffectHelpers.rememberScope(composer);
                composer.updateRememberedValue(cachedScope);
            }
            ScopeHandle scope = (ScopeHandle) cachedScope;
            Object[] noInputs = new Object[0];
            Object statusInit = composer.rememberedValue();
            if (statusInit == empty) {
                statusInit = new StateInitializer((byte) 25);
                composer.updateRememberedValue(statusInit);
            }
            MutableState showStatusMessages = (MutableState) ComposeUtils2.rememberSaveable(noInputs,
                    (ComposableAction) statusInit, composer, 48);
            Object[] noInputs1 = new Object[0];
            Object moveInit = composer.rememberedValue();
            if (moveInit == empty) {
                moveInit = new StateInitializer((byte) 21);
                composer.updateRememberedValue(moveInit);
            }
            MutableState showMoveStorage = (MutableState) ComposeUtils2.rememberSaveable(noInputs1,
                    (ComposableAction) moveInit, composer, 48);
            Object[] noInputs2 = new Object[0];
            Object limitsInit = composer.rememberedValue();
            if (limitsInit == empty) {
                limitsInit = new StateInitializer((byte) 22);
                composer.updateRememberedValue(limitsInit);
            }
            MutableState showSeedingLimits = (MutableState) ComposeUtils2.rememberSaveable(noInputs2,
                    (ComposableAction) limitsInit, composer, 48);
            // Without per-torrent limits the defaults are shown and edited, while the original
            // seedingLimits is still passed on.
            if (seedingLimits == null) {
                effectiveLimits = defaultSeedingLimits;
            }
            float horizontalMargin = ComposeHelpers.dimensionOrDefault(
                    R.dimen.torrent_status_fragment_horizontal_margin, composer,
                    ScaffoldKt.dimensionResource(R.dimen.torrent_status_fragment_internal_horizontal_margin, composer),
                    0.0F);
            float verticalMargin = ComposeHelpers.dimensionOrDefault(R.dimen.torrent_status_fragment_vertical_margin,
                    composer,
                    ScaffoldKt.dimensionResource(R.dimen.torrent_status_fragment_internal_vertical_margin, composer),
                    0.0F);
            Colors emptyModifier = Colors.empty;
            if (details != null) {
                composer.startReplaceGroup(1553116409);
                LazyStateHolder scrollState = FlowOperators.rememberState(composer);
                ThemeCache.surfaceContent(null, null,
                        ComposeUtils.rememberComposable(427945195,
                                new TorrentDetailsContent(emptyModifier, scrollState, contentPadding, details,
                                        effectiveLimits, seedingLimits, useGlobalLimits, showSeedingLimits,
                                        showStatusMessages, context, numberFormat, timestamp, onMoveStorage,
                                        showMoveStorage, onTorrentAction, onTorrentSecondaryAction, haptics,
                                        dateFormat, scope, clipboard), composer), composer, 3072, 7);
                composer.endGroup(false);
                resultModifier = emptyModifier;
            } else {
                composer.startReplaceGroup(1574341210);
                Modifier boxModifier = FlowBoxes.padding(BezierMathHolder.fillHeight(
                        BezierMathHolder.fillWidth(emptyModifier, 1.0F), 1.0F), horizontalMargin, verticalMargin);
                BoxMeasurePolicy measurePolicy = BoxDefaults.measurePolicy(ConfigKeys.topStartAlignment, false);
                int keyHash = Long.hashCode(composer.groupKeyHash);
                ComposableProvider localMap = composer.currentLocalMap();
                Modifier materialized = AppUtils.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(Rectangle.factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
                NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
                Integer hash = keyHash;
                NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
                NodeUpdater.flush(composer);
                NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
                Shapes boxScope = Shapes.instance;
                String hint = StringFormatter2.stringResource(R.string.select_a_torrent, composer);
                ProviderHolder themeLocal = AppThemeLocals.localTheme;
                Codec hintStyle = Codec.copy(((AppTheme) composer.consume(themeLocal)).typography.hintStyle,
                        ((AppTheme) composer.consume(themeLocal)).colors.hintColor, 0L, null, null, 0L, 0, 0L, null,
                        16777214);
                Modifier centered = boxScope.align(emptyModifier, ConfigKeys.centerAlignment);
                resultModifier = emptyModifier;
                TextComposables.text(hint, centered, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composer, 0, 0, 131068);
                composer.endGroup(true);
                composer.endGroup(false);
            }
            if ((Boolean) showStatusMessages.getValue()) {
                composer.startReplaceGroup(1574971223);
                Boolean visible = (Boolean) showStatusMessages.getValue();
                Object[] messageKeys = {visible, details != null ? details.getName() : null};
                // The messages factory is rebuilt when details changed, judged from its dirty slot
                // or, when the slot is uncertain, by identity.
                int detailsChanged = (dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.changedInstance(details))
                        ? 0 : 1;
                Object messagesInit = composer.rememberedValue();
                if (detailsChanged != 0 || messagesInit == empty) {
                    messagesInit = new MessagesStateFactory(details, (byte) 0);
                    composer.updateRememberedValue(messagesInit);
                }
                MutableState messagesState = ComposeUtils2.rememberSaveableValue(messageKeys,
                        (ComposableAction) messagesInit, composer);
                StatusMessages messages = (StatusMessages) messagesState.getValue();
                Object acceptCached = composer.rememberedValue();
                MutableState statusVisibility;
                if (acceptCached == empty) {
                    acceptCached = new AcceptMessagesAction(onStatusMessagesAccepted, messagesState,
                            statusVisibility = showStatusMessages);
                    composer.updateRememberedValue(acceptCached);
                } else {
                    statusVisibility = showStatusMessages;
                }
                ComposableAction onAccept = (ComposableAction) acceptCached;
                boolean visibilityChanged = composer.changed(statusVisibility);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateToggle(statusVisibility, (byte) 29);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                boolean clearChanged = (0xe000 & dirty) == 16384 | composer.changed(messagesState);
                Object clearCached = composer.rememberedValue();
                if (clearChanged || clearCached == empty) {
                    clearCached = new ClearMessagesAction(onClearStatusMessages, messagesState, (byte) 0);
                    composer.updateRememberedValue(clearCached);
                }
                ComposableAction onClear = (ComposableAction) clearCached;
                boolean stateChanged = composer.changed(messagesState);
                Object contentCached = composer.rememberedValue();
                if (stateChanged || contentCached == empty) {
                    contentCached = new MessagesContentAction(messagesState, (byte) 12);
                    composer.updateRememberedValue(contentCached);
                }
                StatusMessageBox(messages, onDismiss, onClear, (OneArgFunction) contentCached, onAccept, null,
                        composer, 24576);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1576061958);
                composer.endGroup(false);
            }
            if ((Boolean) showMoveStorage.getValue()) {
                composer.startReplaceGroup(1576129042);
                String title = StringFormatter2.stringResource(R.string.move_storage, composer);
                boolean titleChanged = composer.changed(title);
                int detailsBits = dirty & 0xe;
                boolean initChanged = titleChanged
                        | (detailsBits == 4 || (dirty & 8) != 0 && composer.changedInstance(details));
                Object initCached = composer.rememberedValue();
                if (initChanged || initCached == empty) {
                    initCached = new MoveStorageInit(title, details, (byte) 14);
                    composer.updateRememberedValue(initCached);
                }
                OneArgFunction viewModelInitializer = (OneArgFunction) initCached;
                StoreOwner owner = StoreOwnerLocals.current(composer);
                if (owner == null) {
                    Logger.reportMissing("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelExtras extras = ScaffoldKt.rememberExtras(StoreOwners.defaultExtras(owner), composer);
                ViewModelFactory factory = DecorHelpers.withInitializer(StoreOwners.defaultFactory(owner),
                        viewModelInitializer);
                // The view model lives in the owner's store under the key "MoveStorage", so it
                // outlives this composable for as long as the owner does.
                MoveStorageViewModel viewModel = (MoveStorageViewModel) ViewModelLoader.get(
                        ClassReferences.of(MoveStorageViewModel.class), owner, "MoveStorage", extras, factory,
                        composer);
                boolean effectChanged = (detailsBits == 4 || (dirty & 8) != 0 && composer.changedInstance(details))
                        | composer.changedInstance(viewModel);
                Object effectCached = composer.rememberedValue();
                if (effectChanged || effectCached == empty) {
                    effectCached = new MoveStorageEffect(details, viewModel, null, (byte) 26);
                    composer.updateRememberedValue(effectCached);
                }
                EffectHelpers.launchedEffect((TwoArgFunction) effectCached, composer, UnitValue.instance);
                boolean confirmChanged = (dirty & 0x1c00) == 2048 | composer.changed(showMoveStorage);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    confirmCached = new ConfirmAction(onMoveStorage, showMoveStorage, (byte) 2);
                    composer.updateRememberedValue(confirmCached);
                }
                OneArgFunction onConfirm = (OneArgFunction) confirmCached;
                boolean visibilityChanged = composer.changed(showMoveStorage);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateDismissAction(showMoveStorage, (byte) 2);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                ViewModelCompanion companion = MoveStorageViewModel.companion;
                ScaffoldKt.moveStorageDialog(viewModel, onConfirm, onDismiss, composer, 8);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1577193830);
                composer.endGroup(false);
            }
            if ((Boolean) showSeedingLimits.getValue()) {
                composer.startReplaceGroup(1577241074);
                boolean visibilityChanged = composer.changed(showSeedingLimits);
                Object dismissCached = composer.rememberedValue();
                if (visibilityChanged || dismissCached == empty) {
                    dismissCached = new StateDismissAction(showSeedingLimits, (byte) 3);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                boolean confirmChanged = (dirty2 & 0x70) == 32 | composer.changed(showSeedingLimits);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    confirmCached = new ConfirmAction(onSeedingLimitsChange, showSeedingLimits, (byte) 1);
                    composer.updateRememberedValue(confirmCached);
                }
                SeedingLimitsComposables.editDialog(effectiveLimits, onDismiss, useGlobalLimits,
                        onUseGlobalLimitsToggle, (OneArgFunction) confirmCached, null, composer,
                        dirty2 << 6 & 0x380 | dirty2 << 3 & 0x1c00);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1577629318);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is kept for the restart lambda. When
            // it runs, the empty modifier is stored instead.
            resultModifier = modifier;
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new TorrentDetailsRestart(details, contentPadding, timestamp, onMoveStorage,
                    onClearStatusMessages, onStatusMessagesAccepted, onTorrentAction, onTorrentSecondaryAction,
                    seedingLimits, defaultSeedingLimits, useGlobalLimits, onSeedingLimitsChange,
                    onUseGlobalLimitsToggle, resultModifier, changed, changed1);
        }
    }

    public static final void StatusMessageBox(StatusMessages messages, ComposableAction onDismiss,
            ComposableAction onClear, OneArgFunction onMessageAction, ComposableAction onAccept, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(-19619836);
        int dirty = changed | (composer.changed(messages) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16)
                | (composer.changedInstance(onClear) ? 256 : 128)
                | (composer.changedInstance(onMessageAction) ? 2048 : 1024) | 0x30000;
        Modifier resultModifier;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            WindowInfo windowInfo = (WindowInfo) composer.consume(PlatformLocals.windowInfo);
            Object cachedSheet = composer.rememberedValue();
            if (cachedSheet == ZeroEmpty.empty) {
                cachedSheet = new SheetState();
                composer.updateRememberedValue(cachedSheet);
            }
            SheetState sheetState = (SheetState) cachedSheet;
            DialogConfig dialogConfig = new DialogConfig(3);
            LazyWindowInfo lazyInfo = (LazyWindowInfo) windowInfo;
            // The window size state is created on first use from the provider, or zero when there
            // is none. The provider is then dropped, so it is read only once.
            SizeState sizeState = lazyInfo.sizeState;
            if (sizeState == null) {
                SizeProvider provider = lazyInfo.sizeProvider;
                sizeState = StateFactory.mutableStateOf(provider != null ? (ContainerSize) provider.invoke()
                        : ContainerSize.zero);
                lazyInfo.sizeState = sizeState;
                lazyInfo.sizeProvider = null;
            }
            // The sheet may be at most the window height less 60 dp. Example: an 800 dp window
            // allows 740 dp.
            float maxHeight = DpConverter.toDp(((ContainerSize) sizeState.getValue()).height) - 60.0F + 0.0F;
            Colors emptyModifier = Colors.empty;
            Modifier sheetModifier = BezierMathHolder.heightIn(emptyModifier, Float.NaN, maxHeight);
            ComposableFunction acceptButton = ComposeUtils.rememberComposable(991206988,
                    new ActionContent(onAccept, (byte) 11), composer);
            ComposableFunction clearButton = ComposeUtils.rememberComposable(-1704611250,
                    new ActionPairContent(onClear, onDismiss, (byte) 17), composer);
            ComposableFunction content = ComposeUtils.rememberComposable(694112337,
                    new MessagesSheetContent(sheetState, messages, onMessageAction), composer);
            CoreUtils.modalSheet(onDismiss, acceptButton, sheetModifier, clearButton, SheetLambdas.dragHandle, content,
                    null, 0L, 0L, 0L, 0L, dialogConfig, composer, dirty >> 3 & 0xe | 0x1b0c30, 3072, 8080);
            resultModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new StatusMessageBoxRestart(messages, onDismiss, onClear, onMessageAction,
                    onAccept, resultModifier, changed);
        }
    }

    public static final void SectionTitle(String title, Composer composer, int changed) {
        composer.startRestartGroup(-940584105);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AlignmentSpec verticalAlignment = ConfigKeys.centerVerticalAlignment;
            RowMeasurePolicy measurePolicy = BoxMeasure.rowPolicy(
                    new ComposeShape(12.0F, true, new Logger((byte) 14)), verticalAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider localMap = composer.currentLocalMap();
            Colors emptyModifier = Colors.empty;
            Modifier materialized = AppUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Rectangle.factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(ConfigKeys.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.update(ConfigKeys.setLocalMap, composer, localMap);
            Integer hash = keyHash;
            NodeUpdater.update(ConfigKeys.setKeyHash, composer, hash);
            NodeUpdater.flush(composer);
            NodeUpdater.update(ConfigKeys.setModifier, composer, materialized);
            IconComposables.icon(ComposeUtils2.infoIcon(), null, BezierMathHolder.size(emptyModifier, 18.0F), 0L,
                    composer, 432, 8);
            TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((AppTheme) composer.consume(AppThemeLocals.localTheme)).typography.bodyStyle, composer,
                    dirty & 0xe, 0, 131070);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new TextRestart(title, changed, (byte) 20);
        }
    }

    public static final void TintedIcon(ComposableAction onClick, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2120551993);
        int dirty = changed | (composer.changedInstance(onClick) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ProviderHolder colorsLocal = ThemeColorLocals.localColors;
            ButtonColors colors = TimeoutKt.colors(((IconColors) composer.consume(colorsLocal)).tint,
                    ((IconColors) composer.consume(colorsLocal)).disabledTint, composer, 24576, 12);
            SettingsCheck.iconButton(onClick, BezierMathHolder.fillWidth(modifier, 1.0F), false, null, colors, null,
                    AppUtils.tintedIconContent, composer, dirty & 0xe | 0x6000000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new ComposableRestart(onClick, modifier, changed, (byte) 4);
        }
    }

    public static final void LabelWithColor(long color, Codec textStyle, TwoArgFunction content, Composer composer,
            int changed) {
        composer.startRestartGroup(-684938728);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedLong(color) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(textStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ProvidedValue[] values = new ProvidedValue[2];
            ProviderHolder textStyleLocal = TextComposables.localTextStyle;
            // The given style is merged over the current one, so fields it leaves unset keep their
            // inherited values. content sees both the color and the merged style.
            Codec mergedStyle = ((Codec) composer.consume(textStyleLocal)).merge(textStyle);
            values[0] = ColorLocals.localContentColor.provides(new ColorValue(color));
            values[1] = textStyleLocal.provides(mergedStyle);
            ResourceKt.provideLocals(values, content, composer, dirty >> 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new ProvideTextColorRestart(color, textStyle, content, changed);
        }
    }

    public static final void SeedingLimitsSection(UserSettings$TorrentSettings$SeedingLimits seedingLimits,
            boolean enabled, boolean useGlobalLimits, ComposableAction onClick, Modifier modifier, Composer composer,
            int changed) {
        composer.startRestartGroup(-246909433);
        int dirty = changed | (composer.changed(seedingLimits) ? 4 : 2) | (composer.changedBoolean(enabled) ? 32 : 16)
                | (composer.changedBoolean(useGlobalLimits) ? 256 : 128)
                | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            List summary = SeedingLimitsComposables.summaryLines(seedingLimits, useGlobalLimits, composer);
            ScaffoldKt.preferenceItem(modifier, StringFormatter2.stringResource(R.string.pref_seeding_limits_title,
                            composer), "", 0.8F,
                    ComposeUtils.rememberComposable(418442818, new SeedingLimitsContent(enabled, summary), composer),
                    ComposeUtils.rememberComposable(73527073, new ActionContent(onClick, (byte) 12), composer),
                    composer, 224646, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new SeedingLimitsRestart(seedingLimits, enabled, useGlobalLimits, onClick,
                    modifier, changed);
        }
    }

    /**
     * Builds a LayoutNode from the first node in layoutNode's chain, delegates included, that is a
     * SemanticsSource. The chain must contain one: otherwise found stays null and getClass() below
     * throws NullPointerException.
     */
    public static final LayoutNode resolveNodeCoordinator(Rectangle layoutNode, boolean mergingEnabled) {
        DelegatableNode head = (DelegatableNode) layoutNode.nodeChain.head;
        // The search stops as soon as a node's aggregateKindSet lacks bit 8, so without it at the
        // head the walk is skipped entirely.
        int aggregate = head.aggregateKindSet & 8;
        DelegatableNode found = null;
        if (aggregate != 0) {
            // Walk the node chain (including delegates) for the first semantics node.
            search:
            for (; head != null; head = head.child) {
                if ((head.kindSet & 8) != 0) {
                    DelegatableNode current = head;
                    NodeVector stack = null;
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
                                    // The first matching delegate is followed in place. Once a
                                    // second one appears, current and every later match go on a
                                    // stack and are popped in turn.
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
                            // Exactly one match: keep walking that delegate without touching the
                            // stack.
                            if (matches == 1) {
                                continue;
                            }
                        }
                        current = CoreUtils.popOrNull(stack);
                    }
                }
                if ((head.aggregateKindSet & 8) == 0) {
                    break;
                }
            }
        }
        found.getClass();
        DelegatableNode semanticsNode = ((DelegatableNode) (SemanticsSource) found).node;
        SemanticsConfig config = layoutNode.semanticsConfiguration();
        // A node without its own semantics configuration gets an empty one.
        SemanticsConfig resolvedConfig = config == null ? new SemanticsConfig() : config;
        return new LayoutNode(semanticsNode, mergingEnabled, layoutNode, resolvedConfig);
    }

    public static final void PreferencesBackedSection(ComposableAction onNavigateBack,
            ComposableAction onPreferenceChanged, boolean expanded, ComposableAction onOpenDetails, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(1044725288);
        int dirty = changed | (composer.changedInstance(onNavigateBack) ? 4 : 2)
                | (composer.changedInstance(onPreferenceChanged) ? 32 : 16)
                | (composer.changedBoolean(expanded) ? 256 : 128) | 0x6000;
        Modifier resultModifier;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = (Context) composer.consume(ComposeUtils3.localContext);
            Object cachedPreferences = composer.rememberedValue();
            Empty empty = ZeroEmpty.empty;
            if (cachedPreferences == empty) {
                // The preferences are fetched once and then remembered. The application is fetched
                // again whenever context changes.
                cachedPreferences = PreferenceAccess.defaultPreferences(context);
                composer.updateRememberedValue(cachedPreferences);
            }
            SharedPreferences preferences = (SharedPreferences) cachedPreferences;
            boolean contextChanged = composer.changed(context);
            Object cachedApplication = composer.rememberedValue();
            if (contextChanged || cachedApplication == empty) {
                Context applicationContext = context.getApplicationContext();
                // The application context must be a FludApplication, or this cast throws.
                cachedApplication = (FludApplication) applicationContext;
                composer.updateRememberedValue(cachedApplication);
            }
            FludApplication application = (FludApplication) cachedApplication;
            ReadableState appSettings = collectWhileStarted(FludApplication.settings, composer);
            MutableState themeSettings = collectWhileStarted(ThemeSettings.current, composer);
            // All five values come from the same settings snapshot of this composition.
            int themeMode = ((ThemeSettingsState) appSettings.getValue()).themeMode;
            int colorScheme = ((ThemeSettingsState) appSettings.getValue()).colorScheme;
            int contrast = ((ThemeSettingsState) appSettings.getValue()).contrast;
            int dialogValue = ((ThemeSettingsState) appSettings.getValue()).pickerValue;
            int fontSize = ((ThemeSettingsState) appSettings.getValue()).fontSize;
            Object[] noInputs = new Object[0];
            Object pickerInit = composer.rememberedValue();
            if (pickerInit == empty) {
                pickerInit = new SimpleLambda((byte) 19);
                composer.updateRememberedValue(pickerInit);
            }
            MutableState showPicker = (MutableState) ComposeUtils2.rememberSaveable(noInputs,
                    (ComposableAction) pickerInit, composer, 48);
            PaddingValues defaultPadding = ComposeShapes.defaultPadding;
            AppBarScrollBehavior scrollBehavior = ComposeShapes.scrollBehavior(ScrollBehaviors.rememberState(composer),
                    composer);
            int pickerValue;
            ScaffoldLayout.scaffold(NestedScrolls.nestedScroll(BezierMathHolder.fullSize, scrollBehavior.connection,
                            null),
                    ComposeUtils.rememberComposable(1139657956,
                            new TopBarContent(scrollBehavior, onNavigateBack, (byte) 11), composer),
                    null, null, null, 0, 0L, 0L, null,
                    ComposeUtils.rememberComposable(-213550663,
                            new PreferencesContent(themeMode, preferences, application, onPreferenceChanged, expanded,
                                    onOpenDetails, contrast, colorScheme, themeSettings, pickerValue = dialogValue,
                                    showPicker, fontSize), composer),
                    composer, 805306416, 508);
            if ((Boolean) showPicker.getValue()) {
                composer.startReplaceGroup(2088037956);
                boolean pickerChanged = composer.changed(showPicker);
                Object dismissCached = composer.rememberedValue();
                if (pickerChanged || dismissCached == empty) {
                    dismissCached = new StateSetter(showPicker, (byte) 5);
                    composer.updateRememberedValue(dismissCached);
                }
                ComposableAction onDismiss = (ComposableAction) dismissCached;
                // The confirm action is rebuilt when preferences, application, onPreferenceChanged
                // or the picker state changes.
                boolean confirmChanged = composer.changedInstance(preferences) | composer.changedInstance(application)
                        | (dirty & 0x70) == 32 | composer.changed(showPicker);
                Object confirmCached = composer.rememberedValue();
                if (confirmChanged || confirmCached == empty) {
                    ConfirmPickerAction confirmAction = new ConfirmPickerAction(preferences, application,
                            onPreferenceChanged, showPicker, (byte) 17);
                    composer.updateRememberedValue(confirmAction);
                    confirmCached = confirmAction;
                }
                PickerDialogs.show(pickerValue, 0, onDismiss, (OneArgFunction) confirmCached, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(2088335866);
                composer.endGroup(false);
            }
            resultModifier = Colors.empty;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new PreferencesSectionRestart(onNavigateBack, onPreferenceChanged, expanded,
                    onOpenDetails, resultModifier, changed);
        }
    }

    /**
     * Preview of a list item, a piece map and a toggle row, filled with fixed sample values.
     */
    public static final void PreviewTorrentStatus(int changed, Composer composer) {
        NodeSetter setModifier = ConfigKeys.setModifier;
        NodeSetter setKeyHash = ConfigKeys.setKeyHash;
        NodeSetter setLocalMap = ConfigKeys.setLocalMap;
        NodeSetter setMeasurePolicy = ConfigKeys.setMeasurePolicy;
        composer.startRestartGroup(887515791);
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Object cachedToggle = composer.rememberedValue();
            Empty empty = ZeroEmpty.empty;
            if (cachedToggle == empty) {
                cachedToggle = StateFactory.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(cachedToggle);
            }
            MutableState toggleState = (MutableState) cachedToggle;
            Colors emptyModifier = Colors.empty;
            Modifier cardModifier = FlowBoxes.paddingAll(DecorHelpers.border(ClipHelpers.clip(
                    FlowBoxes.paddingSymmetric(BezierMathHolder.fillWidth(emptyModifier, 1.0F), 0.0F, 8.0F, 1),
                    CornerShapes.rounded(12.0F)), 1.0F,
                    ((AppTheme) composer.consume(AppThemeLocals.localTheme)).colors.borderColor,
                    CornerShapes.rounded(12.0F)), 20.0F);
            ColumnMeasurePolicy columnPolicy = ColumnMeasure.columnPolicy(
                    new ComposeShape(16.0F, true, new Logger((byte) 14)), ConfigKeys.startAlignment, composer, 6);
            int columnKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider columnLocalMap = composer.currentLocalMap();
            Modifier columnModifier = AppUtils.materialize(composer, cardModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = Rectangle.factory;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.update(setLocalMap, composer, columnLocalMap);
            ComposeHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, columnModifier);
            SmallTorrentStatus status = new SmallTorrentStatus("Ubuntu 22.04 LTS Desktop amd64 ISO",
                    (Boolean) toggleState.getValue(), false,
                    ((Boolean) toggleState.getValue()).booleanValue() ? (byte) 68 : (byte) 4, 0.4F, 0, 0, 3145728L,
                    4194304L, false, 0, 0, "preview", 10.0, 0, 1751208420L, -1L);
            Object cachedClick = composer.rememberedValue();
            if (cachedClick == empty) {
                cachedClick = new SimpleLambda((byte) 17);
                composer.updateRememberedValue(cachedClick);
            }
            ComposableAction onClick = (ComposableAction) cachedClick;
            Object cachedLongClick = composer.rememberedValue();
            if (cachedLongClick == empty) {
                cachedLongClick = new SimpleLambda((byte) 18);
                composer.updateRememberedValue(cachedLongClick);
            }
            ComposableAction onLongClick = (ComposableAction) cachedLongClick;
            Object cachedToggleAction = composer.rememberedValue();
            if (cachedToggleAction == empty) {
                cachedToggleAction = new StateSetter(toggleState, (byte) 4);
                composer.updateRememberedValue(cachedToggleAction);
            }
            ComposableAction onToggle = (ComposableAction) cachedToggleAction;
            Object cachedSelect = composer.rememberedValue();
            if (cachedSelect == empty) {
                cachedSelect = new SimpleAction((byte) 24);
                composer.updateRememberedValue(cachedSelect);
            }
            OneArgFunction onSelect = (OneArgFunction) cachedSelect;
            Object cachedFirst = composer.rememberedValue();
            if (cachedFirst == empty) {
                cachedFirst = new SimpleLambda((byte) 20);
                composer.updateRememberedValue(cachedFirst);
            }
            ComposableAction firstAction = (ComposableAction) cachedFirst;
            Object cachedSecond = composer.rememberedValue();
            if (cachedSecond == empty) {
                cachedSecond = new SimpleLambda((byte) 21);
                composer.updateRememberedValue(cachedSecond);
            }
            ComposableAction secondAction = (ComposableAction) cachedSecond;
            TorrentListItem.render(status, ListMode.MODE_NORMAL, false, null, onClick, onLongClick, onToggle,
                    onSelect, firstAction, secondAction, null, false, composer, 920350128, 0, 3072);
            GridSpacing spacing = new GridSpacing(16.0F, 2.0F);
            Object cachedPieces = composer.rememberedValue();
            if (cachedPieces == empty) {
                // Random sample piece map for the preview.
                boolean[] pieces = new boolean[64];
                for (int index = 0; index < 64; index++) {
                    RandomHolder holder = RandomSource.defaultHolder;
                    pieces[index] = RandomSource.instance.random().nextFloat() < 0.6F;
                }
                // Remembered, so the sample map stays the same across recompositions. About 60% of
                // the pieces are set.
                composer.updateRememberedValue(pieces);
                cachedPieces = pieces;
            }
            PieceMap.render(spacing, (boolean[]) cachedPieces, BezierMathHolder.fillWidth(emptyModifier, 1.0F),
                    composer, 390, 0);
            Modifier rowModifier = BezierMathHolder.fillWidth(emptyModifier, 1.0F);
            AlignmentSpec verticalAlignment = ConfigKeys.centerVerticalAlignment;
            RowMeasurePolicy rowPolicy = BoxMeasure.rowPolicy(ComposeUtils.defaultArrangement, verticalAlignment,
                    composer, 48);
            int rowKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider rowLocalMap = composer.currentLocalMap();
            Modifier rowMaterialized = AppUtils.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.update(setLocalMap, composer, rowLocalMap);
            ComposeHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, rowMaterialized);
            BoxMeasurePolicy boxPolicy = BoxDefaults.measurePolicy(ConfigKeys.topStartAlignment, false);
            int boxKeyHash = Long.hashCode(composer.groupKeyHash);
            ComposableProvider boxLocalMap = composer.currentLocalMap();
            Modifier boxMaterialized = AppUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.update(setMeasurePolicy, composer, boxPolicy);
            NodeUpdater.update(setLocalMap, composer, boxLocalMap);
            ComposeHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.update(setModifier, composer, boxMaterialized);
            Shapes boxScope = Shapes.instance;
            ProviderHolder themeLocal = AppThemeLocals.localTheme;
            long accentColor = ((AppTheme) composer.consume(themeLocal)).colors.accentColor;
            long secondaryColor = ((AppTheme) composer.consume(themeLocal)).colors.secondaryColor;
            ComposableFunction firstContent = AppUtils.firstToggleContent;
            ComposableFunction secondContent = AppUtils.secondToggleContent;
            Object cachedIconToggle = composer.rememberedValue();
            if (cachedIconToggle == empty) {
                cachedIconToggle = new SimpleLambda((byte) 22);
                composer.updateRememberedValue(cachedIconToggle);
            }
            IndexListener.iconToggle(firstContent, secondContent, (ComposableAction) cachedIconToggle, null, true, null,
                    secondaryColor, accentColor, null, composer, 25014, 808);
            Modifier overlay = boxScope.matchParentSize();
            Object cachedHandler = composer.rememberedValue();
            if (cachedHandler == empty) {
                cachedHandler = PointerHandlers.consumeAll;
                composer.updateRememberedValue(cachedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cachedHandler;
            // Transparent overlay that swallows pointer input over the toggle.
            Spacers.spacer(composer, PointerInput.pointerInput(overlay, UnitValue.instance, handler));
            // Closes the box. The next end groups close the row and then the column, in reverse
            // order of opening.
            composer.endGroup(true);
            // The weighted spacer takes the free width between the toggle box and the checked row.
            Spacers.spacer(composer, new WeightModifier(1.0F, true));
            ThemeCache.checkedRow(true, null, null, false, null, composer, 54, 124);
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new PreviewRestart(changed);
        }
    }

    public static final void SectionHeader(String title, Composer composer, int changed) {
        composer.startRestartGroup(283454486);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ProviderHolder themeLocal = AppThemeLocals.localTheme;
            Codec headerStyle = ((AppTheme) composer.consume(themeLocal)).typography.headerStyle;
            long headerColor = ((AppTheme) composer.consume(themeLocal)).colors.primary;
            TextComposables.text(title, FlowBoxes.paddingEach(Colors.empty, 0.0F, 16.0F, 0.0F, 8.0F, 5), headerColor,
                    0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, dirty & 0xe | 0x30, 0,
                    131064);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.updateScope = new TextRestart(title, changed, (byte) 21);
        }
    }

    // Same packing as packColorFromSpace, without clamping the components to the color space range.
    public static final long packColorLinear(float red, float green, float blue, float alpha,
            ColorSpaceSpec colorSpace) {
        // Nothing is clamped here. Every sRGB component must already be within 0..1, because a
        // larger value carries into the neighbouring byte of the packed int.
        if (colorSpace.isSrgb()) {
            return (long) ((int) (alpha * 255.0F + 0.5F) << 24 | (int) (red * 255.0F + 0.5F) << 16
                    | (int) (green * 255.0F + 0.5F) << 8 | (int) (255.0F * blue + 0.5F)) << 32;
        }
        // Components go straight to half floats with the same conversion as packColorFromSpace,
        // without range clamping. Only alpha is clamped, to 0..1 further down.
        int redBits = Float.floatToRawIntBits(red);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        // The blue branches below start from these values and keep them wherever a branch does not
        // set its own.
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
                blueHalf = (short) (blueSign << 15 | blueExponentHalf << 10 | blueMantissaHalf);
            }
        }
        // Same bit layout as packColorFromSpace. The space id is masked in without the -1 check.
        return (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) (Math.max(0.0F, Math.min(alpha, 1.0F)) * 1023.0F + 0.5F) & 0x3ffL) << 6
                | colorSpace.id & 0x3fL;
    }

    // Mirrors the flow into a state, collecting only while the lifecycle is at least STARTED.
    public static final MutableState collectWhileStarted(ValueFlow flow, Composer composer) {
        Object[] keys = new Object[4];
        keys[0] = flow;
        LifecycleOwnerRef owner = (LifecycleOwnerRef) composer.consume(LifecycleLocals.localLifecycleOwner);
        // The flow's current value seeds the state at first composition only. Later values reach
        // it through the collector.
        Object initialValue = flow.getValue();
        LifecycleRef lifecycle = owner.getLifecycle();
        keys[1] = lifecycle;
        LifecycleStage minState = LifecycleStage.STARTED;
        keys[2] = minState;
        EmptyContext context = (EmptyContext) (keys[3] = EmptyContext.INSTANCE);
        // The collection task is rebuilt when the lifecycle, the minimum state, the context or the
        // flow changes.
        boolean inputsChanged = composer.changedInstance(lifecycle) | composer.changedInt(minState.ordinal())
                | composer.changedInstance(context) | composer.changedInstance(flow);
        Object cachedTask = composer.rememberedValue();
        Empty empty = ZeroEmpty.empty;
        if (inputsChanged || cachedTask == empty) {
            cachedTask = new RepeatOnLifecycleTask(lifecycle, flow, null, (byte) 16);
            composer.updateRememberedValue(cachedTask);
        }
        TwoArgFunction task = (TwoArgFunction) cachedTask;
        Object cachedState = composer.rememberedValue();
        if (cachedState == empty) {
            cachedState = StateFactory.mutableStateOf(initialValue);
            composer.updateRememberedValue(cachedState);
        }
        MutableState state = (MutableState) cachedState;
        Object[] effectKeys = Arrays.copyOf(keys, 4);
        boolean taskChanged = composer.changedInstance(task);
        Object cachedCollector = composer.rememberedValue();
        if (taskChanged || cachedCollector == empty) {
            cachedCollector = new StateCollector(task, state, null, (byte) 0);
            composer.updateRememberedValue(cachedCollector);
        }
        TwoArgFunction collector = (TwoArgFunction) cachedCollector;
        MutableStateMarker effectContext = composer.effectContext;
        Object[] copiedKeys = Arrays.copyOf(effectKeys, effectKeys.length);
        // The effect keys are compared one by one. If none changed and an effect is remembered,
        // the running one is kept; otherwise a new LaunchedEffectJob replaces it.
        boolean keysChanged = composer.changedInt(copiedKeys.length);
        for (Object key : copiedKeys) {
            keysChanged |= composer.changed(key);
        }
        Object cachedEffect = composer.rememberedValue();
        if (!keysChanged && cachedEffect != empty) {
            return state;
        }
        composer.updateRememberedValue(new LaunchedEffectJob(effectContext, collector));
        return state;
    }

    // Source-over compositing of the first color onto the second.
    public static final long blendColors(long foreground, long background) {
        // The foreground is converted into the background's space, and the result stays in that
        // space.
        long converted = ColorValue.convert(foreground, ColorValue.colorSpace(background));
        float backgroundAlpha = ColorValue.alpha(background);
        float foregroundAlpha = ColorValue.alpha(converted);
        float inverseAlpha = 1.0F - foregroundAlpha;
        // The resulting alpha is ab * (1 - af) + af. Example: red at alpha 0.5 over opaque black
        // gives alpha 1.0 and red (0 * 1 * 0.5 + 1 * 0.5) / 1 = 0.5.
        float alpha = backgroundAlpha * inverseAlpha + foregroundAlpha;
        float foregroundRed = ColorValue.red(converted);
        float backgroundRed = ColorValue.red(background);
        // Components are weighted by their alpha, summed and divided by the new alpha. When both
        // inputs are fully transparent, alpha is 0 and the components become 0 instead of dividing
        // by zero.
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
     * Compares with ASCII-only case folding, so non-ASCII letters must match exactly. Both lengths
     * are read, so neither argument may be null.
     */
    public static boolean equalsIgnoreAsciiCase(CharSequence sequence, String text) {
        int length = sequence.length();
        // The same reference is equal without a scan.
        if (sequence != text) {
            if (length == text.length()) {
                for (int index = 0; index < length; index++) {
                    char first = sequence.charAt(index);
                    char second = text.charAt(index);
                    if (first != second) {
                        // Letters only match when both fold to the same 'a'..'z' offset.
                        char offset = (char) ((first | 0x20) - 97);
                        // OR-ing 0x20 lowercases 'A'..'Z'. Read as a char, a negative offset wraps
                        // to a large value, so one '>= 26' test rejects everything outside
                        // 'a'..'z'. Example: '@' | 0x20 is '`', offset -1, read as 0xFFFF.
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
     * Depth-first search from view for the first view whose accessibility view id equals
     * accessibilityId. It runs below API 29 only; on 29 and later it always returns null.
     */
    public static View findViewByAccessibilityId(int accessibilityId, View view) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 29) {
            Method method = ReflectionCache.getAccessibilityViewIdMethod;
            if (method == null) {
                // The reflected method is cached after the first lookup. setAccessible lets the
                // method be invoked even when it is not public.
                method = View.class.getDeclaredMethod("getAccessibilityViewId", null);
                ReflectionCache.getAccessibilityViewIdMethod = method;
                method.setAccessible(true);
            }
            if (CoreUtils.areEqual(method.invoke(view, null), accessibilityId)) {
                return view;
            }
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
     * Returns the id stored for an extension, or 1 when there is no context to load with, no
     * extension, or no entry.
     */
    public static int getMimeFlag(Context context, String extension) {
        if (context != null || mimeTypes != null) {
            if (mimeTypes == null) {
                loadMimeTypes(context);
            }
            if (extension != null) {
                // Unlike getMimeType, the argument here is already the extension, not a file name.
                MimeTypeEntry entry = (MimeTypeEntry) mimeTypes.get(extension.toLowerCase(Locale.ROOT));
                if (entry != null) {
                    return entry.id;
                }
            }
        }
        return 1;
    }

    /**
     * For an ellipsized left-to-right line that starts left of 0, returns how far to shift it so
     * the visible text plus the ellipsis sits where its alignment puts it. Returns 0 for any other
     * line.
     */
    public static final float getEllipsisLeftOffset(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        ThreadLocal cache = ThreadLocalHolder.paintCache;
        if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0F) {
            int lineStart = layout.getLineStart(line);
            // Width from the line's left edge to where the ellipsis starts, plus the ellipsis
            // glyph itself.
            float visibleWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft;
            float totalWidth = paint.measureText("\u2026") + visibleWidth;
            Layout.Alignment paragraphAlignment = layout.getParagraphAlignment(line);
            float overflow;
            float shift;
            if (paragraphAlignment == Layout.Alignment.ALIGN_CENTER) {
                overflow = Math.abs(lineLeft);
                shift = (layout.getWidth() - totalWidth) / 2.0F;
            } else {
                overflow = Math.abs(lineLeft);
                shift = layout.getWidth() - totalWidth;
            }
            // Example: width 100, lineLeft -20 and 80 for visible text plus ellipsis give 20 + 20
            // = 40 with normal alignment, and 10 + 20 = 30 when centred.
            return shift + overflow;
        }
        return 0.0F;
    }

    /**
     * Right-to-left counterpart. It applies only when the line's right edge passes the layout
     * width, and the offset is returned as overflow - shift.
     */
    public static final float getEllipsisRightOffset(Layout layout, int line, Paint paint) {
        ThreadLocal cache = ThreadLocalHolder.paintCache;
        if (layout.getEllipsisCount(line) > 0) {
            int paragraphDirection = layout.getParagraphDirection(line);
            if (paragraphDirection == -1 && layout.getWidth() < layout.getLineRight(line)) {
                int lineStart = layout.getLineStart(line);
                float primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart);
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
                // Example: width 100, lineRight 120 and 80 for visible text plus ellipsis give -20
                // - 20 = -40, or -20 - 10 = -30 when centred.
                return overflow - shift;
            }
        }
        return 0.0F;
    }

    public static String getFileExtension(String fileName) {
        // Returns the text after the last '.', or null when there is no dot or the only dot is at
        // index 0. Examples: "a.tar.gz" gives "gz", ".nomedia" gives null, and "name." gives "".
        int lastIndexOf = fileName.lastIndexOf(46);
        if (lastIndexOf != -1 && lastIndexOf != 0) {
            lastIndexOf++;
            return fileName.substring(lastIndexOf);
        }
        return null;
    }

    // Reads the "debug.layout" system property through reflection.
    public static boolean isLayoutDebugEnabled() {
        // The class and the method are looked up once and kept in ReflectionCache. Any failure, or
        // a result that is not a Boolean, reads as false.
        try {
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
                result = method.invoke(null, "debug.layout", Boolean.FALSE);
            } else {
                result = null;
            }
            return CoreUtils.areEqual(result instanceof Boolean ? (Boolean) result : none, Boolean.TRUE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes the row whose _id matches the entity and returns the connection's changed-row count.
     * A null entity touches nothing and returns 0.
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
        // The success path closes the statement before reading the change count.
        StatementUtils.closeFinally(statement, null);
        return StatementUtils.changes(connection);
    }

    public void bindEntity(SqlStatement statement, Object entity) {
        FeedEntity feed = (FeedEntity) entity;
        Long id = feed.id;
        // A null id binds NULL. In SQL, `_id = NULL` is never true, so such a delete changes no
        // row.
        if (id == null) {
            statement.bindNull(1);
            return;
        }
        statement.bindLong(1, id);
    }

    public String createDeleteQuery() {
        return "DELETE FROM `t_feeds` WHERE `_id` = ?";
    }

    /**
     * Arc of radius scale * size starting at 180 degrees and sweeping 90, then a line to (radius,
     * 0), since sin(0) is 0.
     */
    public void addArcSegment(ShapePathBuilder path, float size, float scale) {
        float radius = scale * size;
        path.addArc(radius, 180.0F, 90.0F);
        double radiusDouble = radius;
        path.lineTo((float) (1.0 * radiusDouble), (float) (Math.sin(Math.toRadians(0.0)) * radiusDouble));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
