/*
 * Draws paths whose stroke depends on a radius argument. The drawing is rendered into an offscreen
 * bitmap and reused while the radius stays the same. The FloatRef and ObjectRef are shared cache
 * slots holding the last radius and bitmap; the CanvasHolder keeps the bitmap, canvas and draw
 * context for reuse across calls. On a cache miss it points the draw context at the bitmap's
 * canvas, draws two paths shifted by the bounds' top-left corner, and then restores the context.
 * Every cached call ends by drawing the bitmap back at that corner with the color filter.
 */
package unnamed;

public final class ScaledBitmapDrawer implements Function2 {
    public final CanvasHolder canvasHolder;
    public final Rect2 imageState;
    public final ImageSource drawScope;
    public final FloatLongDrawer density;
    public final FloatRef cacheKey;
    public final ObjectRef cacheState;
    /**
     * Packed size with the width in the high 32 bits and the height in the low 32; for example,
     * width 100 and height 50 unpack as (int) (j >> 32) = 100 and (int) (j & 0xFFFFFFFF) = 50.
     */
    public final long sourceSize;
    /**
     * Any nonzero int means true, which selects bitmap config 1 instead of 0.
     */
    public final boolean isHighQuality;
    public final PathBuilder blurRadius;
    public final BlendModeColorFilter2 colorFilter;

