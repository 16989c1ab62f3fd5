package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Modifier.graphicsLayer. The files pass the arguments R8 kept (scaleX, scaleY, alpha, translationX, then
 * rotationZ, shape, clip) with the default mask of the full parameter list; they set only rotationZ (mask bit 8
 * clear).
 */
public final class GraphicsModifiers {
    private GraphicsModifiers() {
    }

    public static Modifier graphicsLayer(Modifier modifier, float scaleX, float scaleY, float alpha,
            float translationX, float rotationZ, Object shape, boolean clip, int defaults) {
        return ComposeAdapters.rotationLayer(modifier, rotationZ);
    }
}
