/*
 * Copies the needed text styles and colours out of a ColorScheme and a Typography once, in the
 * constructor. They go into final fields that callers can read without a composition.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.text.TextStyle;

/** The Material 3 theme values the folder row reads: two text styles and two colors. */
public final class Theme {
    public final Typography typography;
    public final Colors colors;

    /**
     * title is titleMedium and subtitle is titleSmall; primary and secondary come through
     * ComposeAdapters as packed longs. A scheme change therefore needs a new Theme.
     */
    public Theme(ColorScheme scheme, androidx.compose.material3.Typography typography) {
        this.typography = new Typography(typography.getTitleMedium(), typography.getTitleSmall());
        this.colors = new Colors(ComposeAdapters.primary(scheme), ComposeAdapters.secondary(scheme));
    }

    public static final class Typography {
        public final TextStyle title;
        public final TextStyle subtitle;

        Typography(TextStyle title, TextStyle subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** Packed colors. */
    public static final class Colors {
        public final long primary;
        public final long secondary;

        Colors(long primary, long secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }
}
