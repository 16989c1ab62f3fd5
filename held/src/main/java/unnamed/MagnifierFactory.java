/*
 * Shared MagnifierProvider instance; a() reports false, and b() wraps a platform Magnifier built
 * only from the view.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements MagnifierProvider {
    public static final MagnifierFactory INSTANCE = new MagnifierFactory();

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final MagnifierHandle b(View view, boolean useTextDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, DensityScale density, float initialOffset) {
        // The size, corner radius, elevation, clipping, density and offset arguments are not used;
        // the Magnifier is made with its default settings.
        return new MagnifierWrapper(new Magnifier(view));
    }
}
