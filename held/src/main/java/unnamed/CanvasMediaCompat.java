/*
 * Static one-line pass-throughs to Android 10 (API level 29) graphics, text, tracing, audio,
 * media-codec and service-binding calls, plus BlendMode constant getters and an empty noOp.
 * Nothing is stored between calls. The other methods forward their arguments to the platform
 * object or static method and return its result unchanged. The exceptions are setTraceCounter,
 * which reorders its two arguments, and bindServiceAutoCreate, which fixes the flags.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.os.Trace;
import android.text.TextDirectionHeuristic;
import android.view.contentcapture.ContentCaptureSession;
import android.widget.TextView;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class CanvasMediaCompat {
    /**
     * The six mode getters return BlendMode enum constants for drawColorWithMode,
     * drawColorLongWithMode and createBlendModeColorFilter.
     */
    public static BlendMode darkenMode() {
        return BlendMode.DARKEN;
    }

    public static BlendMode lightenMode() {
        return BlendMode.LIGHTEN;
    }

    public static BlendMode colorDodgeMode() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode modulateMode() {
        return BlendMode.MODULATE;
    }

    public static BlendMode screenMode() {
        return BlendMode.SCREEN;
    }

    public static BlendMode overlayMode() {
        return BlendMode.OVERLAY;
    }

    /**
     * Z support lets RenderNodes drawn afterwards be reordered by elevation and cast shadows, so
     * pair each call with a disable on the same canvas. enableCanvasZ makes the identical call.
     */
    public static void enableCanvasDepth(Canvas canvas) {
        canvas.enableZ();
    }

    public static void disableCanvasDepth(Canvas canvas) {
        canvas.disableZ();
    }

    public static void enableCanvasZ(Canvas canvas) {
        canvas.enableZ();
    }

    public static void disableCanvasZ(Canvas canvas) {
        canvas.disableZ();
    }

    /**
     * j is a packed color long, which can carry a color space other than sRGB, unlike the int used
     * by drawColorWithMode.
     */
    public static void drawColorLong(Canvas canvas, long j) {
        canvas.drawColor(j);
    }

    public static void drawColorWithMode(Canvas canvas, int i, BlendMode blendMode) {
        canvas.drawColor(i, blendMode);
    }

    public static void drawColorLongWithMode(Canvas canvas, long j, BlendMode blendMode) {
        canvas.drawColor(j, blendMode);
    }

    /**
     * Fills the ring between the outer rectF and the inner rectF2. f and f2 are the outer corner
     * radii in x and y, and f3 and f4 are the inner ones.
     */
    public static void drawDoubleRoundRect(Canvas canvas, RectF rectF, float f, float f2, RectF rectF2, float f3, float f4, Paint paint) {
        canvas.drawDoubleRoundRect(rectF, f, f2, rectF2, f3, f4, paint);
    }

    /**
     * Draws the same ring, but each array holds an x/y radius pair per corner instead of one pair
     * for all four corners.
     */
    public static void drawDoubleRoundRectArrays(Canvas canvas, RectF rectF, float[] fArr, RectF rectF2, float[] fArr2, Paint paint) {
        canvas.drawDoubleRoundRect(rectF, fArr, rectF2, fArr2, paint);
    }

    public static void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    /**
     * i to i2 is the range drawn, i3 to i4 is the wider context range used for shaping, and z
     * marks the run as right-to-left.
     */
    public static void drawTextRun(Canvas canvas, MeasuredText measuredText, int i, int i2, int i3, int i4, float f, float f2, boolean z, Paint paint) {
        canvas.drawTextRun(measuredText, i, i2, i3, i4, f, f2, z, paint);
    }

    public static long getUniqueDrawingId(il view) {
        return view.getUniqueDrawingId();
    }

    public static BlendModeColorFilter createBlendModeColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static TextDirectionHeuristic getTextDirectionHeuristic(TextView view) {
        return view.getTextDirectionHeuristic();
    }

    /**
     * Unchecked cast: a non-null object of another type throws ClassCastException, and null comes
     * back as null.
     */
    public static ContentCaptureSession asContentCaptureSession(Object obj) {
        return (ContentCaptureSession) obj;
    }

    public static void noOp() {
    }

    /**
     * The argument order is reversed relative to Trace.setCounter, which takes the counter name
     * first and the value second.
     */
    public static void setTraceCounter(long j, String name) {
        Trace.setCounter(name, j);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    /**
     * The connection callbacks are delivered on the given executor instead of the main thread.
     */
    public static boolean bindService(Context context, Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return context.bindService(intent, flags, executor, connection);
    }

    // Binds with flags = 1 (BIND_AUTO_CREATE).
    public static boolean bindServiceAutoCreate(Context context, Intent intent, ExecutorService executorService, ServiceConnection connection) {
        return context.bindService(intent, 1, executorService, connection);
    }

    public static boolean isDirectPlaybackSupported(AudioFormat format, AudioAttributes attributes) {
        return AudioTrack.isDirectPlaybackSupported(format, attributes);
    }

    public static boolean isSoftwareOnly(MediaCodecInfo info) {
        return info.isSoftwareOnly();
    }

    public static boolean isHorizontallyScrollable(TextView view) {
        return view.isHorizontallyScrollable();
    }

    public static boolean isHardwareAccelerated(MediaCodecInfo info) {
        return info.isHardwareAccelerated();
    }
}
