// Stands in for the Google Mobile Ads SDK's InterstitialAdPreloader. It keeps the configurations it is given, but
// loads nothing, so no interstitial is ever available.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialAdPreloader {
    private static final Map<String, PreloadConfiguration> configurations = new ConcurrentHashMap<>();

    private InterstitialAdPreloader() {
    }

    public static boolean start(String preloadId, PreloadConfiguration configuration) {
        configurations.put(preloadId, configuration);
        return true;
    }

    public static PreloadConfiguration getConfiguration(String preloadId) {
        return configurations.get(preloadId);
    }

    public static boolean isAdAvailable(String preloadId) {
        return false;
    }

    public static InterstitialAd pollAd(String preloadId) {
        return null;
    }

    public static boolean destroy(String preloadId) {
        return configurations.remove(preloadId) != null;
    }
}
