package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * What stays held of ActionRunnable2 (src/main/java/unnamed/ActionRunnable2.java, whose kind 0, the watch folder's
 * import and watch job, is built): kinds 1-4, AppLovin and InMobi SDK runnables, with their constructors; the ad SDKs
 * are stand-ins here and nothing built makes these kinds.
 */
final class ActionRunnable2Held {
    private final int kind;
    private final Object action;
    private final boolean arg;
    private final Object runnable;

    /**
     * Always builds a kind 1 instance; its three arguments are passed unchanged to
     * com.applovin.impl.i0.c.
     */
    public ActionRunnable2Held(com.applovin.impl.i0 action, boolean arg, Runnable runnable) {
        this.kind = 1;
        this.action = action;
        this.arg = arg;
        this.runnable = runnable;
    }

    public ActionRunnable2Held(com.inmobi.media.l70 action, com.inmobi.media.e80 runnable, boolean arg) {
        this.kind = 2;
        this.action = action;
        this.runnable = runnable;
        this.arg = arg;
    }

    public final void run() {
            switch (kind) {
                case 1:
                    com.applovin.impl.i0.c((com.applovin.impl.i0)action, arg, (Runnable)runnable);
                    break;
                case 2:
                    com.inmobi.media.k70.a((com.inmobi.media.l70)action, (com.inmobi.media.e80)runnable, arg);
                    break;
                case 3:
                    com.applovin.impl.x2.u((boolean)arg, (MaxAdRevenueListener)action, (MaxAd)runnable);
                    break;
                // Kind 3 and anything else uses the same argument order; every kind above 3 ends
                // up here.
                default:
                    com.applovin.impl.x2.o((boolean)arg, (MaxAdRequestListener)action, (String)runnable);
            }
    }
}
