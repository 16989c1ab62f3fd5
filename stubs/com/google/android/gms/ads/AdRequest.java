// Stands in for the Google Mobile Ads SDK's AdRequest, made with the fields the app's code gives it (ad unit,
// keywords, content URL, custom targeting, extras, category exclusions, neighbouring URLs, ad source extras,
// placement id). Nothing is ever sent, so none of them is read.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class AdRequest {
    public AdRequest(String adUnitId, Set<String> keywords, String contentUrl, Map<String, Object> customTargeting, Bundle extras,
                     Set<String> categoryExclusions, Set<String> neighboringContentUrls, Map<String, Bundle> adSourceExtras, Long placementId) {
    }
}
