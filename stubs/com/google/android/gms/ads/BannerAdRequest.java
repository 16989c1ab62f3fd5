// Stands in for the Google Mobile Ads SDK's BannerAdRequest: an AdRequest with the banner's size (and the other
// sizes, video options and manual-impression flag, which are not read).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BannerAdRequest extends AdRequest {
    final AdSize adSize;

    public BannerAdRequest(String adUnitId, Set<String> keywords, String contentUrl, Map<String, Object> customTargeting, Bundle extras,
                           Set<String> categoryExclusions, Set<String> neighboringContentUrls, Map<String, Bundle> adSourceExtras, Long placementId,
                           AdSize adSize, List<AdSize> adSizes, Object videoOptions, boolean manualImpressionEnabled) {
        super(adUnitId, keywords, contentUrl, customTargeting, extras, categoryExclusions, neighboringContentUrls, adSourceExtras, placementId);
        this.adSize = adSize;
    }
}
