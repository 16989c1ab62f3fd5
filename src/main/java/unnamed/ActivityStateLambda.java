package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The purchase sheet's buy button: logs where the purchase was asked for (the request, e.g. "about_settings") and
 * opens the store's purchase flow.
 */
public final class ActivityStateLambda implements Function0 {
    public final MainPreferenceActivity activity;
    public final MutableState request;
    public final byte kind;

    public ActivityStateLambda(MainPreferenceActivity activity, MutableState request, byte kind) {
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putString("source", (String) request.getValue());
        ((FludAnalytics) activity.analyticsLazy.getValue()).logEvent("premium_purchase_click", bundle);
        activity.getBillingManager().launchBillingFlow(activity);
        return Unit.INSTANCE;
    }
}