    public ScaledBitmapDrawer(CanvasHolder canvasHolder, Rect2 rect2, ImageSource imageSource, FloatLongDrawer floatLongDrawer, FloatRef floatRef, ObjectRef objectRef, long j, int i, PathBuilder pathBuilder, BlendModeColorFilter2 blendModeColorFilter2) {
        this.canvasHolder = canvasHolder;
        this.imageState = rect2;
        this.drawScope = imageSource;
        this.density = floatLongDrawer;
        this.cacheKey = floatRef;
        this.cacheState = objectRef;
        this.sourceSize = j;
        this.isHighQuality = i != 0;
        this.blurRadius = pathBuilder;
        this.colorFilter = blendModeColorFilter2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PathBuilder blurRadius2 = this.blurRadius;
        BlendModeColorFilter2 colorFilter2 = this.colorFilter;
        DrawScope scope = (DrawScope) obj;
        float radius = (Float) obj2;
        Rect2 drawPixelBounds = this.imageState;
        boolean isEmpty = drawPixelBounds.isEmpty();
        float top = drawPixelBounds.top;
        float left = drawPixelBounds.left;
        // Empty bounds draw nothing and leave the cache untouched.
        if (isEmpty) {
            return Unit.INSTANCE;
        }
        // A negative radius counts as 0; the radius is rounded up and capped at half the smaller
        // side, also rounded up. For example, radius 7.2 on 40-by-10 bounds gives min(8, 5) = 5.
        float desiredRadius = Math.min((float) Math.ceil(radius < 0.0f ? 0.0f : radius), (float) Math.ceil(drawPixelBounds.getMinDimension() / 2.0f));
        if (desiredRadius < 0.0f) {
            desiredRadius = 0.0f;
        }
        float blurredEdgeTreatment = desiredRadius * 2.0f;
        // Because both values round up, twice the radius can exceed an odd smaller side. For
        // example, side 5 and radius 10 give 3, and 6 > 5, so the path is drawn straight into the
        // scope and the cache is bypassed.
        if (blurredEdgeTreatment > drawPixelBounds.getMinDimension()) {
            DrawScope.drawPath(scope, this.drawScope.path, this.density, 0.0f, null, 60);
            return Unit.INSTANCE;
        }
        FloatRef floatRef = this.cacheKey;
        ObjectRef objectRef = this.cacheState;
        long j = this.sourceSize;
        // The cached bitmap is redrawn only when the radius changed or nothing is cached yet
        if (floatRef.element != desiredRadius || objectRef.element == null) {
            CanvasHolder holder = this.canvasHolder;
            BitmapHolder bitmap = (BitmapHolder) holder.bitmap;
            DrawCanvas canvas = (DrawCanvas) holder.canvas;
            int config = this.isHighQuality ? 1 : 0;
            // A cached bitmap of config 0 is reused whatever config is requested
            boolean configMatches = bitmap != null && (bitmap.getConfig() == 0 || bitmap.getConfig() == config);
            // The bitmap is recreated when it is missing, narrower or shorter than sourceSize, or
            // of a different config; a larger bitmap is kept and reused.
            if (bitmap == null || canvas == null || (int) (j >> 32) > bitmap.bitmap.getWidth() || (int) (j & 4294967295L) > bitmap.bitmap.getHeight() || !configMatches) {
                bitmap = BitmapCreator.create((int) (j >> 32), (int) (j & 4294967295L), config);
                holder.bitmap = bitmap;
                // A new bitmap needs a new canvas bound to it, and both are stored back in the
                // holder for later calls.
                canvas = DrawCanvasFactory.create(bitmap);
                holder.canvas = canvas;
            }
            DrawContext drawContext = (DrawContext) holder.drawContext;
            // The draw context is created once and then kept in the holder.
            if (drawContext == null) {
                drawContext = new DrawContext();
                holder.drawContext = drawContext;
            }
            GraphicsLayerHandle layerHandle = drawContext.layerHandle;
            DrawParams prevParams = drawContext.params;
            long imageSize = ResourceKt.toSize(j);
            LayoutDirection layoutDirection = scope.getLayoutDirection();
            DensityScale prevDensity = prevParams.density;
            LayoutDirection prevLayoutDirection = prevParams.layoutDirection;
            CanvasRef prevCanvas = prevParams.canvas;
            long prevSize = prevParams.size;
            // Points the shared params at the bitmap canvas and the image size; the old values
            // saved just above are put back after drawing.
            prevParams.density = scope;
            prevParams.layoutDirection = layoutDirection;
            prevParams.canvas = canvas;
            prevParams.size = imageSize;
            canvas.save();
            DrawScope.drawRect(drawContext, -72057594037927936L, 0L, imageSize, 0.0f, 58);
            // Shifting by minus the bounds' corner puts the bounds at the bitmap origin; the final
            // draw shifts back by plus the corner.
            float dx = -left;
            float dy = -top;
            ((GraphicsLayer) layerHandle.transform).translate(dx, dy);
            try {
                DrawScope.drawPath(drawContext, this.drawScope.path, this.density, 0.0f, new ImagePattern(blurredEdgeTreatment, 0.0f, 0, 0, 30), 52);
                // Each axis grows by one pixel about the center; for example, a 100-by-50 size
                // gives scales of 1.01 and 1.02.
                float scaleX = (Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) + 1.0f) / Float.intBitsToFloat((int) (drawContext.getSize() >> 32));
                float scaleY = (Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L)) + 1.0f) / Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L));
                long pivot = drawContext.getCenter();
                long prevDrawSize = layerHandle.getSize();
                layerHandle.getCanvas().save();
                try {
                    ((GraphicsLayer) layerHandle.transform).scale(scaleX, scaleY, pivot);
                    DrawScope.drawPath(drawContext, blurRadius2, this.density, 0.0f, null, 28);
                } finally {
                    // Restored in finally, so a failed draw leaves neither the scale nor the layer
                    // size changed.
                    layerHandle.getCanvas().restore();
                    layerHandle.setSize(prevDrawSize);
                }
            } finally {
                ((GraphicsLayer) layerHandle.transform).translate(-dx, -dy);
            }
            // Matches the save made before drawing began.
            canvas.restore();
            prevParams.density = prevDensity;
            prevParams.layoutDirection = prevLayoutDirection;
            prevParams.canvas = prevCanvas;
            prevParams.size = prevSize;
            // Lets the platform prepare the bitmap ahead of its first draw.
            bitmap.bitmap.prepareToDraw();
            // The cache slots change only after drawing completes, so a throw above leaves the
            // previous bitmap and radius in place.
            objectRef.element = bitmap;
            floatRef.element = desiredRadius;
        }
        ((GraphicsLayer) scope.getLayerHandle().transform).translate(left, top);
        try {
            // Draws the cached bitmap at sourceSize under the color filter, placed at the bounds'
            // corner by the surrounding translate, which is undone in finally.
            DrawScope.drawImage(scope, (BitmapHolder) objectRef.element, j, 0L, 0.0f, colorFilter2, 0, 890);
        } finally {
            ((GraphicsLayer) scope.getLayerHandle().transform).translate(-left, -top);
        }
        return Unit.INSTANCE;
    }
}
