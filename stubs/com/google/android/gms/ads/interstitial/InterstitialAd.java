// Stands in for the Google Mobile Ads SDK's InterstitialAd. The preloader stand-in never hands one out.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public final class InterstitialAd {
    private InterstitialAdEventCallback adEventCallback;

    private InterstitialAd() {
    }

    public void setAdEventCallback(InterstitialAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public void show(Activity activity) {
        if (adEventCallback != null) {
            adEventCallback.onAdShowedFullScreenContent();
        }
    }
}
