// Stands in for the Google Mobile Ads SDK's PreloadConfiguration: the request whose ads are preloaded.
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.AdRequest;

public final class PreloadConfiguration {
    public PreloadConfiguration(AdRequest request) {
    }
}
