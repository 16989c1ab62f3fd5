package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.animation.core.Spring;
import androidx.compose.animation.core.SpringSpec;

/** Animation specs. */
public final class AnimationSpecs {
    private AnimationSpecs() {
    }

    /**
     * The arguments are those of spring(dampingRatio, stiffness, visibilityThreshold) with its default mask: the
     * folder row passes stiffness 200 (Spring.StiffnessLow) and defaults for the rest.
     */
    public static SpringSpec tween(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        return AnimationSpecKt.spring((defaults & 1) != 0 ? Spring.DampingRatioNoBouncy : dampingRatio,
                (defaults & 2) != 0 ? Spring.StiffnessMedium : stiffness, (defaults & 4) != 0 ? null : visibilityThreshold);
    }

    /**
     * tween(durationMillis, delayMillis, easing) with the delay left out of the call: defaults is its default mask
     * (bit 1, the delay: 0).
     */
    public static TweenSpec tween(int durationMillis, int defaults, Easing easing) {
        return AnimationSpecKt.tween(durationMillis, 0, easing);
    }
}
