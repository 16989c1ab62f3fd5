package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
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
}
