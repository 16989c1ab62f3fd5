package unnamed;

import com.welvano.flud.preferences.MainPreferenceActivity;

/**
 * The settings activity's injection: once the activity has a context, it gets its settings repository and its
 * BillingManager (the app has no generated injection; AppInjector holds the app-wide ones).
 */
public final class ContentHolder {
    public final MainPreferenceActivity activity;

    public ContentHolder(MainPreferenceActivity activity) {
        this.activity = activity;
        activity.addOnContextAvailableListener(context -> {
            activity.themeHolder = new SettingsRepository(activity);
            activity.billingManager = new BillingManager(activity, activity.themeHolder);
        });
    }
}
