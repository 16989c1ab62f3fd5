package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.google.android.ump.UserMessagingPlatform;
import com.welvano.flud.MainActivity;

/**
 * Injects an activity's fields once its context is available (kind 4: MainActivity). Temporary: branch add owns
 * this class; on merge its version takes this kind's case.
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
        MainActivity mainActivity = (MainActivity) activity;
        AppInjector injector = (AppInjector) mainActivity.getActivityComponent().generatedComponent();
        mainActivity.scopedStorageFactory = injector.getScopedStorageFactory();
        mainActivity.billingManager = injector.getBillingManager();
        mainActivity.adViewHelper = new AdManager(mainActivity, UserMessagingPlatform.getConsentInformation(mainActivity),
                injector.getSettingsStore(), mainActivity.billingManager);
    }
}
