package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welvano.flud.R;

/**
 * The prompt to rate the app, after significant events (MainActivity counts them in rate_this_app_prefs): rate
 * now (opens the store page; counts as rated), later, or never.
 */
public final class RateThisApp {
    public static byte threshold;
    public static byte retryInterval;
    /** The prompt being shown, or null. */
    public static AlertDialog ratingDialog;

    private RateThisApp() {
    }

    public static void showRateDialog(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("rate_this_app_prefs", 0);
        ratingDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    preferences.edit().putBoolean("already_rated", true).apply();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException ignored) {
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, (dialog, which) -> preferences.edit().putBoolean("do_not_show", true).apply())
                .setOnDismissListener(dialog -> ratingDialog = null)
                .show();
    }
}
