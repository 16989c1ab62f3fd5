/*
 * Declares the operations an ad source offers: reading its config, unit id and format, building an
 * ad view, a banner or a fullscreen ad, each returned as a FutureOwner, and taking touch events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface AdProvider {
    AdConfig getAdConfig();
    FutureOwner createAdView(Context context);
    void onTouchEvent(MotionEvent motionEvent);
    String getAdUnitId();
    int getAdFormat();
    FutureOwner createFullscreenAd(Context context, String str, View view, Activity activity);
    FutureOwner createBannerAd(Context context, String str, View view, Activity activity);
}
