/*
 * Hands the modifier, the packed color and the shape to ComposeAdapters.background and returns the
 * modifier that call builds.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** Modifier.background(color, shape); color is a packed color. */
public final class BackgroundModifiers {
    private BackgroundModifiers() {
    }

    public static Modifier background(Modifier modifier, long color, Shape shape) {
        return ComposeAdapters.background(modifier, color, shape);
    }
}
