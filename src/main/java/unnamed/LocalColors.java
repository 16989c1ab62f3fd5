package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The theme's colors (ColorsHolder), computed from the Material color scheme in place. */
public final class LocalColors {
    public static final ProvidableCompositionLocal<ColorsHolder> key = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new ColorsHolder((ColorScheme) scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));

    private LocalColors() {
    }
}
