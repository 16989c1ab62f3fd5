/*
 * A corner size fixed at construction but clamped against each rectangle it is applied to.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RoundedCornerSize implements CornerSizeSpec {
    public final float cornerRadius;

    public RoundedCornerSize(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundedCornerSize)) {
            return false;
        }
        return this.cornerRadius == ((RoundedCornerSize) obj).cornerRadius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.cornerRadius)});
    }

    @Override
    public float getRadius(RectF rect) {
        // For a 100 by 40 rectangle halfMin is 20, so a radius of 30 yields 20, 12 stays 12, and
        // -5 yields 0.
        float halfMin = Math.min(rect.width() / 2.0f, rect.height() / 2.0f);
        float f = this.cornerRadius;
        if (f < 0.0f) {
            return 0.0f;
        }
        return f > halfMin ? halfMin : f;
    }
}
