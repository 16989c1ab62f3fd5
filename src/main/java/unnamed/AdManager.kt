/*
 * Drives banner and interstitial ads for one activity. initAd registers interstitial preloading
 * once and requests an adaptive banner sized to the container width. hideAd cancels both jobs,
 * destroys the preloader and the banner, and resets the flags so that initAd can start over.
 * showInterstitial launches recordTriggerAndShowInterstitial in the lifecycle scope. That method
 * stores a trigger count, resets it for returning users, and shows a preloaded interstitial only
 * when remote-config limits on triggers, shows per window and display gap allow.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.welvano.flud.analytics.FludAnalytics
import com.welvano.flud.proto.ProtoTime
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BannerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader
import com.google.android.gms.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.preload.PreloadConfiguration
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration

@OptIn(ExperimentalTime::class)
class AdManager(
    activity: ComponentActivity,
    consentInformation: ConsentInformation,
    val dispatcher: SettingsStore,
    val consentHolder: BillingManager,
) : ActivityHost(activity, consentInformation) {

    var adContainer: AdView? = null
    var containerLayout: LinearLayout? = null
    @Volatile
    var isInterstitialLoading: Boolean = false
    @Volatile
    var isBannerLoading: Boolean = false
    var interstitialJob2: Job? = null
    @Volatile
    var adRequest: AdRequest? = null
    /**
     * Set when a banner request is built and cleared only by hideAd, so at most one banner load
     * happens between resets.
     */
    var bannerRequested = false
    var retryCount = 0
    var bannerJob: Job? = null
    var bannerEnabled = false

    /**
     * While true, showInterstitial returns early; hideAd resets it to false.
     */
    val interstitialBlockedFlow = MutableStateFlow(false)
    val interstitialBlocked = interstitialBlockedFlow.asStateFlow()

    val connectivityManager =
        activity.getSystemService("connectivity") as ConnectivityManager

    val analytics = FludAnalytics(activity)
    val remoteConfig: RemoteConfig = RemoteConfig.getInstance()
    var userPreferences: UserPreferencesStore = UserPreferencesStore.getInstance()

    val connectivityCallback = ManagerCallback(this)
    val interstitialCallback = InterstitialCallbacks(this, activity)

    init {
        activity.lifecycleScope.launch(block = AdStateWatcher(this, 0))
        activity.lifecycleScope.launch(block = AdStateWatcher(this, 1))
    }

    override fun initAd() {
        // Does nothing when ads are disabled or static mode is off, and logs and returns when the
        // SDK is not ready yet.
        if (!Flags.ADS_DISABLED && useStaticMode) {
            if (!isAdsInitialized()) {
                Log.i("dk3", "Ads SDK is not initialized")
                return
            }
            // Register the interstitial preload once, when no configuration exists yet.
            if (InterstitialAdPreloader.getConfiguration("YOUR_INTERSTITIAL_AD_UNIT_ID") == null) {
                var extras = AppLovinExtras.Builder().setMuteAudio(true).build()
                val keywords = LinkedHashSet<String>()
                val customTargeting = LinkedHashMap<String, Any?>()
                val emptyExtras = Bundle()
                val contentUrls = HashSet<String>()
                val neighboringUrls = HashSet<String>()
                val adapterExtras: MutableMap<String, Bundle> = LinkedHashMap()
                // When the adapter class is not AdMobAdapter, its extras go into adapterExtras
                // under the adapter class name and the request itself carries an empty bundle. On
                // API 26 and up a deep copy of the extras is stored.
                val isAdMobAdapter = ApplovinAdapter::class.java == AdMobAdapter::class.java
                val sdkInt = Build.VERSION.SDK_INT
                if (isAdMobAdapter) {
                    if (sdkInt >= 26) {
                        extras = extras.deepCopy()
                    }
                } else {
                    if (sdkInt >= 26) {
                        val name = ApplovinAdapter::class.java.name
                        val copied = extras.deepCopy()
                        adapterExtras[name] = copied
                    } else {
                        adapterExtras[ApplovinAdapter::class.java.name] = extras
                    }
                    extras = emptyExtras
                }
                val request = AdRequest(
                    "YOUR_INTERSTITIAL_AD_UNIT_ID", keywords, null, customTargeting, extras,
                    contentUrls, neighboringUrls, adapterExtras, null
                )
                val preloadRequest = PreloadConfiguration(request)
                InterstitialAdPreloader.start("YOUR_INTERSTITIAL_AD_UNIT_ID", preloadRequest)
            }
            if (bannerEnabled && !bannerRequested) {
                val job = bannerJob
                if ((job == null || !job.isActive) && !activity.isFinishing) {
                    val context: Context = activity
                    val layout: View? = containerLayout
                    // Width is 0 when there is no layout or it is not measured yet, which falls
                    // back to AdSize.BANNER.
                    val width: Float = if (layout != null) layout.width.toFloat() else 0.0f
                    // For example, a width of 1080 px at density 2.75 gives 392 dp after
                    // truncation, and that value is passed to the adaptive size.
                    val adSize: AdSize = if (width == 0.0f) {
                        AdSize.BANNER
                    } else {
                        val widthDp = (width / context.resources.displayMetrics.density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp)
                    }
                    val sizes = listOf(adSize)
                    val request = BannerAdRequest(
                        "YOUR_BANNER_AD_UNIT_ID", LinkedHashSet<String>(), null, LinkedHashMap<String, Any?>(),
                        Bundle(), HashSet<String>(), HashSet<String>(), LinkedHashMap<String, Bundle>(),
                        null, adSize, sizes, null, false
                    )
                    // Marked before the container check, so when there is no container no load
                    // happens and none is retried until hideAd clears the flag.
                    bannerRequested = true
                    val container = adContainer
                    if (container != null) {
                        val listener = BannerLoadCallback(this)
                        container.loadAd(request, listener)
                    }
                }
            }
        }
    }

    override fun hideAd() {
        // Cancels both jobs first so that neither can reuse the container or the preloader after
        // they are destroyed below.
        bannerJob?.cancel(null)
        interstitialJob2?.cancel(null)
        bannerRequested = false
        if (!Flags.ADS_DISABLED && isAdsInitialized()) {
            InterstitialAdPreloader.destroy("YOUR_INTERSTITIAL_AD_UNIT_ID")
        }
        val container = adContainer
        if (container != null) {
            container.destroy()
        }
        adContainer = null
        containerLayout = null
        bannerEnabled = false
        isInterstitialLoading = false
        isBannerLoading = false
        interstitialBlockedFlow.value = false
        adRequest = null
    }

    fun isAdsInitialized(): Boolean {
        return (activity.application as AdsApplication).mAdInitializer.isInitialized
    }

    fun showInterstitial() {
        // Skipped while a load is in progress or interstitials are blocked. After that, only one
        // show job may be active, and it is launched only while consent allows interstitials.
        if (isInterstitialLoading || interstitialBlockedFlow.value)
            return
        val job = interstitialJob2
        if ((job == null || !job.isActive) &&
            consentHolder.interstitialsAllowed.value as Boolean
        ) {
            interstitialJob2 = activity.lifecycleScope.launch { recordTriggerAndShowInterstitial() }
        }
    }

    suspend fun recordTriggerAndShowInterstitial() {
        if (Flags.ADS_DISABLED) {
            return
        }
        val preferences = userPreferences.getPreferences()
        val lastOpenTime = if (preferences.hasLastOpenTime()) preferences.getLastOpenTime() else null
        val lastOpenedAt = if (lastOpenTime != null) ProtoTime.toInstant(lastOpenTime) else null
        val triggerCount = Ref.LongRef()
        // Counts this trigger: a stored count of 4 becomes 5.
        triggerCount.element = userPreferences.getPreferences().getInterstitialTriggerCount() + 1L
        val showTimes = userPreferences.getPreferences().getInterstitialShowTimesList()
            .map { ProtoTime.toInstant(it) }
        var lastShow = showTimes.maxOrNull()
        val returningDays = remoteConfig.getLong("returning_user_days")
        if (lastOpenedAt != null) {
            val clock = Clock.System
            // A returning user is one whose last open is older than returning_user_days. For
            // example, with a setting of 7 and a last open 10 days ago, the event logs 10 and the
            // count restarts at 1.
            if (lastOpenedAt < clock.now() - returningDays.toDuration(DurationUnit.DAYS)) {
                val days = (clock.now() - lastOpenedAt).toLong(DurationUnit.DAYS)
                val bundle = Bundle()
                bundle.putLong("return_after_days", days)
                analytics.logEvent("user_returning", bundle)
                triggerCount.element = 1L
            }
        }
        lastOpenedAt.toString()
        lastShow.toString()
        showTimes.toString()
        // Stored before any availability check, so the count advances even when no ad is shown.
        updateStore(dispatcher, "dk3") { it.toBuilder().setInterstitialTriggerCount(triggerCount.element).build() }

        if (isAdsInitialized()) {
            if (InterstitialAdPreloader.isAdAvailable("YOUR_INTERSTITIAL_AD_UNIT_ID")) {
                val triggers = triggerCount.element
                val minimumTriggers = remoteConfig.getLong("interstitial_minimum_triggers")
                val maxShows = remoteConfig.getLong("interstitial_max_shows_per_n_days")
                val windowDays = remoteConfig.getLong("interstitial_n_days")
                val now = Clock.System.now()
                // A non-positive max-shows or window setting stops any show. For example, with 3
                // shows per 1 day, a fourth show within 24 hours is refused.
                if (maxShows > 0L && windowDays > 0L) {
                    val windowStart = now - windowDays.toDuration(DurationUnit.DAYS)
                    val recentShows = showTimes.count { it >= windowStart && it < now }
                    // Triggers must strictly exceed the minimum: with a minimum of 2, the third
                    // trigger is the first that can show an ad.
                    if (triggers > minimumTriggers && recentShows < maxShows) {
                        val current = Clock.System.now()
                        if (lastShow == null) {
                            // Distant past: no interstitial was shown yet.
                            lastShow = Instant.fromEpochSeconds(-3217862419201L, 999999999)
                        }
                        // Whole seconds since the last show, compared with
                        // interstitial_display_gap. A shorter gap logs its length instead of
                        // showing an ad.
                        val secondsSinceLast = (current - lastShow).toLong(DurationUnit.SECONDS)
                        if (secondsSinceLast >= remoteConfig.getLong("interstitial_display_gap")) {
                            // pollAd can return null even after isAdAvailable, and in that case
                            // nothing is shown.
                            val interstitial = InterstitialAdPreloader.pollAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
                            if (interstitial != null) {
                                interstitial.setAdEventCallback(interstitialCallback)
                                interstitial.show(activity)
                                return
                            }
                        } else {
                            val bundle = Bundle()
                            bundle.putLong("gap", secondsSinceLast)
                            analytics.logEvent("interstitial_gap_less", bundle)
                        }
                    }
                }
            }
        }
    }

    companion object {
        val RELOAD_DELAY = 5.toDuration(DurationUnit.MINUTES)
    }
}
