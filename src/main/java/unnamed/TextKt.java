package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * Material 3 Text(String ...). The files pass its arguments without the three that are always null (autoSize,
 * textAlign, onTextLayout); defaults is the default mask of the full parameter list (see ComposeAdapters.text).
 */
public final class TextKt {
    private TextKt() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        ComposeAdapters.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, defaults, composer, 0, 0);
    }
}
