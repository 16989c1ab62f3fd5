package unnamed

import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.BannerAd

/**
 * Banner load result of an AdManager: a loaded banner ends the loading state and the retry count.
 */
class BannerLoadCallback(val manager: AdManager) : AdLoadCallback<BannerAd> {
    override fun onAdLoaded(ad: BannerAd) {
        manager.isBannerLoading = false
        manager.retryCount = 0
    }
}
