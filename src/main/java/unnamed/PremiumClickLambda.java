package unnamed;

import android.os.Bundle;

import com.welvano.flud.analytics.FludAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The premium sheet's buttons (ComposeContentLambda mode 1): logs the click with the sheet's bundle (where the
 * purchase was asked for), then runs the button's action. Kind 0 is the buy button, 1 the restore button.
 */
public final class PremiumClickLambda implements Function0 {
    public final FludAnalytics analytics;
    public final Bundle bundle;
    public final Function0 action;
    public final byte kind;

    public PremiumClickLambda(FludAnalytics analytics, Bundle bundle, Function0 action, byte kind) {
        this.analytics = analytics;
        this.bundle = bundle;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        analytics.logEvent(kind == 0 ? "premium_purchase_click" : "premium_restore_click", bundle);
        action.invoke();
        return Unit.INSTANCE;
    }
}
