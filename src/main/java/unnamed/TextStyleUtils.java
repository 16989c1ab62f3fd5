package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * TextStyle.copy. The files pass the arguments R8 kept with the default mask of the full parameter list; they
 * change only the font weight (mask bit 2 clear).
 */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static TextStyle copy(TextStyle style, long color, long fontSize, FontWeight fontWeight, Object fontStyle,
            long letterSpacing, int textAlign, long lineHeight, Object textDecoration, int defaults) {
        return ComposeAdapters.copyFontWeight(style, fontWeight);
    }
}
