/*
 * Static helpers that chain Compose size constraints onto a modifier. Fill fractions go straight
 * to the layout library, while fixed and bounded sizes go through ComposeAdapters.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

/** Size modifiers; sizes are in dp. */
public final class SizeModifiers {
    /** Modifier.fillMaxSize(). */
    public static final Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

    private SizeModifiers() {
    }

    /**
     * A fraction of 1f fills the whole available width; 0.5f takes half of the incoming maximum.
     */
    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    public static Modifier fillMaxHeight(Modifier modifier, float fraction) {
        return SizeKt.fillMaxHeight(modifier, fraction);
    }

    public static Modifier width(Modifier modifier, float width) {
        return ComposeAdapters.width(modifier, width);
    }

    public static Modifier height(Modifier modifier, float height) {
        return ComposeAdapters.height(modifier, height);
    }

    public static Modifier size(Modifier modifier, float size) {
        return ComposeAdapters.size(modifier, size);
    }

    /** Modifier.heightIn(min = min). */
    public static Modifier minHeight(Modifier modifier, float min) {
        // Float.NaN is the value of Dp.Unspecified, so only the lower bound applies and the height
        // can grow freely.
        return ComposeAdapters.heightIn(modifier, min, Float.NaN);
    }

    /**
     * Both bounds are in dp; pass NaN for a side with no bound, as minHeight does.
     */
    public static Modifier heightIn(Modifier modifier, float min, float max) {
        return ComposeAdapters.heightIn(modifier, min, max);
    }
}
