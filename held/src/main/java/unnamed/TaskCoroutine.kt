/*
 * Runs eighteen different two-argument suspend lambda bodies through one class, with kind choosing
 * the body and target holding the object that body works on. A call to invoke builds a fresh
 * instance through create or the constructor and starts it with invokeSuspend. That method
 * dispatches on kind and then resumes a small state machine keyed by label. Before each suspending
 * call a body stores the label of the step to resume at, so when the continuation is resumed
 * invokeSuspend re-enters the same branch and continues from that step. Each instance keeps its
 * own label, so one instance must not run two bodies at once.
 */
package unnamed

import dramerex.`is`
import dramerex.bi1
import dramerex.c11
import dramerex.c20
import dramerex.en
import dramerex.et2
import dramerex.hj1
import dramerex.i24
import dramerex.j21
import dramerex.ko
import dramerex.nz3
import dramerex.pc4
import dramerex.vs2
import dramerex.xw2
import dramerex.yj3
import android.view.ViewConfiguration
import androidx.compose.ui.input.pointer.PointerInputScope
import com.welvano.flud.ActivityTorrentStatus
import com.welvano.flud.AddTorrentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend lambda shared by several call sites: [kind] selects the body that runs and
 * [target] is the object that body works on.
 */
class TaskCoroutine(
    @JvmField val kind: Byte,
    completion: CoroutineContinuation?,
    @JvmField val target: Any?
) : SuspendLambdaBase(2, completion), BinaryFunction {

    /**
     * Resume point of the running body, where 0 means not started and each body uses values up to
     * 3; a label a body does not expect makes invokeSuspend report an illegal state and return
     * null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Ignores value and returns a new instance with label 0, bound to the same target and the
     * given completion. The cast fails here with ClassCastException if target is not the type that
     * kind's body expects. Any kind outside 0..16 becomes kind 17; for example, kind 20 yields an
     * instance of kind 17 that expects a yj3.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val kind = this.kind
        val target = this.target
        return when (kind.toInt()) {
            0 -> TaskCoroutine(0, completion, target as ActivityTorrentStatus)
            1 -> TaskCoroutine(1, completion, target as AddTorrentActivity)
            2 -> TaskCoroutine(2, completion, target as SavePathModel)
            3 -> TaskCoroutine(3, completion, target as SyncController)
            4 -> TaskCoroutine(4, completion, target as FrameLoopOwner)
            5 -> TaskCoroutine(5, completion, target as AnimatableValue)
            6 -> TaskCoroutine(6, completion, target as PointerInputNode)
            7 -> TaskCoroutine(7, completion, target as pc4)
            8 -> TaskCoroutine(8, completion, target as ko)
            9 -> TaskCoroutine(9, completion, target as et2)
            10 -> TaskCoroutine(10, completion, target as nz3)
            11 -> TaskCoroutine(11, completion, target as i24)
            12 -> TaskCoroutine(12, completion, target as xw2)
            13 -> TaskCoroutine(13, completion, target as c11)
            14 -> TaskCoroutine(14, completion, target as bi1)
            15 -> TaskCoroutine(15, completion, target as vs2)
            16 -> TaskCoroutine(16, completion, target as c20)
            else -> TaskCoroutine(17, completion, target as yj3)
        }
    }

    /**
     * p1 is the lambda's first argument and p2 must be the completion continuation. Every branch
     * starts a fresh instance, so label begins at 0 even if this instance has already run.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val target = this.target
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> {
                (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
                // For this kind, invokeSuspend can only end by returning COROUTINE_SUSPENDED or by
                // throwing, because its loop never finishes, so the marker is returned directly.
                return suspended
            }
            1 -> {
                (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
                return suspended
            }
            // Kinds 2 and 3 can finish without suspending, so their result is passed through,
            // whether that is Unit or the suspension marker.
            2 -> return (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
            3 -> return (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
            4 -> {
                (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
                return suspended
            }
            5 -> return (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
            6 -> return (create(p1, p2 as CoroutineContinuation) as TaskCoroutine).invokeSuspend(unit)
            // create ignores p1 for every kind, so building the instance directly here behaves the
            // same as going through create, including the cast of target.
            7 -> return TaskCoroutine(7, p2 as CoroutineContinuation, target as pc4).invokeSuspend(unit)
            8 -> return TaskCoroutine(8, p2 as CoroutineContinuation, target as ko).invokeSuspend(unit)
            9 -> return TaskCoroutine(9, p2 as CoroutineContinuation, target as et2).invokeSuspend(unit)
            10 -> return TaskCoroutine(10, p2 as CoroutineContinuation, target as nz3).invokeSuspend(unit)
            11 -> return TaskCoroutine(11, p2 as CoroutineContinuation, target as i24).invokeSuspend(unit)
            12 -> return TaskCoroutine(12, p2 as CoroutineContinuation, target as xw2).invokeSuspend(unit)
            13 -> return TaskCoroutine(13, p2 as CoroutineContinuation, target as c11).invokeSuspend(unit)
            14 -> return TaskCoroutine(14, p2 as CoroutineContinuation, target as bi1).invokeSuspend(unit)
            15 -> return TaskCoroutine(15, p2 as CoroutineContinuation, target as vs2).invokeSuspend(unit)
            16 -> return TaskCoroutine(16, p2 as CoroutineContinuation, target as c20).invokeSuspend(unit)
            else -> {
                // Kind 17 loops over its queue forever, so the caller always sees a suspension.
                TaskCoroutine(17, p2 as CoroutineContinuation, target as yj3).invokeSuspend(unit)
                return suspended
            }
        }
    }

    /**
     * result is the value or the failure delivered by the last suspension point. Each branch calls
     * throwOnFailure on it first, so a failed suspension ends the body with that exception, except
     * where kind 17 catches it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val seconds = TimeUnitKind.SECONDS
        val millis = TimeUnitKind.MILLISECONDS
        // Kept as a var because kind 6 overwrites it with null or with the suspension marker and
        // returns it.
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val target = this.target
        // Only kind 8 uses this, to hold the decoded settings, and it stays null when decoding
        // fails.
        var parsed: ParsedSettings? = null
        when (kind.toInt()) {
            0 -> {
                // Label 1 means the body resumed after an emit and must delay next. Label 2 means
                // it resumed after the delay and must emit again.
                val state = this.label.toInt()
                var step: Int
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                        step = 1
                    } else {
                        if (state != 2) {
                            // Reached only on a label this body never sets. null is returned after
                            // the error report.
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        step = 0
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    step = 0
                }
                // Emits a refresh request every 1.5 seconds.
                while (true) {
                    if (step == 0) {
                        val status = target as ActivityTorrentStatus
                        val refreshRequests = status.getViewModel().refreshRequests
                        // The label is set before emitting so that, if emit suspends, the resumed
                        // call starts at the delay step.
                        this.label = 1
                        // If emit finished at once, the loop moves straight to the delay within
                        // the same call.
                        if (refreshRequests.emit(unit, this) != suspended) {
                            step = 1
                            continue
                        }
                        // Leaving the loop only happens on suspension, so the caller always
                        // receives the marker.
                        break
                    }
                    val interval = DurationUtils.toDuration(1500, millis)
                    this.label = 2
                    // With label 2 stored, a delay that completes later resumes at step 0, which
                    // emits again. The cycle is emit, wait 1500 ms, emit, and so on until the
                    // coroutine is cancelled.
                    if (CoroutineUtils.delayFor(interval, this) == suspended) {
                        break
                    }
                    step = 0
                }
                // The only way out of the loop is a break on suspension, so nothing but the marker
                // is returned here.
                return suspended
            }
            // Same emit-and-wait loop as kind 0, with the view model of an AddTorrentActivity; the
            // two bodies must change together to keep the same 1500 ms timing.
            1 -> {
                val state = this.label.toInt()
                var step: Int
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                        step = 1
                    } else {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        step = 0
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    step = 0
                }
                // Emits a refresh request every 1.5 seconds.
                while (true) {
                    if (step == 0) {
                        val activity = target as AddTorrentActivity
                        val refreshRequests = activity.getViewModel().refreshRequests
                        this.label = 1
                        if (refreshRequests.emit(unit, this) != suspended) {
                            step = 1
                            continue
                        }
                        break
                    }
                    val interval = DurationUtils.toDuration(1500, millis)
                    this.label = 2
                    if (CoroutineUtils.delayFor(interval, this) == suspended) {
                        break
                    }
                    step = 0
                }
                return suspended
            }
            2 -> {
                // Two steps: read the first save path from the preferences flow, then record it in
                // savedState and emit on savePathSaved. Label 2 means both are done.
                val model = target as SavePathModel
                val state = this.label.toInt()
                val path: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    // On resumption from label 1, the value produced by first arrives here as
                    // result.
                    path = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    val savePathFlow = model.preferences.savePathFlow
                    this.label = 1
                    path = FlowUtils.first(savePathFlow, this)
                    if (path == suspended) {
                        return suspended
                    }
                }
                // A null or non-String first value throws ClassCastException here, so nothing is
                // stored and nothing is emitted.
                val savePath = path as String
                model.savedState.put(savePath, "savePath")
                val savePathSaved = model.savePathSaved
                this.label = 2
                // If the emit does not suspend, the body ends with Unit in the same call.
                if (savePathSaved.emit(unit, this) != suspended) {
                    return unit
                }
                return suspended
            }
            3 -> {
                // Waits for the initializer's job to complete and only then starts collecting the
                // repository's observed updates, so no update is handled before that job has
                // finished.
                val controller = target as SyncController
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val initializer = controller.initializer
                    this.label = 1
                    // initializer.value must be an AwaitableJob; otherwise the cast throws before
                    // anything is observed.
                    if ((initializer.value as AwaitableJob).await(this) == suspended) {
                        return suspended
                    }
                }
                val updates = FlowOps.buffer(controller.getRepository().observe(), -1)
                // Each collected update goes to this collector, which is bound to the controller.
                val collector = CollectorLambda(controller, 2)
                this.label = 2
                // collect returns only when the update flow completes, so in practice this step
                // stays suspended for as long as the flow is active.
                if (updates.collect(collector, this) != suspended) {
                    return unit
                }
                return suspended
            }
            4 -> {
                // Loop of three steps. Step 0 waits for a value on signalChannel. Step 1 waits for
                // a frame when an animation exists. Step 2 advances that animation and returns to
                // step 0. A resume with label 1 continues at step 1, and a resume with label 2
                // continues at step 2.
                val owner = target as FrameLoopOwner
                val state = this.label.toInt()
                var step: Int
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        step = 2
                    } else {
                        ResultUtils.throwOnFailure(result)
                        step = 1
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    step = 0
                }
                // Waits for a signal, then advances the animation on the next frame.
                while (true) {
                    when (step) {
                        0 -> {
                            // When signalChannel is null, the wait is skipped and the body goes
                            // straight to the frame step.
                            val signalChannel = owner.signalChannel
                            if (signalChannel != null) {
                                this.label = 1
                                // The received element is discarded; the channel only serves to
                                // wake the loop.
                                if (signalChannel.receive(this) != suspended) {
                                    step = 1
                                    continue
                                }
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            // With no animation, the body returns to waiting for a signal without
                            // requesting a frame.
                            if (owner.animation != null) {
                                val callback = FrameCallback(3)
                                this.label = 2
                                if (FrameClock.awaitFrame(callback, this) == suspended) {
                                    return suspended
                                }
                                step = 2
                                continue
                            }
                            step = 0
                        }
                        else -> {
                            // animation is read again after the frame because it may have changed
                            // while the body was suspended; if it is now null, nothing is
                            // advanced.
                            val animation = owner.animation
                            if (animation != null) {
                                (animation as AnimationHandleImpl).advance()
                                step = 0
                                continue
                            }
                            step = 0
                        }
                    }
                }
            }
            5 -> {
                // Three steps: snap the value to 1.0, wait the platform scroll delay, then animate
                // to 0.0. Label 3 means the animation has finished.
                val state = this.label.toInt()
                var awaitDelay = true
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                ResultUtils.throwOnFailure(result)
                                return unit
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        // Resuming from label 2 means the delay has already elapsed, so the delay
                        // step is skipped.
                        awaitDelay = false
                    } else {
                        ResultUtils.throwOnFailure(result)
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val animatable = target as AnimatableValue
                    this.label = 1
                    if (animatable.snapTo(this, 1.0f) == suspended) {
                        return suspended
                    }
                }
                if (awaitDelay) {
                    // getScrollDefaultDelay is the platform's default scroll delay in
                    // milliseconds, read when the step runs.
                    val delay = ViewConfiguration.getScrollDefaultDelay().toLong()
                    this.label = 2
                    if (CoroutineUtils.delayMillis(delay, this) == suspended) {
                        return suspended
                    }
                }
                val animatable = target as AnimatableValue
                val spec = AnimationSpecs.DEFAULT
                this.label = 3
                // Animates to 0.0 with AnimationSpecs.DEFAULT and null for the two optional
                // arguments. The body returns Unit when the animation completes without
                // suspending.
                if (AnimatableValue.animateToDefault(animatable, 0.0f, spec, null, null, this, 12) != suspended) {
                    return unit
                }
                return suspended
            }
            6 -> {
                // Runs the node's pointerInputHandler with the node as its PointerInputScope
                // receiver. Both label 1 and label 2 mean the handler has finished, so a resume
                // only checks result and returns Unit.
                val node = target as PointerInputNode
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        // Returning null here signals that the label was invalid.
                        unit = null
                    } else {
                        ResultUtils.throwOnFailure(result)
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val handler = node.pointerInputHandler
                    // Set before starting the handler, so that when the handler's suspension
                    // resumes this continuation, the body ends instead of starting the handler
                    // again.
                    this.label = 2
                    // The handler's invoke is a suspend function; it is started with this lambda as its continuation.
                    val runHandler: suspend PointerInputScope.() -> Unit = { with(handler) { invoke() } }
                    @Suppress("UNCHECKED_CAST")
                    val continuation = this as Continuation<Unit>
                    // startCoroutineUninterceptedOrReturn runs the handler right away in the
                    // current thread. It returns the marker if the handler suspends; otherwise the
                    // handler finished and Unit is returned.
                    if (runHandler.startCoroutineUninterceptedOrReturn(node, continuation) == suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            7 -> {
                // Two steps in order: pc4.c with the target, then pc4.a with a list read from the
                // flags object in field c. Label 2 means both are done.
                val prefetcher = target as pc4
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.label = 1
                    if (pc4.c(prefetcher, this) == suspended) {
                        return suspended
                    }
                }
                // The label is stored before the argument list is built, so a suspension inside
                // pc4.a resumes at the finishing step.
                this.label = 2
                val flags = prefetcher.c
                // flags.get gets the key, a default list of three strings and a third argument.
                // Its result is cast to List<*>, so a stored value of another type throws here.
                val outcome = pc4.a(
                    prefetcher,
                    flags.get(
                        "gads:webview_prefetch_resources_url_list",
                        CollectionUtils.toList(
                            arrayOf(
                                "https://pagead2.googlesyndication.com/omsdk/releases/live/omsdk-v1.js",
                                "https://pagead2.googlesyndication.com/omsdk/releases/live/omid_session_bin.js",
                                "https://www.googletagservices.com/activeview/js/current/lidar.js?cache=r20110914"
                            )
                        ),
                        `is`.`a$17`
                    ) as List<*>,
                    this
                )
                if (outcome != suspended) {
                    return unit
                }
                return suspended
            }
            8 -> {
                // Reads the first value of the settings data store. It decodes its text into
                // ParsedSettings and passes both to loader.a, but stops early with Unit if the
                // value is null, its text is empty, C() is below 2, the expiry check rejects it,
                // or decoding fails.
                val loader = target as ko
                val state = this.label.toInt()
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    value = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    // loader.b.a.get() must return a SettingsDataStore; getData is read only in
                    // the first step.
                    val data = (loader.b.a.get() as SettingsDataStore).getData()
                    this.label = 1
                    value = FlowUtils.firstOrNull(data, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // On resumption, result holds the value from firstOrNull; null means the store had
                // no value.
                val cached = value as en?
                if (cached == null) {
                    return unit
                }
                val json = cached.B()
                // For example, when C() returns 1 the body returns Unit without decoding, even if
                // the text is non-empty.
                if (json.length == 0 || cached.C() < 2) {
                    return unit
                }
                val flags = loader.d
                // The flag defaults to false, so loader.a(cached) is only consulted when the flag
                // is enabled, and a false result then stops the body.
                if ((flags.get("gads:app_settings_expiry_check_on_init:enabled", false, `is`.a) as Boolean) &&
                    !loader.a(cached)
                ) {
                    return unit
                }
                try {
                    // B() is called again for the decode input; its earlier result was used only
                    // for the empty check.
                    val decoded = JsonDecoder().decode(cached.B(), TypeReference(ParsedSettings::class.java))
                    parsed = decoded as ParsedSettings
                } catch (e: Exception) {
                    // Decoding failures are not rethrown: the exception message, or its class name
                    // when the message is null, is added to the error report for that throwable,
                    // and parsed stays null.
                    val messages = ErrorReports.forThrowable(e).messages
                    val message = e.message
                    messages.add(message ?: e.javaClass.name)
                }
                if (parsed == null) {
                    return unit
                }
                this.label = 2
                // The two-argument loader.a call receives both the cached value and its decoded
                // settings, and its completion ends the body.
                if (loader.a(cached, parsed, this) != suspended) {
                    return unit
                }
                return suspended
            }
            9 -> {
                // Waits for the duration held in scheduler.a.C0, then calls et2.a with the
                // scheduler. Label 1 means the wait is done and label 2 means both are done.
                val scheduler = target as et2
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val delay = scheduler.a.C0
                    this.label = 1
                    if (CoroutineUtils.delayFor(delay, this) == suspended) {
                        return suspended
                    }
                }
                this.label = 2
                if (et2.a(scheduler, this) != suspended) {
                    return unit
                }
                return suspended
            }
            10 -> {
                // Waits for the duration in scheduler.b.W, then calls t on scheduler.c. Same
                // two-step label scheme as kind 9.
                val scheduler = target as nz3
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val delay = scheduler.b.W
                    this.label = 1
                    if (CoroutineUtils.delayFor(delay, this) == suspended) {
                        return suspended
                    }
                }
                val callback = scheduler.c
                this.label = 2
                if (callback.t(this) != suspended) {
                    return unit
                }
                return suspended
            }
            11 -> {
                // Calls a on sequence.e and, only after that completes, a on sequence.d. A failure
                // from the first call ends the body before the second call runs.
                val sequence = target as i24
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val first = sequence.e
                    this.label = 1
                    if (first.a(this) == suspended) {
                        return suspended
                    }
                }
                val second = sequence.d
                this.label = 2
                if (second.a(this) != suspended) {
                    return unit
                }
                return suspended
            }
            12 -> {
                // Waits for the duration in task.n, then calls xw2.a with the task. Label 1
                // resumes after the wait and label 2 after the call.
                val task = target as xw2
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val delay = task.n
                    this.label = 1
                    if (CoroutineUtils.delayFor(delay, this) == suspended) {
                        return suspended
                    }
                }
                this.label = 2
                if (xw2.a(task, this) != suspended) {
                    return unit
                }
                return suspended
            }
            13 -> {
                // Waits for a flag-controlled timeout, 3000 ms when the flag gives its default. If
                // presenter.m is still false, the body logs and calls presenter.e, then it calls
                // presenter.c. If m is already true, the body ends after the wait.
                val presenter = target as c11
                val state = this.label.toInt()
                var checkShown = true
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                ResultUtils.throwOnFailure(result)
                                return unit
                            }
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultUtils.throwOnFailure(result)
                        // Label 2 means presenter.e has already run after a failed check, so the
                        // check is skipped and only presenter.c remains.
                        checkShown = false
                    } else {
                        ResultUtils.throwOnFailure(result)
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flags = presenter.e
                    val fallback = DurationUtils.toDuration(3000, millis)
                    // flags.get returns a DurationValue, and its rawValue is passed to delayFor as
                    // the wait.
                    val timeout = (flags.get(
                        "gads:timeout_for_show_call_succeed:ms",
                        DurationValue(fallback),
                        `is`.`a$20`
                    ) as DurationValue).rawValue
                    this.label = 1
                    if (CoroutineUtils.delayFor(timeout, this) == suspended) {
                        return suspended
                    }
                }
                if (checkShown) {
                    // m is read once, after the wait has ended. For example, with the 3000 ms
                    // default, a true value at that moment ends the body with Unit.
                    if (presenter.m.get()) {
                        return unit
                    }
                    j21.c("Full screen Activity took too long to start.", null)
                    this.label = 2
                    if (presenter.e(this) == suspended) {
                        return suspended
                    }
                }
                this.label = 3
                // presenter.c runs only on the path where m was false after the timeout.
                if (presenter.c(this) != suspended) {
                    return unit
                }
                return suspended
            }
            14 -> {
                // Gets a value through bi1.b. When A() on that value is false, the body stops;
                // otherwise it calls bi1.a with the URL from v() and null settings.
                val fetcher = target as bi1
                val state = this.label.toInt()
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                    value = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.label = 1
                    value = bi1.b(fetcher, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // On resumption from label 1, result is the value from bi1.b, and the cast throws
                // if it is not an hj1.
                val cached = value as hj1
                if (!cached.A()) {
                    return unit
                }
                val url = cached.v()
                this.label = 2
                if (bi1.a(fetcher, url, null as ParsedSettings?, this) != suspended) {
                    return unit
                }
                return suspended
            }
            15 -> {
                // Waits for a flag-controlled duration, 180 seconds when the flag gives its
                // default, then calls vs2.a with the manager.
                val manager = target as vs2
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flags = manager.c
                    val fallback = DurationUtils.toDuration(180, seconds)
                    val duration = (flags.get(
                        "gads:play_prewarm_manager_connection_duration",
                        DurationValue(fallback),
                        `is`.`a$23`
                    ) as DurationValue).rawValue
                    this.label = 1
                    if (CoroutineUtils.delayFor(duration, this) == suspended) {
                        return suspended
                    }
                }
                this.label = 2
                if (vs2.a(manager, this) != suspended) {
                    return unit
                }
                return suspended
            }
            16 -> {
                // Waits for a flag-controlled delay, 60 seconds when the flag gives its default,
                // then runs a FetchConfigTask for the loader in the context loader.c.
                val loader = target as c20
                val state = this.label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val flags = loader.m
                    val fallback = DurationUtils.toDuration(60, seconds)
                    val delay = (flags.get(
                        "gads:cld_fetch_delay_on_cache_hit",
                        DurationValue(fallback),
                        `is`.`a$23`
                    ) as DurationValue).rawValue
                    this.label = 1
                    if (CoroutineUtils.delayFor(delay, this) == suspended) {
                        return suspended
                    }
                }
                this.label = 2
                // withContextRun switches to loader.c for the task and resumes this body when the
                // task finishes. true and the two nulls are passed to the FetchConfigTask
                // constructor unchanged.
                if (CoroutineUtils.withContextRun(loader.c, FetchConfigTask(loader, true, null, null), this) != suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                // Endless loop of three steps. Step 0 receives the next SuspendTask from queue.b.
                // Step 1 runs it. Step 2 reports a failure through queue.a.a and goes back to step
                // 0. Tasks therefore run strictly one at a time, in the order they are received.
                val queue = target as yj3
                val state = this.label.toInt()
                var received: Any? = null
                var error: Throwable? = null
                var step = 0
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // A task that suspended and later failed delivers its failure here as
                        // result. The try sends it to the logging step, just like a task that
                        // throws before suspending.
                        try {
                            ResultUtils.throwOnFailure(result)
                            step = 0
                        } catch (e: Throwable) {
                            error = e
                            step = 2
                        }
                    } else {
                        // A failed receive is not caught and ends the loop with that exception. A
                        // successful one delivers the task as result.
                        ResultUtils.throwOnFailure(result)
                        received = result
                        step = 1
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    step = 0
                }
                // Runs queued tasks one after another, logging any task failure.
                while (true) {
                    when (step) {
                        0 -> {
                            val tasks = queue.b
                            this.label = 1
                            received = tasks.receive(this)
                            if (received == suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            val task = received as SuspendTask
                            try {
                                this.label = 2
                                // label 2 is set before invoke so that the task's eventual
                                // completion resumes the loop at the failure check above.
                                if (task.invoke(this) == suspended) {
                                    return suspended
                                }
                                step = 0
                            } catch (e: Throwable) {
                                error = e
                                step = 2
                            }
                        }
                        else -> {
                            // After reporting the failure, the loop goes back to receiving, so one
                            // failing task does not stop later ones.
                            queue.a.a("Exception caught executing serial event queue task", error)
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
