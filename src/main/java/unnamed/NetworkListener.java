/*
 * Callback for network changes carrying availability and metered flags. onReset does nothing by
 * default.
 */
package unnamed;

import android.content.Context;

public interface NetworkListener {

    void onNetworkChanged(Context context, boolean isAvailable, boolean isMetered);
    default void onReset() {}
}
