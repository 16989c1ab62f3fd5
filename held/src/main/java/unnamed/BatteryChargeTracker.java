/*
 * Passes its context and task executor straight to the superclass constructor and adds only a
 * prefixed log tag.
 */
package unnamed;

import android.content.Context;

public final class BatteryChargeTracker extends ConstraintTracker
{
    public static final String TAG = Logger.tagWithPrefix("BatteryChrgTracker");

    public BatteryChargeTracker(final Context context, final TaskExecutor taskExecutor)
    {
        super(context, taskExecutor);
    }
}
