package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

/** RowScope/ColumnScope weight(weight, fill = true) on the empty modifier. */
public final class RowWeight {
    private RowWeight() {
    }

    public static Modifier of(float weight) {
        return new LayoutWeightElement(weight, true);
    }
}
