package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Icon vectors built once on first use (a material icon's lazily built backing field). */
public final class IconCache {
    /** Rounded.ArrowDropDown. */
    public static ImageVector arrowDropDown;

    private IconCache() {
    }
}
