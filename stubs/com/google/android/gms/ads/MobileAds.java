// Stands in for the Google Mobile Ads SDK (its next-gen API, which the app's AdManager uses), which can't be had
// here. Initialisation contacts nothing and completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }
}
