/*
 * Builds WindowMetrics from the current window bounds and a density. For an Activity it goes
 * through the companion's calculator, and for any Context it goes through that Context's
 * WindowManager. The class has no fields, so the two shared instances behave the same.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowBoundsProvider implements WindowMetricsCalculator, WindowMetricsSource
{
    public static final WindowBoundsProvider INSTANCE;
    public static final WindowBoundsProvider LEGACY_INSTANCE;

    static {
        INSTANCE = new WindowBoundsProvider();
        LEGACY_INSTANCE = new WindowBoundsProvider();
    }

    @Override
    public WindowMetrics computeActivityMetrics(final Activity activity, final DensityProvider densityProvider) {
        // The bounds come from whichever calculator the companion returns, not necessarily this
        // class. The density comes from the supplied provider rather than the display.
        final Rect rect = WindowMetricsCalculatorCompanion.getInstance().getCurrentBounds(activity);
        return new WindowMetrics(new RectBounds(rect), densityProvider.getDensity(activity));
    }

    @Override
    public WindowMetrics computeMetrics(final Context context, final DensityProvider densityProvider) {
        // getCurrentWindowMetrics needs Android API level 30 or later, as does the same call in
        // getCurrentBounds.
        final WindowManager windowManager = (WindowManager)context.getSystemService((Class)WindowManager.class);
        final float density = context.getResources().getDisplayMetrics().density;
        final Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        // Throws a NullPointerException if the platform returns no bounds.
        Objects.requireNonNull(bounds);
        return new WindowMetrics(bounds, density);
    }

    @Override
    public Rect getCurrentBounds(final Activity activity) {
        final Rect bounds = ((WindowManager)activity.getSystemService((Class)WindowManager.class)).getCurrentWindowMetrics().getBounds();
        return bounds;
    }
}
