package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * TextStyle.copy. The files pass the arguments R8 kept with the default mask of the full parameter list; they
 * change the font weight (mask bit 2 clear) and the font size (mask bit 1 clear).
 */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static TextStyle copy(TextStyle style, long color, long fontSize, FontWeight fontWeight, Object fontStyle,
            long letterSpacing, int textAlign, long lineHeight, Object textDecoration, int defaults) {
        // defaults: a set bit keeps the style's own value (bit 1 fontSize, bit 2 fontWeight).
        TextStyle sized = (defaults & 2) == 0 ? ComposeAdapters.copyFontSize(style, fontSize) : style;
        return (defaults & 4) == 0 ? ComposeAdapters.copyFontWeight(sized, fontWeight) : sized;
    }
}
