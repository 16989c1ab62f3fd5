/*
 * Forwards a full Material 3 Text call, argument for argument, to unnamed.TextKt.text, which
 * passes it on to ComposeAdapters.text. It also exposes LocalTextStyle as a static field, so Java
 * callers can read the current text style.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/** Material 3 Text under the name some files call it by (see unnamed.TextKt). */
public final class TextComposables {
    /** LocalTextStyle. */
    public static final ProvidableCompositionLocal<TextStyle> localTextStyle = TextKt.getLocalTextStyle();

    private TextComposables() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // Both change masks and the defaults mask pass through untouched. TextKt then sends 0 for
        // both change masks, so only the defaults mask reaches ComposeAdapters as the caller gave
        // it.
        unnamed.TextKt.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1,
                defaults);
    }
}
