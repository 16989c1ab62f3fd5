// Stands in for Google Mobile Ads' AdMobAdapter; only its class is named, as the key of Google's own request extras.
package com.google.android.gms.ads.mediation.admob;

public final class AdMobAdapter {
}
