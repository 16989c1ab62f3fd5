/*
 * Holds a slide offset function together with an animation spec, with value equality, hashing and
 * a readable toString over the pair.
 */
package unnamed;

public final class SlideConfig {
    public final AnimationSpecBase animationSpec;
    public final ComposableProvider slideOffset;

    public SlideConfig(ComposableProvider slideOffset, AnimationSpecBase animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SlideConfig) {
            SlideConfig slideConfig = (SlideConfig) obj;
            // The offset function is compared by reference, so two distinct function instances
            // never match even if they behave the same.
            if (slideConfig.slideOffset != this.slideOffset) {
                return false;
            }
            // A null animationSpec makes equals and hashCode throw NullPointerException, so both
            // fields are expected non-null.
            return this.animationSpec.equals(slideConfig.animationSpec);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SlideConfig(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ')';
    }
}
