/*
 * Reads the current Configuration from a context's resources and returns the int that
 * ConfigurationUtils.getValue derives from it; one shared INSTANCE is exposed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenConfigUtil {
    public static final ScreenConfigUtil INSTANCE = new ScreenConfigUtil();

    public final int getConfigValue(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return ConfigurationUtils.getValue(config);
    }
}
