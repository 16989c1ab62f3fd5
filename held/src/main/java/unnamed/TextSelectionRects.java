/*
 * Computes selection ranges reaching one node-height below or above a text offset. The
 * LayoutResult supplies line geometry, and the LayoutElement's bounds height sets the step.
 * getRectsEndingAt steps down and ends on the line just above where it lands. getRectsStartingAt
 * steps up and starts on the line it lands on. Both pass the resulting pair to getRange, or return
 * null when no range applies.
 */
package unnamed;

public final class TextSelectionRects extends TextSelectionBase {
    public static final TextRunDirection RTL = TextRunDirection.Rtl;
    public static final TextRunDirection LTR = TextRunDirection.Ltr;

    public static TextSelectionRects instance;
    /**
     * Both fields must be set before any query. A null read goes to Checks.throwUninitialized with
     * the field name, and the following throw null raises NullPointerException if that call ever
     * returns.
     */
    public LayoutResult layoutResult;
    public LayoutElement node;

    public TextSelectionRects() {
    }

    /**
     * Both callers pass a line number here, not a character offset. The layout's direction at
     * lineStart(offset) is compared with the requested direction. If they differ,
     * lineStart(offset) is returned; otherwise the result is lineEnd(offset, false) - 1.
     */
    public final int offsetForDirection(int offset, TextRunDirection direction) {
        LayoutResult layout = this.layoutResult;
        if (layout == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }
        int line = layout.lineStart(offset);

        LayoutResult layout1 = this.layoutResult;
        if (layout1 == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }
        TextRunDirection lineDirection = layout1.directionAt(line);
        LayoutResult layout2 = this.layoutResult;

        if (direction != lineDirection) {
            if (layout2 == null) {
                Checks.throwUninitialized("layoutResult");
                throw null;
            }

            return layout2.lineStart(offset);
        }

        if (layout2 == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        return layout2.lines.lineEnd(offset, false) - 1;
    }

    @Override
    public final int[] getRectsEndingAt(int offset) {
        // Returns null for empty text or for an offset at or past the end.
        if (getText().length() <= 0 || offset >= getText().length()) {
            return null;
        }

        float adjustment;
        try {
            LayoutElement node = this.node;
            if (node == null) {
                Checks.throwUninitialized("node");
                throw null;
            }

            Rect2 rect = node.bounds();
            // The node's height, rounded to a whole number, is the vertical step. An
            // IllegalStateException while reading bounds yields null.
            adjustment = Math.round(rect.bottom - rect.top);
        } catch (IllegalStateException e) {
            return null;
        }

        if (offset <= 0) offset = 0;

        LayoutResult layout = this.layoutResult;
        if (layout == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        int lineOffset = layout.lines.lineForOffset(offset);
        LayoutResult layout1 = this.layoutResult;
        if (layout1 == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        float x = layout1.lines.lineTop(lineOffset) + adjustment;
        LayoutResult layout2 = this.layoutResult;
        if (layout2 == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        TextLayoutLines lines = layout2.lines;
        float endX = lines.lineTop(lines.lineCount - 1);
        LayoutResult layout3 = this.layoutResult;

        int target;
        // Example: node height 100, offset on a line whose top is 40, so x is 140. If the last
        // line's top is 180, target is lineAtPosition(140) minus one. If x reaches the last line's
        // top, target becomes the last line.
        if (x < endX) {
            if (layout3 == null) {
                Checks.throwUninitialized("layoutResult");
                throw null;
            }
            target = layout3.lines.lineAtPosition(x);
        } else {
            if (layout3 == null) {
                Checks.throwUninitialized("layoutResult");
                throw null;
            }
            target = layout3.lines.lineCount;
        }
        target--;

        // On an LTR line the end is lineEnd(target, false), because the -1 and +1 cancel.
        // Otherwise the end is lineStart(target) + 1.
        int adjustedOffsetFrom = offsetForDirection(target, LTR) + 1;
        return getRange(offset, adjustedOffsetFrom);
    }

    @Override
    public final int[] getRectsStartingAt(int offset) {
        if (getText().length() <= 0 || offset <= 0) {
            return null;
        }

        float adjustment;
        try {
            LayoutElement node = this.node;
            if (node == null) {
                Checks.throwUninitialized("node");
                throw null;
            }

            Rect2 rect = node.bounds();
            adjustment = Math.round(rect.bottom - rect.top);
        } catch (IllegalStateException e) {
            return null;
        }

        int length = getText().length();
        if (length <= offset) offset = length;

        LayoutResult layout = this.layoutResult;
        if (layout == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        int lineOffset = layout.lines.lineForOffset(offset);
        LayoutResult layout1 = this.layoutResult;
        if (layout1 == null) {
            Checks.throwUninitialized("layoutResult");
            throw null;
        }

        float x = layout1.lines.lineTop(lineOffset) - adjustment;
        int target;
        if (x > 0.0F) {
            LayoutResult layout2 = this.layoutResult;
            if (layout2 == null) {
                Checks.throwUninitialized("layoutResult");
                throw null;
            }
            target = layout2.lines.lineAtPosition(x);
        } else {
            target = 0;
        }

        // At the very end of the text, a target above the offset's line moves one line down.
        if (offset == getText().length() && target < lineOffset) {
            target++;
        }

        // On an RTL line the start is lineEnd(target, false) - 1. Otherwise it is
        // lineStart(target).
        int adjustedOffsetTo = offsetForDirection(target, RTL);
        return getRange(adjustedOffsetTo, offset);
    }
}
