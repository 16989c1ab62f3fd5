/*
 * Builds a CursorAnchorInfo from the latest text value, offset mapping, layout result, cursor rect
 * and focus rect, and sends it to the InputMethodManager for the host view. Callers first fill
 * those five nullable fields and the enabled flags. updateCursorAnchorInfo2 does nothing until all
 * five are set and the view is active for the IME. One builder, one float array and one Matrix are
 * kept and reused on every call. The method first sets up the screen matrix, then adds the
 * selection, then, each behind its own flag or SDK check, the insertion marker, the
 * composing-character bounds, the editor bounds and the visible line bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater {

    public final Object lock;
    public StateHolder3 textFieldValue;
    public OffsetMapper offsetMapping;
    public LayoutResult textLayoutResult;
    public Rect2 cursorRect;
    public Rect2 focusRect;
    public final TextInputState textFieldState;
    public final DecoderInput inputHost;
    /**
     * Cleared only after a CursorAnchorInfo has been sent. An update that bails out early leaves
     * it as it was.
     */
    public boolean updateRequested;
    public boolean monitoringEnabled;
    public final CursorAnchorInfo.Builder infoBuilder;
    public boolean characterBoundsEnabled;
    /**
     * Scratch matrix values shared by every update. MatrixUtils.reset clears them at the start of
     * each one.
     */
    public final float[] matrixValues;
    public final Matrix matrix;
    public boolean insertionMarkerEnabled;
    public boolean composingTextEnabled;
    public boolean editorBoundsEnabled;

    public CursorAnchorInfoUpdater(final TextInputState textFieldState, final DecoderInput inputHost) {
        this.lock = new Object();
        this.infoBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = MatrixUtils.create();
        this.matrix = new Matrix();
        this.textFieldState = textFieldState;
        this.inputHost = inputHost;
    }

    public final void updateCursorAnchorInfo2() {
        DecoderInput inputHost = this.inputHost;
        InputMethodManager manager = inputHost.getInputMethodManager();
        View view = (View)inputHost.view;
        // Returns silently when the view is not the IME's active view or any of the five inputs is
        // still null, so nothing is sent and updateRequested keeps its value.
        if(manager.isActive(view) && this.textFieldValue != null && this.offsetMapping != null && this.textLayoutResult != null && this.cursorRect != null && this.focusRect != null) {
            float[] mValues = this.matrixValues;
            MatrixUtils.reset(mValues);
            ByteReader layoutCoordinates = (ByteReader)this.textFieldState.layoutState.coordinates.getValue();
            // Detached coordinates are treated as absent, so the matrix then skips the screen
            // transform and carries only the focus-rect shift.
            if(layoutCoordinates != null && !layoutCoordinates.isAttached()) {
                layoutCoordinates = null;
            }
            if(layoutCoordinates != null) {
                layoutCoordinates.transformToScreen(mValues);
            }

            Rect2 focusRect = this.focusRect;
            // The negated top-left of the focus rect is folded into the same values after the
            // screen transform, so the single Matrix given to the builder holds both steps.
            MatrixUtils.translate(mValues, -focusRect.left, -focusRect.top);
            MatrixConverter.setFrom(this.matrix, mValues);
            StateHolder3 textFieldValue = this.textFieldValue;
            long selection = textFieldValue.selection;
            OffsetMapper offsetMapping = this.offsetMapping;
            LayoutResult textLayoutResult = this.textLayoutResult;
            ParagraphLayout textLayout = textLayoutResult.paragraphs;
            Rect2 cursorRect = this.cursorRect;
            float visibleBottom = cursorRect.bottom;
            float visibleTop = cursorRect.top;
            CursorAnchorInfo.Builder infoBuilder = this.infoBuilder;
            // The builder is shared between calls, so reset drops the data left over from the
            // previous build.
            infoBuilder.reset();
            infoBuilder.setMatrix(this.matrix);
            TextSpan composition = textFieldValue.composition;
            // The selection is a packed long. TextSpan.min and TextSpan.max unpack the two ends
            // that are passed as the selection range.
            int selectionStart = TextSpan.min(selection);
            infoBuilder.setSelectionRange(selectionStart, TextSpan.max(selection));

            // Flags: 1 = visible region, 2 = invisible region, 4 = right-to-left
            if(this.insertionMarkerEnabled && selectionStart >= 0) {
                int transformedOffset = offsetMapping.toTransformed(selectionStart);
                Rect2 markerRect = textLayoutResult.cursorRect(transformedOffset);
                // The marker x is clamped to the range 0 through the layout width, which is read
                // from the high 32 bits of size. For example, with width 200, a left of -3 becomes
                // 0 and a left of 250 becomes 200.
                float markerX = RangeUtils.clamp(markerRect.left, 0f, (int)(textLayoutResult.size >> 32));
                boolean topVisible = RectUtils.containsInclusive(cursorRect, markerX, markerRect.top);
                boolean bottomVisible = RectUtils.containsInclusive(cursorRect, markerX, markerRect.bottom);
                boolean rtl = textLayoutResult.bidiRunDirection(transformedOffset) == RunDirection.Rtl;
                int markerFlags;
                // Flag results: both ends visible gives 1, exactly one end visible gives 1|2 = 3,
                // and neither end visible gives 2. A right-to-left run adds 4 to each.
                if(!topVisible && !bottomVisible) {
                    markerFlags = 0;
                }
                else {
                    markerFlags = 1;
                }
                if(!topVisible || !bottomVisible) {
                    markerFlags |= 2;
                }
                if(rtl) {
                    markerFlags |= 4;
                }

                infoBuilder.setInsertionMarkerLocation(markerX, markerRect.top, markerRect.bottom, markerRect.bottom, markerFlags);
            }

            if(this.composingTextEnabled) {
                int start;
                int end;
                // Without a composition the range becomes -1..-1, which the next check rejects.
                if(composition != null) {
                    long range = composition.packedValue;
                    start = TextSpan.min(range);
                    end = TextSpan.max(range);
                }
                else {
                    start = -1;
                    end = -1;
                }
                // Only a non-empty range with a non-negative start gets composing text and
                // per-character bounds.
                if(start >= 0 && start < end) {
                    infoBuilder.setComposingText(start, textFieldValue.annotatedText.text.subSequence(start, end));
                    int transformedStart = offsetMapping.toTransformed(start);
                    int transformedEnd = offsetMapping.toTransformed(end);
                    // Four floats per transformed character (left, top, right, bottom). For
                    // example, a transformed range 5..8 allocates 12 floats.
                    float[] boxes = new float[transformedEnd - transformedStart << 2];
                    textLayout.fillBoundingBoxes(CommonUtils.packRange(transformedStart, transformedEnd), boxes);
                    for(; start < end; start++) {
                        int transformedOffset = offsetMapping.toTransformed(start);
                        // Each original offset is mapped again, so its box starts at 4 ×
                        // (transformed offset − transformedStart). For example, transformed offset
                        // 7 with a transformed start of 5 reads index 8.
                        int index = transformedOffset - transformedStart << 2;
                        float left = boxes[index];
                        float top = boxes[index + 1];
                        float right = boxes[index + 2];
                        float bottom = boxes[index + 3];
                        // The & of four 0/1 values acts as a logical and. Bit 1 is set only when
                        // the box overlaps the cursor rect on both axes, and the comparisons are
                        // strict, so a box that only touches an edge does not count.
                        int boundsFlags = (cursorRect.left < right ? 1 : 0) & (left < cursorRect.right ? 1 : 0) & (visibleTop < bottom ? 1 : 0) & (top < visibleBottom ? 1 : 0);
                        // Bit 2 marks a box whose top-left or bottom-right corner lies outside the
                        // rect, so a partly visible character ends up with 1|2 = 3.
                        if(!RectUtils.containsInclusive(cursorRect, left, top) || !RectUtils.containsInclusive(cursorRect, right, bottom)) {
                            boundsFlags |= 2;
                        }
                        if(textLayoutResult.bidiRunDirection(transformedOffset) == RunDirection.Rtl) {
                            boundsFlags |= 4;
                        }
                        infoBuilder.addCharacterBounds(start, left, top, right, bottom, boundsFlags);
                    }
                }
            }

            int sdkInt = Build.VERSION.SDK_INT;
            // On API 33 and above, the focus rect is sent as editor bounds when
            // characterBoundsEnabled is set.
            if(sdkInt >= 33 && this.characterBoundsEnabled) {
                CursorApi33.setEditorBounds(infoBuilder, focusRect);
            }

            // On API 34 and above, visible line bounds are added only when editorBoundsEnabled is
            // set and the cursor rect is not empty.
            if(sdkInt >= 34 && this.editorBoundsEnabled && !cursorRect.isEmpty()) {
                int lastLine = textLayout.lineCount - 1;
                // With lineCount 0, lastLine would be -1. Raising it to 0 keeps the clamp range
                // valid.
                if(lastLine < 0) {
                    lastLine = 0;
                }

                int firstVisibleLine = RangeUtils.clampInt(textLayout.lineForVerticalPosition(visibleTop), 0, lastLine);
                int lastVisibleLine = RangeUtils.clampInt(textLayout.lineForVerticalPosition(visibleBottom), 0, lastLine);
                if(firstVisibleLine <= lastVisibleLine) {
                    // The loop breaks right after adding lastVisibleLine, so each line in the
                    // range is added exactly once.
                    while(true) {
                        CursorApi34.addVisibleLineBounds(infoBuilder, textLayoutResult.lineLeft(firstVisibleLine), textLayout.lineTop(firstVisibleLine), textLayoutResult.lineRight(firstVisibleLine), textLayout.lineBottom(firstVisibleLine));
                        if(firstVisibleLine == lastVisibleLine) {
                            break;
                        }

                        ++firstVisibleLine;
                    }
                }
            }

            CursorAnchorInfo cursorAnchorInfo = infoBuilder.build();
            inputHost.getInputMethodManager().updateCursorAnchorInfo(view, cursorAnchorInfo);
            this.updateRequested = false;
        }
    }
}
