package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** The font weights the theme loads. */
public final class TypeStyleKey {
    public static final FontWeight NORMAL = FontWeight.Companion.getNormal();
    public static final FontWeight MEDIUM = FontWeight.Companion.getMedium();
    public static final FontWeight SEMI_BOLD = FontWeight.Companion.getSemiBold();
    public static final FontWeight BOLD = FontWeight.Companion.getBold();
    public static final FontWeight EXTRA_BOLD = FontWeight.Companion.getExtraBold();

    private TypeStyleKey() {
    }
}
