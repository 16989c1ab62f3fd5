package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.welvano.flud.analytics.FludAnalytics
import com.welvano.flud.proto.ProtoTime
import com.google.android.gms.ads.mediation.admob.AdMobAdapter
import com.google.android.ump.ConsentInformation

/**
 * Loads a banner into adContainer and preloads and shows interstitials for one activity, using
 * remote-config limits and stored trigger and show history.
 */
class AdManager(
    activity: BaseThemedActivity,
    consentInformation: ConsentInformation,
    val dispatcher: SettingsStore,
    val consentHolder: BillingManager,
) : ActivityHost(activity, consentInformation) {

    var adContainer: AdContainerView? = null
    var containerLayout: LinearLayout? = null
    @Volatile
    var isInterstitialLoading: Boolean = false
    @Volatile
    var isBannerLoading: Boolean = false
    var interstitialJob2: LaunchedJob? = null
    @Volatile
    var adRequest: AdRequestState? = null
    /**
     * Set before a banner load starts, so repeated initAd calls request only one banner until
     * hideAd clears the flag.
     */
    var bannerRequested = false
    var retryCount = 0
    var bannerJob: LaunchedJob? = null
    var bannerEnabled = false

    /**
     * While true, showInterstitial returns at once; hideAd resets it to false.
     */
    val interstitialBlockedFlow = mutableValueFlowOf(false)
    val interstitialBlocked = ReadOnlyValueFlow(interstitialBlockedFlow)

    val connectivityManager =
        activity.getSystemService("connectivity") as ConnectivityManager

    val analytics = FludAnalytics(activity)
    val remoteConfig: RemoteConfig = RemoteConfig.getInstance()
    var userPreferences: UserPreferencesStore = UserPreferencesStore.getInstance()

    init {
        launchCoroutine(lifecycleScopeOf(activity), null, AdStateWatcher(this, null, 0), 3)
        launchCoroutine(lifecycleScopeOf(activity), null, AdStateWatcher(this, null, 1), 3)
    }

    val connectivityCallback = ManagerCallback(this, 4)
    val interstitialCallback = InterstitialCallbacks(this, activity)

    override fun initAd() {
        // Nothing loads when ads are disabled or outside static mode; an uninitialized SDK is only
        // logged, so a later call can try again.
        if (!Flags.ADS_DISABLED && useStaticMode) {
            if (!isAdsInitialized()) {
                Log.i("dk3", "Ads SDK is not initialized")
                return
            }
            val preloader = (dramerex.d21.a() as dramerex.vh0).z1.get() as dramerex.vx2
            // Register the interstitial preload once, when no configuration exists yet.
            if (runBlockingIn(dramerex.z24(), PreloadQuery(preloader, null)) as PreloadRequest? == null) {
                var extras = AppLovinExtras.Builder().setMuteAudio(true).build()
                val keywords = LinkedHashSet<String>()
                val customTargeting = LinkedHashMap<String, Any?>()
                val emptyExtras = Bundle()
                val contentUrls = HashSet<String>()
                val neighboringUrls = HashSet<String>()
                val adapterExtras: MutableMap<String, Bundle> = LinkedHashMap()
                // AdMob extras stay as the request's own extras; any other adapter gets them under
                // its class name in adapterExtras, and the request extras become an empty Bundle.
                // On API 26 and above, a deepCopy is stored instead of the built bundle.
                val isAdMobAdapter = ApplovinAdapter::class.java == AdMobAdapter::class.java
                val sdkInt = Build.VERSION.SDK_INT
                if (isAdMobAdapter) {
                    if (sdkInt >= 26) {
                        extras = deepCopy(extras)
                    }
                } else {
                    if (sdkInt >= 26) {
                        val name = ApplovinAdapter::class.java.name
                        val copied = deepCopy(extras)
                        adapterExtras[name] = copied
                    } else {
                        adapterExtras[ApplovinAdapter::class.java.name] = extras
                    }
                    extras = emptyExtras
                }
                val request = FullScreenRequest(
                    "YOUR_INTERSTITIAL_AD_UNIT_ID", keywords, null, customTargeting, extras,
                    contentUrls, neighboringUrls, adapterExtras, null
                )
                val preloadRequest = PreloadRequest(request)
                val preloader2 = (dramerex.d21.a() as dramerex.vh0).z1.get() as dramerex.vx2
                runBlockingIn(dramerex.z24(), dramerex.dx2(preloader2, preloadRequest, null)) as Boolean
            }
            if (bannerEnabled && !bannerRequested) {
                val job = bannerJob
                if ((job == null || !job.isActive) && !activity.isFinishing) {
                    val context: Context = activity
                    val layout: View? = containerLayout
                    // Width is 0 when there is no layout or it is not measured yet, which falls
                    // back to BannerSizeSpec.DEFAULT.
                    val width: Float = if (layout != null) layout.width.toFloat() else 0.0f
                    val adSize: BannerSizeSpec = if (width == 0.0f) {
                        BannerSizeSpec.DEFAULT
                    } else {
                        // Pixels to dp, truncated: 1080 px at density 2.625 gives 411 dp.
                        val widthDp = (width / context.resources.displayMetrics.density).toInt()
                        adaptiveBannerSize(context, widthDp, 0)
                    }
                    val sizes = listOf(adSize)
                    val request = BannerRequest(
                        "YOUR_BANNER_AD_UNIT_ID", LinkedHashSet<String>(), null, LinkedHashMap<String, Any?>(),
                        Bundle(), HashSet<String>(), HashSet<String>(), LinkedHashMap<String, Bundle>(),
                        null, adSize, sizes, null, false
                    )
                    // Set before the container check, so it stays true even when no container is
                    // present.
                    bannerRequested = true
                    val container = adContainer
                    if (container != null) {
                        val listener = BannerLoadCallback(this)
                        // The old session is cleared before the new component graph is built, and
                        // the new session is attached after the load task is launched.
                        container.clearSession()
                        val callback = dramerex.od(listener, container, 0)
                        val loader = (dramerex.d21.a() as dramerex.vh0).D3.get() as dramerex.dp1
                        val component = dramerex.d21.a() as dramerex.vh0
                        val builder = dramerex.ik0(component.c, 1)
                        builder.d = dramerex.ma3.BANNER
                        builder.b = request
                        builder.c = request
                        builder.g = request
                        builder.h = request
                        builder.b(false)
                        builder.a(false)
                        val graph: AdComponentGraph = builder.a()
                        val loadTask = dramerex.j5(graph, callback, container, null, 2)
                        dramerex.f34.a(loader.b, null, LaunchedCall(loader, loadTask, null, 13), 3)
                        container.session = (graph.sessionProvider as CachedProvider).get() as BannerSession
                    }
                }
            }
        }
    }

    /**
     * Cancels both jobs and resets every flag and reference, so the next initAd starts from a
     * clean state.
     */
    fun hideAd() {
        bannerJob?.cancel(null)
        interstitialJob2?.cancel(null)
        bannerRequested = false
        if (Flags.ADS_DISABLED && isAdsInitialized()) {
            val preloader = (dramerex.d21.a() as dramerex.vh0).z1.get() as dramerex.vx2
            runBlockingIn(dramerex.z24(), PreloadCall(preloader, null, 8)) as Boolean
        }
        val container = adContainer
        if (container != null) {
            val banner = container.bannerAd
            container.bannerAd = null
            container.removeAllViews()
            // Without a banner, the session is cleared. With a banner, only the reference is
            // dropped, and after reset a task is launched on the banner's engine.
            if (banner == null) {
                container.clearSession()
            } else {
                container.session = null
            }
            container.reset()
            if (banner != null) {
                val engine = (banner as dramerex.n83).e
                dramerex.f34.a(engine.b, null, dramerex.o23(engine, null, 0), 3)
            }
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

    /**
     * Does nothing while an interstitial is loading, while blocked, while the previous job is
     * still active, or when the consent holder disallows interstitials.
     */
    fun showInterstitial() {
        if (isInterstitialLoading || interstitialBlockedFlow.value)
            return
        val job = interstitialJob2
        if ((job == null || !job.isActive) &&
            (consentHolder.interstitialsAllowed.source as MutableValueFlow<*>).value as Boolean
        ) {
            interstitialJob2 = launchCoroutine(lifecycleScopeOf(activity), null, DeferredAction(23, null, this), 3)
        }
    }

    /**
     * Counts this trigger and saves the count, then shows a preloaded interstitial only if every
     * remote-config limit below passes. Failed checks show nothing and do not throw.
     */
    suspend fun recordTriggerAndShowInterstitial() {
        if (Flags.ADS_DISABLED) {
            return
        }
        val preferences = userPreferences.getPreferences()
        val lastOpenTime = if (preferences.hasLastOpenTime()) preferences.getLastOpenTime() else null
        val lastOpenedAt = if (lastOpenTime != null) ProtoTime.toInstant(lastOpenTime) else null
        val triggerCount = LongHolder()
        triggerCount.value = userPreferences.getPreferences().getInterstitialTriggerCount() + 1L
        val showTimes = userPreferences.getPreferences().getInterstitialShowTimesList()
            .map { ProtoTime.toInstant(it) }
        var lastShow = pickLatest(showTimes)
        val returningDays = remoteConfig.getLong("returning_user_days")
        if (lastOpenedAt != null) {
            val clock = Clocks.system
            // A user whose last open is older than returning_user_days restarts the trigger count
            // at 1, and user_returning is logged.
            if (lastOpenedAt < clock.now() - toTimeSpan(returningDays, TimeUnitKind.DAYS)) {
                val days = (lastOpenedAt - clock.now()).toLong(TimeUnitKind.DAYS)
                val bundle = Bundle()
                bundle.putLong("return_after_days", days)
                analytics.logEvent("user_returning", bundle)
                triggerCount.value = 1L
            }
        }
        lastOpenedAt.toString()
        lastShow.toString()
        showTimes.toString()
        // The count is saved before any show check, so triggers that show nothing still count.
        updateStore(dispatcher, "dk3", null, SettingsUpdate(23, null, triggerCount))

        if (isAdsInitialized()) {
            val preloader = (dramerex.d21.a() as dramerex.vh0).z1.get() as dramerex.vx2
            if (runBlockingIn(dramerex.z24(), PreloadCall(preloader, null, 7)) as Boolean) {
                val triggers = triggerCount.value
                val minimumTriggers = remoteConfig.getLong("interstitial_minimum_triggers")
                val maxShows = remoteConfig.getLong("interstitial_max_shows_per_n_days")
                val windowDays = remoteConfig.getLong("interstitial_n_days")
                val now = Clocks.system.now()
                // A zero or negative max-shows or window value disables showing entirely.
                if (maxShows > 0L && windowDays > 0L) {
                    val windowStart = now - toTimeSpan(windowDays, TimeUnitKind.DAYS)
                    // The window is half-open, from now minus windowDays up to now. With
                    // windowDays 7 and maxShows 3, shows 2 and 5 days ago count as 2, so one more
                    // is allowed.
                    val recentShows = showTimes.count { it >= windowStart && it < now }
                    // Strictly greater: with a minimum of 3, the 4th trigger is the first that can
                    // show.
                    if (triggers > minimumTriggers && recentShows < maxShows) {
                        val current = Clocks.system.now()
                        if (lastShow == null) {
                            // Distant past: no interstitial was shown yet.
                            lastShow = timePointOf(999999999, -3217862419201L)
                        }
                        // Example: a last show 90 s ago against a gap of 120 logs
                        // interstitial_gap_less with gap 90.
                        val secondsSinceLast = (current - lastShow).toLong(TimeUnitKind.SECONDS)
                        if (secondsSinceLast >= remoteConfig.getLong("interstitial_display_gap")) {
                            val preloader2 =
                                (dramerex.d21.a() as dramerex.vh0).z1.get() as dramerex.vx2
                            val preloaded = runBlockingIn(
                                dramerex.z24(), dramerex.dw2(preloader2, null, 0)
                            ) as PreloadedAd?
                            val interstitial = if (preloaded != null) dramerex.or1(preloaded) else null
                            // Without a preloaded ad, nothing is shown and no event is logged.
                            if (interstitial != null) {
                                interstitial.c.setValue(interstitial, dramerex.or1.e[0], interstitialCallback)
                                interstitial.b.a(activity)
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
        val RELOAD_DELAY = toTimeSpan(5, TimeUnitKind.MINUTES)
    }
}
