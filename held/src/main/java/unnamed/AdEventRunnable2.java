/*
 * Runnable that hands a shown flag, an ad-view listener and an ad to one of two static x2 helpers,
 * picking the helper by the variant byte so one class serves both calls.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public final class AdEventRunnable2 implements Runnable {
   public final MaxAdViewAdListener listener;
   public final MaxAd ad;
   public final boolean shown;
   // Selects which listener callback run() forwards to.
   public final byte variant;

   public AdEventRunnable2(boolean shown, MaxAdViewAdListener listener, MaxAd ad, byte variant) {
      this.variant = variant;
      this.shown = shown;
      this.listener = listener;
      this.ad = ad;
   }

   @Override
   public final void run() {
      // Variant 0 takes F; every other value, not just 1, falls to O.
      switch (variant) {
         case 0:
            com.applovin.impl.x2.F(this.shown, this.listener, this.ad);
            return;
         default:
            com.applovin.impl.x2.O(this.shown, this.listener, this.ad);
            return;
      }
   }
}
