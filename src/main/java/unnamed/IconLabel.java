/*
 * Draws a section's icon above its label.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/** A section's icon over its label. */
public final class IconLabel {
    private IconLabel() {
    }

    /**
     * Only painter and label reach MainScreenUi.iconLabel; modifier, tint and the incoming masks
     * are ignored.
     */
    public static void draw(Painter painter, String label, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        MainScreenUi.iconLabel(painter, label, composer, 0);
    }
}
