/*
 * UnaryFunction that draws two closed four-point contours into a DrawScope, with their geometry
 * driven by progress. Each corner coordinate is a lerp between two constants. The points are
 * passed with the cosine and sine of an angle proportional to progress through
 * BezierMath.rotatedX/rotatedY, then scaled to the available size. The shared PathBuilder is
 * rebuilt on every call and drawn in color.
 */
package unnamed;

/**
 * Draws a path-based visual element with interpolated geometry
 */
public final class PathDrawingFunction implements UnaryFunction {
    public final float progress;
    public final PathBuilder pathBuilder;
    public final long color;

    public PathDrawingFunction(float progress, PathBuilder pathBuilder, long color) {
        this.progress = progress;
        this.pathBuilder = pathBuilder;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // The scale is the float stored in the upper 32 bits of the packed size, divided by 745,
        // so constants laid out on 745 units fit that size. For example, 372.5 gives 0.5.
        float scale = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 745.0f;
        // The angle is -π/2 × progress: a progress of 0 gives cos 1 and sin 0, and a progress of 1
        // gives a quarter turn in the negative direction.
        double radians = (-1.5707964f) * this.progress;
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Odd-numbered values are the x inputs and even-numbered values the y inputs of one
        // corner. In each contour, the last two corners share the second lerp endpoints (372.67,
        // 453.9), so they coincide where lerp yields its second argument.
        float xInterpolated = CoroutineDelayKt.lerp(390.33f, 372.67f, this.progress);
        float xInterpolated2 = CoroutineDelayKt.lerp(285.36f, 306.09f, this.progress);
        float xInterpolated3 = CoroutineDelayKt.lerp(443.9f, 458.0f, this.progress);
        float xInterpolated4 = CoroutineDelayKt.lerp(285.36f, 306.09f, this.progress);
        float xInterpolated5 = CoroutineDelayKt.lerp(443.9f, 372.67f, this.progress);
        float xInterpolated6 = CoroutineDelayKt.lerp(456.07f, 453.9f, this.progress);
        float xInterpolated7 = CoroutineDelayKt.lerp(390.33f, 372.67f, this.progress);
        float xInterpolated8 = CoroutineDelayKt.lerp(456.07f, 453.9f, this.progress);
        float xInterpolated9 = CoroutineDelayKt.lerp(296.1f, 287.33f, this.progress);
        float xInterpolated10 = CoroutineDelayKt.lerp(285.36f, 306.09f, this.progress);
        float xInterpolated11 = CoroutineDelayKt.lerp(349.67f, 372.67f, this.progress);
        float xInterpolated12 = CoroutineDelayKt.lerp(285.36f, 306.09f, this.progress);
        float xInterpolated13 = CoroutineDelayKt.lerp(349.67f, 372.67f, this.progress);
        float xInterpolated14 = CoroutineDelayKt.lerp(456.07f, 453.9f, this.progress);
        float xInterpolated15 = CoroutineDelayKt.lerp(296.1f, 372.67f, this.progress);
        float xInterpolated16 = CoroutineDelayKt.lerp(456.07f, 453.9f, this.progress);
        PathBuilder pathBuilder = this.pathBuilder;
        // The builder is shared between calls, so it is reset first and the contours from earlier
        // invocations are not drawn again.
        pathBuilder.reset();
        pathBuilder.path.moveTo(BezierMath.rotatedX(cos, sin, xInterpolated, xInterpolated2) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated, xInterpolated2) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated3, xInterpolated4) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated3, xInterpolated4) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated5, xInterpolated6) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated5, xInterpolated6) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated7, xInterpolated8) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated7, xInterpolated8) * scale);
        // The first contour is closed before moveTo starts the second one, so the two shapes stay
        // separate inside one path.
        pathBuilder.path.close();
        pathBuilder.path.moveTo(BezierMath.rotatedX(cos, sin, xInterpolated9, xInterpolated10) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated9, xInterpolated10) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated11, xInterpolated12) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated11, xInterpolated12) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated13, xInterpolated14) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated13, xInterpolated14) * scale);
        pathBuilder.lineTo(BezierMath.rotatedX(cos, sin, xInterpolated15, xInterpolated16) * scale,
                BezierMath.rotatedY(sin, cos, xInterpolated15, xInterpolated16) * scale);
        pathBuilder.path.close();
        // Both contours are drawn in a single drawPath call with the stored color.
        DrawScope.drawPath(drawScope, pathBuilder, this.color, null, 60);
        return Unit.INSTANCE;
    }
}
