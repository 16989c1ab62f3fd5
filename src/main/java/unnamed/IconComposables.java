/*
 * Two Material 3 Icon overloads, one for a painter and one for a vector, each passing every
 * argument, including the composer's changed and defaults masks, unchanged to ComposeAdapters.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Material 3 Icon of a painter or a vector; tint is a packed color. */
public final class IconComposables {
    private IconComposables() {
    }

    /**
     * The painter form, as for drawable resources, goes to iconPainter rather than icon.
     */
    public static void icon(Painter painter, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        ComposeAdapters.iconPainter(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        ComposeAdapters.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
