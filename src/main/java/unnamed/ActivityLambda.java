package unnamed;

import kotlin.jvm.functions.Function0;
import com.welvano.flud.analytics.FludAnalytics;
import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The settings activity's plain actions, by kind: 0 makes its analytics, 1 asks the store for purchases made before
 * (the purchase sheet's second button), 2 is the back action (leave the top screen).
 */
public final class ActivityLambda implements Function0 {
    public final MainPreferenceActivity activity;
    public final byte kind;

    public ActivityLambda(MainPreferenceActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return new FludAnalytics(activity);
            case 1:
                activity.getBillingManager().restorePurchases();
                return Unit.INSTANCE;
            default:
                activity.applyThemeChange();
                return Unit.INSTANCE;
        }
    }
}
