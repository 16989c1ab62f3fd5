// Stands in for the Google Mobile Ads SDK's InterstitialAdEventCallback.
package com.google.android.gms.ads.interstitial;

public interface InterstitialAdEventCallback {
    void onAdShowedFullScreenContent();
}
