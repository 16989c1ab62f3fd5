/*
 * Runs as soon as an activity has a context and fills that activity's dependency fields. Most of
 * them come from AppInjector.get(context), and some objects are built on the spot. Each case casts
 * activity to one class, so kind must match the activity that was passed in. Any kind other than
 * 1, 2 or 4 leaves the activity untouched.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.google.android.ump.UserMessagingPlatform;
import com.welvano.flud.ActivityTorrentStatus;
import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.MainActivity;
import com.welvano.flud.analytics.FludAnalytics;

/**
 * Injects an activity's fields from the application's component as soon as it has a context,
 * before onCreate. kind picks the activity: 1 ActivityTorrentStatus, 2 AddTorrentActivity, 4 MainActivity.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Object activity;
    public final byte kind;

    public ContextAvailableListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 1: {
                ActivityTorrentStatus activityTorrentStatus = (ActivityTorrentStatus) activity;
                AppInjector component = AppInjector.get(context);
                // Analytics are made anew for this activity, not taken from the component.
                activityTorrentStatus.analytics = new FludAnalytics(context);
                activityTorrentStatus.storageFactory = component.getScopedStorageFactory();
                activityTorrentStatus.torrentState = component.getBillingManager();
                break;
            }
            case 2: {
                AddTorrentActivity addTorrentActivity = (AddTorrentActivity) activity;
                AppInjector component = AppInjector.get(context);
                addTorrentActivity.scopedStorageFactory = component.getScopedStorageFactory();
                // The add screen gets a new BillingManager over a new SettingsRepository, not the
                // component's shared one that cases 1 and 4 use.
                addTorrentActivity.billingManager = new BillingManager(context, new SettingsRepository(context));
                break;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) activity;
                AppInjector component = AppInjector.get(context);
                mainActivity.scopedStorageFactory = component.getScopedStorageFactory();
                mainActivity.billingManager = component.getBillingManager();
                // This needs the billingManager field assigned on the line above, because
                // AdManager is given that field.
                mainActivity.adViewHelper = new AdManager(mainActivity, UserMessagingPlatform.getConsentInformation(mainActivity),
                        component.getSettingsStore(), mainActivity.billingManager);
                break;
            }
            default:
                break;
        }
    }
}
