package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The local broadcasts an activity follows: LOCAL_SHUTDOWN closes it, LOCAL_APPLY_THEME_ACTION recreates it with the
 * theme the user chose.
 */
public final class ThemeChangeReceiver extends BroadcastReceiver {
    public final BaseThemedActivity activity;

    public ThemeChangeReceiver(BaseThemedActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.welvano.flud.LOCAL_SHUTDOWN".equals(action)) {
            activity.finish();
        } else if ("com.welvano.flud.LOCAL_APPLY_THEME_ACTION".equals(action)) {
            ThemePreferences.reload(activity);
            activity.recreate();
        }
    }
}
