package unnamed;

/**
 * Represents the result of an animation.
 *
 * @property endReason The reason why the animation ended.
 * @property endState The final state of the value being animated.
 */
public final class AnimationResult {
    public final EndState endState;
    public final EndReason endReason;

    public AnimationResult(EndState endState, EndReason endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        // Prints endReason before endState, the reverse of the constructor's argument order.
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ")";
    }
}
