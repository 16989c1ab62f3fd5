/*
 * Draws a grid with one square per flag, mirrored horizontally when reverse is set. The column
 * count comes from how many cell-plus-gap widths fit across the width. Each cell's state is
 * written into a byte grid kept in gridState. The background is filled with one colour, then
 * regions of the less common state, found by GridUtils.findRegion, are drawn in the other colour.
 * Gap lines are drawn in the overlay colour on top. Animated cells are drawn last, enlarged and
 * colour-blended. All canvas changes are undone in a finally block.
 */
package unnamed;

import android.graphics.Rect;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class GridCellDrawer implements UnaryFunction {
    /**
     * Both cellGap and cellSize are converted to pixels with DrawAdapters.toPx on every draw.
     */
    public final float cellGap;
    public final float cellSize;
    /**
     * One flag per cell, in row-major order; true cells get code 1 in the grid and false cells get
     * code 2.
     */
    public final boolean[] cellFlags;
    public final boolean reverse;
    /**
     * primaryLayer, secondaryLayer and overlayLayer are passed as the colour argument of drawRect;
     * which of the first two fills the background depends on the flag counts.
     */
    public final long primaryLayer;
    public final long secondaryLayer;
    public final long overlayLayer;
    /**
     * Supplies the active cell indices, their start times and the current frame time for the
     * growing animation.
     */
    public final AnimationState2 animState;
    public final long paintId;
    /**
     * Holds a byte[][] that is reused between draws and only replaced when it is too small.
     */
    public final MutableState gridState;

    public GridCellDrawer(float cellGap, float cellSize, boolean[] cellFlags, boolean reverse, long primaryLayer, long secondaryLayer, long overlayLayer, AnimationState2 animState, long paintId, MutableState gridState) {
        this.cellGap = cellGap;
        this.cellSize = cellSize;
        this.cellFlags = cellFlags;
        this.reverse = reverse;
        this.primaryLayer = primaryLayer;
        this.secondaryLayer = secondaryLayer;
        this.overlayLayer = overlayLayer;
        this.animState = animState;
        this.paintId = paintId;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object o) {
        AnimationState2 animState2 = this.animState;
        long j = this.paintId;
        MutableState mutableState2 = this.gridState;

        DrawScope drawScope = (DrawScope) o;

        // The packed size holds the width's float bits in the high 32 bits and the height's in the
        // low 32 bits. Every offset and size passed to drawRect below is packed the same way.
        float scaledWidth = Float.intBitsToFloat((int) (DrawAdapters.size(drawScope) >> 32));
        float scaledHeight = Float.intBitsToFloat((int) (DrawAdapters.size(drawScope) & 4294967295L));

        // Gap between cells in pixels
        float gapPx = DrawAdapters.toPx(drawScope, this.cellGap);
        // For example, width 100, cell 8px and gap 2px give floor(100 / 10) = 10 columns; max
        // keeps the count at 1 or more even when a cell is wider than the view.
        int columns = Math.max((int) Math.floor((double) scaledWidth / (DrawAdapters.toPx(drawScope, this.cellSize) + gapPx)), 1);
        // Leaves out only the gaps between columns, so for the example above the width left is 100
        // - 2*9 = 82, and each cell is 8.2.
        float availableWidth = scaledWidth - (DrawAdapters.toPx(drawScope, this.cellGap) * (columns - 1));
        float cellDimension = availableWidth / columns;
        // For example, 23 flags over 10 columns give ceil(2.3) = 3 rows.
        int rows = (int) (float) Math.ceil(this.cellFlags.length / (float) columns);

        Unit unit = Unit.INSTANCE;

        // columns is at least 1 after max, so this returns early only when cellFlags is empty.
        if (rows <= 0 || columns <= 0) {
            return unit;
        }

        float scaleX = this.reverse ? -1.0f : 1.0f;

        // The centre is the pivot for the scale, so a scaleX of -1 mirrors the grid in place.
        long drawScopeSize = DrawAdapters.center(drawScope);
        DrawContext graphicsLayerHandle = drawScope.getDrawContext();
        long savedState = DrawAdapters.contextSize(graphicsLayerHandle);

        // The save here is paired with the finally block, which passes savedState to
        // DrawAdapters.restore so the mirroring does not leak even if drawing throws.
        graphicsLayerHandle.getCanvas().save();

        try {
            DrawAdapters.scale(graphicsLayerHandle, scaleX, 1.0f, drawScopeSize);

            // Step from one cell's start to the next; cell c starts at c * totalCellSize, which is
            // 10.2 in the example.
            float totalCellSize = gapPx + cellDimension;
            // Number of cells in a partial last row; 23 % 10 = 3, and 0 means the last row is
            // full.
            int remainder = this.cellFlags.length % columns;

            // Because of the ||, [0] is only read once length >= rows >= 1, so an empty stored
            // grid never gets there.
            if (!(((byte[][]) mutableState2.getValue()).length >= rows) ||
                    !(((byte[][]) mutableState2.getValue())[0].length >= columns)) {
                byte[][] newGrid = new byte[rows][];
                for (int i = 0; i < rows; i++) {
                    newGrid[i] = new byte[columns];
                }
                mutableState2.setValue(newGrid);
            }

            int countFalse = 0;
            int countTrue = 0;

            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    // Row-major index; cells past the last flag get code 3, so earlier codes left
                    // in a reused grid are overwritten.
                    int cellIndex = (r * columns) + c;
                    if (cellIndex < this.cellFlags.length) {
                        if (this.cellFlags[cellIndex]) {
                            ((byte[][]) mutableState2.getValue())[r][c] = 1;
                            countTrue++;
                        } else {
                            ((byte[][]) mutableState2.getValue())[r][c] = 2;
                            countFalse++;
                        }
                    } else {
                        ((byte[][]) mutableState2.getValue())[r][c] = 3;
                    }
                }
            }

            // The less common state is the target: more falses than trues targets code 1, and a
            // tie targets code 2.
            byte targetType = countFalse > countTrue ? (byte) 1 : (byte) 2;
            long firstLayerToUse = this.primaryLayer;
            long secondLayerToUse = this.secondaryLayer;

            // With 15 trues and 8 falses the layers swap, so secondaryLayer fills the background
            // and the false regions are drawn in primaryLayer.
            if (countFalse <= countTrue) {
                long temp = firstLayerToUse;
                firstLayerToUse = secondLayerToUse;
                secondLayerToUse = temp;
            }

            if (remainder == 0) {
                DrawAdapters.drawRect(drawScope,
                        firstLayerToUse,
                        0L,
                        ((long) Float.floatToRawIntBits(scaledWidth) << 32) | (Float.floatToRawIntBits(scaledHeight) & 4294967295L));
            } else {
                if (rows > 1) {
                    // Covers the full rows without the gap after them; for 3 rows, a step of 10.2
                    // and a 2px gap it is 2*10.2 - 2 = 18.4 tall.
                    float bgRectBottom = (rows - 1) * totalCellSize - gapPx;
                    DrawAdapters.drawRect(drawScope,
                            firstLayerToUse,
                            0L,
                            ((long) Float.floatToRawIntBits(scaledWidth) << 32) | (Float.floatToRawIntBits(bgRectBottom) & 4294967295L));
                }

                float lastLayerHeight = totalCellSize;
                // With 3 cells in the last row the width is 3*10.2 - 2 = 28.6, and the y position
                // below is 20.4 with a height of 8.2.
                float lastLayerWidth = remainder * totalCellSize - gapPx;
                float lastLayerY = (rows - 1) * totalCellSize;

                DrawAdapters.drawRect(drawScope,
                        firstLayerToUse,
                        Float.floatToRawIntBits(lastLayerY) & 4294967295L,
                        ((long) Float.floatToRawIntBits(lastLayerWidth) << 32) | (Float.floatToRawIntBits(lastLayerHeight - gapPx) & 4294967295L));
            }

            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    if (((byte[][]) mutableState2.getValue())[r][c] == targetType) {
                        // The region's left, top, right and bottom are cell coordinates with
                        // inclusive ends, which is why one is added to each span below.
                        Rect targetRect = GridUtils.findRegion(r, c, (byte[][]) mutableState2.getValue());

                        float rectLeft = targetRect.left * totalCellSize;
                        float rectTop = targetRect.top * totalCellSize;

                        long topLeft = ((long) Float.floatToRawIntBits(rectLeft) << 32) | (Float.floatToRawIntBits(rectTop) & 4294967295L);

                        // For example, columns 2 to 4 give 3*10.2 - 2 = 28.6 pixels.
                        float rectWidth = ((targetRect.right - targetRect.left) + 1) * totalCellSize - gapPx;
                        float rectHeight = ((targetRect.bottom - targetRect.top) + 1) * totalCellSize - gapPx;

                        long rectSize = ((long) Float.floatToRawIntBits(rectWidth) << 32) | (Float.floatToRawIntBits(rectHeight) & 4294967295L);

                        DrawAdapters.drawRect(drawScope, secondLayerToUse, topLeft, rectSize);
                    }
                }
            }

            // Draws the gap line between columns c-1 and c; it runs the full height only when
            // column c also exists in the last row, and otherwise it is shortened by one cell and
            // one gap.
            for (int c = 1; c < columns; c++) {
                if (remainder == 0 || c < remainder) {
                    float lineX = c * totalCellSize - gapPx;
                    DrawAdapters.drawRect(drawScope,
                            this.overlayLayer,
                            ((long) Float.floatToRawIntBits(lineX) << 32),
                            ((long) Float.floatToRawIntBits(gapPx) << 32) | (Float.floatToRawIntBits(scaledHeight) & 4294967295L));
                } else {
                    float lineX = c * totalCellSize - gapPx;
                    DrawAdapters.drawRect(drawScope,
                            this.overlayLayer,
                            ((long) Float.floatToRawIntBits(lineX) << 32),
                            ((long) Float.floatToRawIntBits(gapPx) << 32) | (Float.floatToRawIntBits(scaledHeight - cellDimension - gapPx) & 4294967295L));
                }
            }

            // When the last row is partial, the line above it is left out here and drawn below at
            // only the width of that row.
            int startR = remainder == 0 ? rows : rows - 1;

            for (int r = 1; r < startR; r++) {
                // For 3 rows with 3 cells in the last row, this loop draws only r = 1, at y = 8.2,
                // across the full width.
                float lineY = r * totalCellSize - gapPx;
                DrawAdapters.drawRect(drawScope,
                        this.overlayLayer,
                        Float.floatToRawIntBits(lineY) & 4294967295L,
                        ((long) Float.floatToRawIntBits(scaledWidth) << 32) | (Float.floatToRawIntBits(gapPx) & 4294967295L));
            }

            if (remainder != 0) {
                float lineY = (rows - 1) * totalCellSize - gapPx;
                DrawAdapters.drawRect(drawScope,
                        this.overlayLayer,
                        Float.floatToRawIntBits(lineY) & 4294967295L,
                        ((long) Float.floatToRawIntBits((remainder * totalCellSize) - gapPx) << 32) | (Float.floatToRawIntBits(gapPx) & 4294967295L));
            }

            if (animState2.activeCount.getIntValue() > 0) {
                long currentTime = animState2.frameTimeMillis.getLongValue();
                int aniIndexCount = animState2.activeCount.getIntValue();

                for (int i = 0; i < aniIndexCount; i++) {
                    int cellIndex = animState2.activeCells[i];
                    int r = cellIndex / columns;
                    int c = cellIndex % columns;

                    // Skips indices past the last row, which can happen when an index is larger
                    // than the current grid holds.
                    if (r < rows) {
                        long startTime = animState2.startTimes[cellIndex];

                        // A start time of 0 means no animation is running, so the cell is drawn at
                        // its final size; otherwise the elapsed milliseconds over 1000 are
                        // clamped, so 250 ms gives 0.25.
                        float progress = startTime == 0L
                                ? 1.0f
                                : RangesKt.coerceIn((currentTime - startTime) / 1000.0f, 0.0f, 1.0f);

                        float scaledProgress = GridUtils.scaleEasing.transform(progress);
                        // Scale goes from 1.3 at eased progress 0 down to about 1.0 at eased
                        // progress 1.
                        float scale = 1.3f + (scaledProgress * -0.29999995f);
                        float scaledCellDimension = cellDimension * scale;

                        // Centres the enlarged square on its cell; at scale 1.3 a cell of 8.2
                        // becomes 10.66, so it is moved back by 1.23.
                        float offset = (scaledCellDimension - cellDimension) / 2.0f;

                        float animX = (c * totalCellSize) - offset;
                        float animY = (r * totalCellSize) - offset;

                        // paintId, secondaryLayer and the FastOutSlowIn-eased progress go to
                        // DrawAdapters.lerpColor; secondaryLayer is used here even when the
                        // background colours were swapped.
                        long animBrush = DrawAdapters.lerpColor(j, this.secondaryLayer, EasingKt.getFastOutSlowInEasing().transform(progress));

                        long topLeft = ((long) Float.floatToRawIntBits(animX) << 32) | (Float.floatToRawIntBits(animY) & 4294967295L);
                        // The square's side is packed into both halves, so width and height are
                        // equal.
                        long size = ((long) Float.floatToRawIntBits(scaledCellDimension) << 32) | (Float.floatToRawIntBits(scaledCellDimension) & 4294967295L);

                        DrawAdapters.drawRect(drawScope, animBrush, topLeft, size);
                    }
                }
            }

            return unit;
        } finally {
            DrawAdapters.restore(graphicsLayerHandle, savedState);
        }
    }
}
