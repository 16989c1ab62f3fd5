/*
 * Runs one of seven suspend bodies, picked by stateId: updating a repository's flag map, running a
 * recomposer, repeating a task while a lifecycle is RESUMED, collecting events, collecting RTB
 * signals from a mediation adapter, pinging a URL, or collecting signals for one map entry. The
 * six untyped fields hold each body's inputs, and they also keep its locals across a suspension.
 * The invoked field tells a first run apart from a resumption. invoke makes a fresh copy through
 * create, keeping the stateId, and runs invokeSuspend on it. When the body resumes, invokeSuspend
 * runs again with invoked true and reads the saved values back from the fields.
 */
package unnamed

import dramerex.AdConfig
import dramerex.AdResponse
import dramerex.AdSession
import dramerex.FormatKey
import dramerex.HeaderSource
import dramerex.RtbAdapterWrapper
import dramerex.SdkRegistry
import dramerex.SignalCallback
import dramerex.SignalCollector
import dramerex.SignalResult
import dramerex.UrlPinger
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.rtb.RtbSignalData
import java.util.EnumMap
import java.util.EnumSet

// Suspend block shared by several coroutine bodies; stateId selects which body runs.
class AdSignalCoroutine(
    var boundContext: Any?,
    var workTag: Any?,
    val avoidanceKeys: Any?,
    var bidId: Any?,
    var deviceSignals: Any?,
    var bannerSize: Any?,
    completion: CoroutineContinuation?,
    val stateId: Byte,
) : SuspendBlock(2, completion), TwoArgFunction {

    /**
     * False on a fresh instance; each body sets it just before its suspending call, so any later
     * invokeSuspend call takes the resumption branch.
     */
    var invoked: Boolean = false

    /**
     * Body 4 stores its arguments in a different field order: collector in boundContext,
     * adapterName in workTag, formatName in avoidanceKeys, bundle in bidId, bundle1 in
     * deviceSignals, spec in bannerSize.
     */
    constructor(
        bundle: Bundle?,
        bundle1: Bundle?,
        spec: BannerSpec?,
        collector: SignalCollector?,
        adapterName: String?,
        formatName: String?,
        completion: CoroutineContinuation?,
    ) : this(collector, adapterName, formatName, bundle, bundle1, spec, completion, 4)

    /**
     * Body 1 keeps recomposer in avoidanceKeys, action in deviceSignals and clock in bannerSize;
     * the scope comes later through create's value argument into bidId.
     */
    constructor(
        recomposer: CompositionRecomposer?,
        action: RecomposeAction?,
        clock: ClockSource?,
        completion: CoroutineContinuation?,
    ) : this(null, null, recomposer, null, action, clock, completion, 1)

    /**
     * Body 0 keeps the repository in avoidanceKeys; its source comes later through create's value
     * argument into deviceSignals.
     */
    constructor(repository: FlagRepository?, completion: CoroutineContinuation?) :
        this(null, null, repository, null, null, null, completion, 0)

    /**
     * Builds a new instance bound to completion with the same stateId; only bodies 0 and 1 keep
     * the value argument, and every other body ignores it and copies the fields.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        return when (stateId.toInt()) {
            0 -> {
                val next = AdSignalCoroutine(avoidanceKeys as FlagRepository?, completion)
                next.deviceSignals = value
                next
            }
            1 -> {
                val next = AdSignalCoroutine(
                    avoidanceKeys as CompositionRecomposer?,
                    deviceSignals as RecomposeAction?,
                    bannerSize as ClockSource?,
                    completion,
                )
                next.bidId = value
                next
            }
            2 -> AdSignalCoroutine(boundContext, workTag, avoidanceKeys, bidId, deviceSignals, bannerSize, completion, 2)
            3 -> AdSignalCoroutine(boundContext, workTag, avoidanceKeys, bidId, deviceSignals, bannerSize, completion, 3)
            // Passes each field to the body-4 constructor in the opposite order to its mapping, so
            // every value lands back in the field it came from.
            4 -> AdSignalCoroutine(
                bidId as Bundle?,
                deviceSignals as Bundle?,
                bannerSize as BannerSpec?,
                boundContext as SignalCollector?,
                workTag as String?,
                avoidanceKeys as String?,
                completion,
            )
            5 -> AdSignalCoroutine(boundContext, workTag, avoidanceKeys, bidId, deviceSignals, bannerSize, completion, 5)
            else -> AdSignalCoroutine(boundContext, workTag, avoidanceKeys, bidId, deviceSignals, bannerSize, completion, 6)
        }
    }

    /**
     * Starts the copy with the unit value as the result, so the first throwOnFailure call in each
     * body passes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val next = create(p1, p2 as CoroutineContinuation?) as AdSignalCoroutine
        return next.invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (stateId.toInt()) {
            0 -> {
                // Body 0; the source may be null, and then the loop below stores a null flag map.
                val source = deviceSignals as StateSource?
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                val repository: FlagRepository
                val state: StateCell
                // On resumption, the state cell, the expected value and the key set saved before
                // suspending are restored. If the compare-and-set below loses to another writer,
                // control drops into the retry loop, which reads the cell again and runs the
                // background task again.
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val keys = bannerSize as EnumSet<*>
                    val expected = bidId
                    repository = workTag as FlagRepository
                    state = boundContext as StateCell
                    ResultUtils.throwOnFailure(result)
                    // Every key the task left in the set maps to false; for example, keys {A, B}
                    // become {A=false, B=false}.
                    val flags = EnumMap<FlagKey, Boolean>(FlagKey::class.java)
                    for (key in keys) {
                        flags[key as FlagKey] = false
                    }
                    if (state.compareAndSet(expected, flags)) {
                        return UnitValue.INSTANCE
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    repository = avoidanceKeys as FlagRepository
                    state = repository.flagState
                }
                var value: Any?
                var flags: EnumMap<FlagKey, Boolean>?
                do {
                    value = state.value
                    flags = null
                    if (source != null) {
                        // The set starts empty and goes to the background task; the map is built
                        // from whatever the set holds once the task returns.
                        val keys = EnumSet.noneOf(FlagKey::class.java)
                        val task = BackgroundTask(repository, source, keys, null, 2)
                        // Saved so the resumption branch can rebuild the same map and compare
                        // against the same expected value.
                        deviceSignals = source
                        boundContext = state
                        workTag = repository
                        bidId = value
                        bannerSize = keys
                        invoked = true
                        // If withContext suspends, the marker is returned and the work continues
                        // on resumption; otherwise the map is built right away.
                        if (CoroutineBuilders.withContext(DispatcherProvider.background, task, this) === suspended) {
                            return suspended
                        }
                        flags = EnumMap(FlagKey::class.java)
                        for (key in keys) {
                            flags[key] = false
                        }
                    }
                } while (!state.compareAndSet(value, flags))
                return UnitValue.INSTANCE
            }
            1 -> {
                // Set by create from the value argument.
                val scope = bidId as CoroutineScopeHandle?
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                val recomposer = avoidanceKeys as CompositionRecomposer
                val job: JobHandle
                val handle: ObserverHandle
                var failure: Throwable? = null
                if (!resumed) {
                    ResultUtils.throwOnFailure(result)
                    job = ContextJobs.requireJob(scope!!.coroutineContext)
                    // Under the state lock, the run is refused when the recomposer has a close
                    // cause, is at or below ShuttingDown, or already has a runner job; otherwise
                    // this job claims runnerJob.
                    synchronized(recomposer.stateLock) {
                        val cause = recomposer.closeCause
                        if (cause != null) {
                            throw cause
                        }
                        if ((recomposer.stateFlow.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (recomposer.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        recomposer.runnerJob = job
                        if (recomposer.pendingWork() != null) {
                            RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // The callback is added to the global apply observers, and the handle made
                    // from it removes it in the cleanup after the try block.
                    val callback = CallbackFunction(recomposer, 26)
                    SnapshotRegistry.advanceGlobal(SnapshotRegistry.NO_OP)
                    synchronized(SnapshotRegistry.LOCK) {
                        SnapshotRegistry.applyObservers = CollectionUtils.plus(SnapshotRegistry.applyObservers, callback)
                    }
                    handle = ObserverHandle(callback, 5)
                    val info = recomposer.info
                    // Registers this runner in the shared linked set of running recomposers.
                    do {
                        val running = CompositionRecomposer.running
                        val current = running.value as LinkedSetSnapshot
                        val links = current.links
                        // If info is already present, the set stays unchanged. If the set is
                        // empty, info becomes both first and last, with ChainEnd on each side.
                        // Otherwise the old last entry's next link points to info, and info links
                        // back to it. Example: with only A, adding B gives first A, last B,
                        // A=(ChainEnd, B), B=(A, ChainEnd).
                        val updated = if (links.containsKey(info)) {
                            current
                        } else if (current.isEmpty()) {
                            val end = ChainEnd.INSTANCE
                            LinkedSetSnapshot(info, info, links.plusEntry(info, Link(end, end)))
                        } else {
                            val last = current.last
                            val previous = (links[last]!! as Link).previous
                            val withLast = links.plusEntry(last, Link(previous, info))
                            LinkedSetSnapshot(current.first, info, withLast.plusEntry(info, Link(last, ChainEnd.INSTANCE)))
                        }
                    } while (current !== updated && !running.compareAndSet(current, updated))
                    try {
                        // The compositions are copied under the lock; their RememberedScope slots
                        // are invalidated outside it.
                        val compositions = synchronized(recomposer.stateLock) {
                            recomposer.compositionsLocked()
                        }
                        for (i in 0 until compositions.size) {
                            for (slot in (compositions[i] as CompositionNode).slotTable.slots) {
                                (slot as? RememberedScope)?.invalidate()
                            }
                        }
                        val task = ScopedTask(deviceSignals as RecomposeAction?, bannerSize as ClockSource?, null, 1)
                        // Before the possible suspension, the scope is dropped and the job and
                        // observer handle are saved, so the cleanup can run after resumption.
                        bidId = null
                        boundContext = job
                        workTag = handle
                        invoked = true
                        if (ScopeBuilders.coroutineScope(task, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the job and handle are restored; a failed result is recorded
                    // as the failure and not thrown yet.
                    handle = workTag as ObserverHandle
                    job = boundContext as JobHandle
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The cleanup runs on both paths: it removes the observer, releases runnerJob and
                // takes this recomposer out of the running set.
                handle.dispose()
                synchronized(recomposer.stateLock) {
                    // Identity check, so a job registered by another run is not cleared.
                    if (recomposer.runnerJob === job) {
                        recomposer.runnerJob = null
                    }
                    if (recomposer.pendingWork() != null) {
                        RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
                    }
                }
                val info = recomposer.info
                do {
                    val running = CompositionRecomposer.running
                    val current = running.value as LinkedSetSnapshot
                    // Uses the same retry-until-swapped pattern as the registration, here with
                    // info removed.
                    val updated = current.minus(info)
                } while (current !== updated && !running.compareAndSet(current, updated))
                if (failure != null) {
                    throw failure
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Body 2 hands the lifecycle to repeatOnState with RESUMED as the target; the
                    // task is built from the other five fields.
                    val lifecycle = boundContext as LifecycleHandle?
                    val target = LifecycleState.RESUMED
                    val task = LifecycleTask(
                        workTag as ViewController?,
                        avoidanceKeys as ViewDispatcher?,
                        bidId as ViewSettings?,
                        deviceSignals as ViewStateStore?,
                        bannerSize as Context?,
                        null,
                        9,
                    )
                    invoked = true
                    if (LifecycleRunner.repeatOnState(lifecycle, target, task, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Body 3 collects the event flow of the source in boundContext into an
                    // EventCollector built from a handler and four strings.
                    val events = (boundContext as EventSource).events
                    val collector = EventCollector(
                        workTag as EventHandler?,
                        avoidanceKeys as String?,
                        bidId as String?,
                        deviceSignals as String?,
                        bannerSize as String?,
                        1,
                    )
                    invoked = true
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                // Starts as the suspended marker; it becomes the real result only when awaitResult
                // already holds a value.
                var outcome: Any? = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                // On resumption the resumed value itself is returned as the body's result.
                if (resumed) {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val classContext = boundContext as SignalCollector
                    val className = workTag as String?
                    val proxyName = avoidanceKeys as String?
                    val delay = bidId as Bundle?
                    val bannerConfig = deviceSignals as Bundle?
                    val value = bannerSize as BannerSpec?
                    invoked = true

                    // Loads the adapter named by className from the collector's adapter registry.
                    val adapter = AdapterLoader.load(classContext.adapterRegistry, className, true, null, 12)
                    // Both the adapter callback and the failure branch below resume this
                    // cancellable continuation, so each path completes the body.
                    val continuation = CancellableResume(1, ContinuationUtils.intercepted(this))
                    continuation.initCancellability()
                    // The current elapsed-realtime reading, as a millisecond duration, goes to
                    // SignalCallback together with the collector's clock.
                    val end = DurationUtils.durationOfLong(SystemClock.elapsedRealtime(), TimeScale.MILLISECONDS)
                    if (adapter != null && adapter is RtbAdapterWrapper) {
                        // Records the loaded adapter's version string in the shared registry
                        // before signals are collected.
                        SdkRegistry.getInstance().components.adapterInfo.adapterVersion =
                            adapter.adapter.versionInfo.toString()
                        val callback = SignalCallback(className, adapter, end, classContext.clock, continuation)
                        // Falls back to the application context when no current context is
                        // available.
                        var context = classContext.contextProvider.currentContext()
                        if (context == null) {
                            context = classContext.appContext
                        }
                        val rtbAdapter = adapter.rtbAdapter
                        // Maps the format name; "app_open" and "app_open_ad" both give
                        // APP_OPEN_AD, and any other name, or null, gives UNKNOWN.
                        val adFormat = when (proxyName) {
                            "native" -> AdFormat.NATIVE
                            "banner" -> AdFormat.BANNER
                            "interstitial" -> AdFormat.INTERSTITIAL
                            "rewarded" -> AdFormat.REWARDED
                            "rewarded_interstitial" -> AdFormat.REWARDED_INTERSTITIAL
                            "app_open_ad", "app_open" -> AdFormat.APP_OPEN_AD
                            else -> AdFormat.UNKNOWN
                        }

                        // The bundle from deviceSignals becomes the configuration's server
                        // parameters for this one format.
                        val pad = MediationConfiguration(adFormat, bannerConfig)

                        var sizes: AdSize? = null
                        if (value != null) {
                            // An ad size is built only when a banner spec is present; its label
                            // must be non-null, or the !! throws.
                            sizes = AdSize(value.width, value.height, value.label!!, value.fullWidth, value.autoHeight, value.height)
                        }

                        val configurations = CollectionBuilders.singletonListOf(pad)
                        // The bundle from bidId is passed as the third argument of the signal
                        // data, alongside the single configuration.
                        val signalData = RtbSignalData(context, configurations, delay, sizes)
                        rtbAdapter.collectSignals(signalData, callback)
                    } else {
                        // When no adapter loads, or it is not an RtbAdapterWrapper, the body
                        // resumes at once with a SignalResult that carries the failure message.
                        continuation.resumeWith(
                            SignalResult(className, null, null, "Adapter failed to instantiate.", 1, 78)
                        )
                    }
                    // Returns the suspended marker when nothing has resumed yet; after the failure
                    // branch it already holds the SignalResult, so the body finishes without
                    // suspending.
                    val pending = continuation.awaitResult()
                    if (pending !== outcome) {
                        outcome = pending
                    }
                }
                return outcome
            }
            5 -> {
                val pinger = boundContext as UrlPinger
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Body 5 needs avoidanceKeys to be an AdConfig with non-null pingSettings, or
                    // the !! on the next line throws.
                    val uri = workTag as Uri?
                    val settings = (avoidanceKeys as AdConfig).pingSettings!!
                    val mode = settings.mode
                    // A zero-millisecond timeout goes to the ping, together with the literal 1 as
                    // its third argument.
                    val timeout = DurationUtils.durationOfInt(0, TimeScale.MILLISECONDS)
                    val trackingId = (bidId as AdResponse).trackingId
                    // The headers are looked up from the pinger's header source for the same URI
                    // that gets pinged.
                    val headers = (pinger.headerSource as HeaderSource).headersFor(workTag as Uri?)
                    val session = deviceSignals as AdSession?
                    val config = avoidanceKeys as AdConfig?
                    val flag = bannerSize as Boolean?
                    invoked = true
                    if (pinger.ping(uri, mode, 1, timeout, trackingId, headers, session, config, flag, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                val resumed = invoked
                if (resumed) {
                    if (!resumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The remaining body passes the map entry, request info, parameters, format
                    // and banner spec straight to collectForEntry.
                    val collector = boundContext as SignalCollector
                    val entry = workTag as Map.Entry<*, *>?
                    val requestInfo = avoidanceKeys as AdRequestInfo?
                    val parameters = bidId as Map<*, *>?
                    val format = deviceSignals as FormatKey?
                    val spec = bannerSize as BannerSpec?
                    invoked = true
                    if (collector.collectForEntry(entry, requestInfo, parameters, format, spec, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
