package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

import com.welvano.flud.preferences.MainPreferenceActivity;

import kotlin.Unit;

/**
 * The purchase sheet's buy action: opens the store's purchase flow (the sheet's PremiumClickLambda logs where the
 * purchase was asked for, the request, e.g. "about_settings").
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
        activity.getBillingManager().launchBillingFlow(activity);
        return Unit.INSTANCE;
    }
}
