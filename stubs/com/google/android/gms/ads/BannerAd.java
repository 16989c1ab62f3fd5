// Stands in for the Google Mobile Ads SDK's BannerAd: the banner an AdView loaded.
package com.google.android.gms.ads;

public final class BannerAd {
    BannerAd() {
    }
}
