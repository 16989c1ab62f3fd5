package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/**
 * Modifier.shadow(elevation, shape, clip = false). The files pass the arguments R8 kept with the default mask of
 * the full parameter list (bit 3 ambientColor, bit 4 spotColor: defaults).
 */
public final class ShadowModifiers {
    private ShadowModifiers() {
    }

    public static Modifier shadow(Modifier modifier, float elevation, Shape shape, int defaults) {
        return ComposeAdapters.shadow(modifier, elevation, shape, false);
    }
}
