/*
 * Draws up to five pieces across a bar on a DrawTarget, using four animated positions that are
 * read fresh on every invoke, so the pieces follow the animations. Going from 0 to 1, the
 * positions sit as final, end, middle, start. The spans final–end and middle–start are drawn with
 * middleDuration. The three pieces around those spans are drawn with startDuration and are cut
 * back by a gap fraction at each inner edge. The gap comes from the offset, plus the height when
 * wrapping is on, measured against the width. Each piece has its own guard, and a piece whose
 * guard fails is not drawn.
 */
package unnamed;

/**
 * Invoked with the DrawTarget as its argument. The two long values are passed to drawSegment
 * unchanged.
 */
public final class SegmentRenderer implements UnaryFunction {
    public final boolean wrapAround;
    public final float offset;
    public final AnimationHolder startValue;
    public final long startDuration;
    public final AnimationHolder middleValue;
    public final long middleDuration;
    public final AnimationHolder endValue;
    public final AnimationHolder finalValue;

    public SegmentRenderer(int wrapAround, float offset, AnimationHolder startValue, long startDuration, AnimationHolder middleValue, long middleDuration, AnimationHolder endValue, AnimationHolder finalValue) {
        // Any non-zero int, negative included, turns wrapping on.
        this.wrapAround = wrapAround != 0;
        this.offset = offset;
        this.startValue = startValue;
        this.startDuration = startDuration;
        this.middleValue = middleValue;
        this.middleDuration = middleDuration;
        this.endValue = endValue;
        this.finalValue = finalValue;
    }

    @Override
    public final Object invoke(Object o) {
        DrawTarget scope = (DrawTarget) o;
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        float size = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
        // Turned back into 1 or 0 because drawSegment takes the flag as an int.
        int wrap = this.wrapAround ? 1 : 0;
        float offset = this.offset;
        // Gap as a share of the width. When wrapping is on and the height is not above the width,
        // the height in px is added to the offset. Example with toPx returning its input: width
        // 200, height 4, offset 6 gives (6 + 4) / 200 = 0.05; with wrapping off the result is 6 /
        // 200 = 0.03.
        float fraction = (wrap != 0 && !(Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) > Float.intBitsToFloat((int) (scope.getSize() >> 32)))
                ? offset + scope.toPx(size)
                : offset) / scope.toPx(Float.intBitsToFloat((int) (scope.getSize() >> 32)));
        AnimationHolder start = this.startValue;
        ValueState startState = start.state;
        ValueState startStateAgain = start.state;
        float startFloat = ((Number) startState.getValue()).floatValue();
        float one = 1.0F;
        long startDuration = this.startDuration;
        // Piece from just past start up to 1. With start 0.3 and gap 0.05 it spans 0.35 to 1. With
        // start at 0 it begins at 0, with no gap.
        if (startFloat < 1.0F - fraction) {
            SegmentDrawer.drawSegment(
                    scope,
                    ((Number) startStateAgain.getValue()).floatValue() > 0.0F ? ((Number) startStateAgain.getValue()).floatValue() + fraction : 0.0F,
                    1.0F,
                    startDuration,
                    size,
                    wrap
            );
        }
        float startEnd = ((Number) startStateAgain.getValue()).floatValue();
        AnimationHolder middle = this.middleValue;
        ValueState middleState = middle.state;
        ValueState middleStateAgain = middle.state;
        float middleDelta = startEnd - ((Number) middleState.getValue()).floatValue();
        long middleDuration = this.middleDuration;
        // Drawn only when start lies above middle. Start is passed first, so the first bound is
        // the larger one.
        if (middleDelta > 0.0F) {
            SegmentDrawer.drawSegment(
                    scope,
                    ((Number) startStateAgain.getValue()).floatValue(),
                    ((Number) middleStateAgain.getValue()).floatValue(),
                    middleDuration,
                    size,
                    wrap
            );
        }
        float middleEnd = ((Number) middleStateAgain.getValue()).floatValue();
        AnimationHolder end = this.endValue;
        // Piece between end and middle, cut back by the gap at both edges, except where end is 0
        // or middle has reached 1. With end 0.2, middle 0.6 and gap 0.05 it spans 0.25 to 0.55.
        if (middleEnd > fraction) {
            SegmentDrawer.drawSegment(
                    scope,
                    ((Number) end.state.getValue()).floatValue() > 0.0F ? ((Number) end.state.getValue()).floatValue() + fraction : 0.0F,
                    ((Number) middleStateAgain.getValue()).floatValue() < 1.0F ? ((Number) middleStateAgain.getValue()).floatValue() - fraction : 1.0F,
                    startDuration,
                    size,
                    wrap
            );
        }
        float endValueFloat = ((Number) end.state.getValue()).floatValue();
        AnimationHolder finalHolder = this.finalValue;
        ValueState finalState = finalHolder.state;
        ValueState finalStateAgain = finalHolder.state;
        // Same rule as the middle-to-start piece, applied to the span from final up to end.
        if (endValueFloat - ((Number) finalState.getValue()).floatValue() > 0.0F) {
            SegmentDrawer.drawSegment(
                    scope,
                    ((Number) end.state.getValue()).floatValue(),
                    ((Number) finalStateAgain.getValue()).floatValue(),
                    middleDuration,
                    size,
                    wrap
            );
        }
        // Piece from 0 up to the gap before final, or up to 1 once final has reached 1.
        if (((Number) finalStateAgain.getValue()).floatValue() > fraction) {
            SegmentDrawer.drawSegment(
                    scope,
                    0.0F,
                    ((Number) finalStateAgain.getValue()).floatValue() < 1.0F ? ((Number) finalStateAgain.getValue()).floatValue() - fraction : one,
                    startDuration,
                    size,
                    wrap
            );
        }
        // Returns the shared unit value; the result carries no data.
        return UnitValue.INSTANCE;
    }
}
