/*
 * Captures an owner, an ad, a flag, a callback and an error, and when run passes all five
 * unchanged to one static method, so that call can be made later through the Runnable interface.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class FullscreenAdErrorTask implements Runnable {
    public final MaxFullscreenAdImpl.b owner;
    public final MaxAd ad;
    public final boolean flag;
    public final com.applovin.impl.g3 callback;
    public final MaxError error;

    public FullscreenAdErrorTask(MaxFullscreenAdImpl.b owner, MaxAd ad, boolean flag, com.applovin.impl.g3 callback, MaxError error) {
        this.owner = owner;
        this.ad = ad;
        this.flag = flag;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        MaxFullscreenAdImpl.b.d(owner, ad, flag, callback, error);
    }
}
