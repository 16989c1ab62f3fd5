/*
 * Renders a banner text through MainScreenUi.styledText using only its string, modifier, style and
 * font weight.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/** A text in a style, with an optional font weight (the banners' texts). */
public final class TextDisplay {
    private TextDisplay() {
    }

    public static void text(String text, Modifier modifier, TextStyle style, long color, Object fontSize, FontWeight fontWeight,
            Object fontFamily, long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Composer composer, int changed, int changed1, int defaults) {
        // Colour, size, spacing, line and overflow settings and all three masks are not passed on,
        // and changed is sent as 0.
        MainScreenUi.styledText(text, modifier, style, fontWeight, composer, 0);
    }
}
