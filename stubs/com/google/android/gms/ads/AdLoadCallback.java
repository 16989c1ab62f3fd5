// Stands in for the Google Mobile Ads SDK's AdLoadCallback. The stand-in never fails a load.
package com.google.android.gms.ads;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);
}
