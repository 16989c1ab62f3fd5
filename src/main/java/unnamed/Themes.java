/*
 * Exposes a composition local whose default is computed on each read from the current
 * LocalColorScheme and LocalTypography.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** A composition local of the current Material 3 theme (MaterialTheme.colorScheme and typography). */
public final class Themes {
    /**
     * Without a provider, each read builds a new Theme that follows the MaterialTheme in effect.
     * Providing a value overrides this default.
     */
    public static final ProvidableCompositionLocal<Theme> LOCAL = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new Theme((ColorScheme) scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme()),
                    (Typography) scope.getCurrentValue(TypographyKt.getLocalTypography())));

    private Themes() {
    }
}
