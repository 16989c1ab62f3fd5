/*
 * Packs several suspending blocks into one class, each resumable after suspension. The byte kind
 * picks the block and label records where a suspended block resumes. The slots primary, secondary
 * and param hold the block's inputs and any locals that must outlive a suspension. create builds a
 * fresh instance of the same kind from this one's fields plus the call's value, invoke runs create
 * and then the first step of invokeSuspend, and invokeSuspend switches on kind and then on label.
 * Before a suspending call a branch saves its live values in the slots and sets label, returns
 * SuspendMarker.COROUTINE_SUSPENDED when the callee does, and reads the slots back when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.view.textclassifier.TextClassifier
import android.widget.Toast
import com.welvano.flud.MainActivity
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.storage.StorageInterface
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.net.URLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.HttpsURLConnection
import kotlin.math.abs
import kotlin.math.ceil
import org.json.JSONObject

/** Several suspending blocks sharing one class; [kind] selects the block, [label] its resume point. */
class TorrentLambdaCoroutine : SuspendBlock, TwoArgFunction {
    /**
     * Resume point inside the running block: 0 on first entry, then set just before each
     * suspending call; a label that a branch does not recognise makes it call Errors.fail with the
     * resume-before-invoke message and return null.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Fixed by the constructor; create, invoke and invokeSuspend all switch on it, so it must
     * agree with which slots that constructor filled.
     */
    @JvmField
    val kind: Byte

    /**
     * Meaning depends on kind and label: for kind 10 it is the service, for kind 0 it holds the
     * latest event holder while suspended, and for kind 5 it keeps the failure to rethrow after
     * the final snap.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Usually the value handed to create (a scope, a service or a distance); kinds 1, 2, 7, 8, 9
     * and 10 instead carry a fixed argument here that create copies from this instance.
     */
    @JvmField
    var param: Any? = null

    /**
     * Input for some kinds, and for others the holder or lock that must survive a suspension;
     * branches clear it when the resume path no longer needs it.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Set once by the constructor and only read afterwards; holds the value each kind needs on
     * every run, such as the shared flow, the context, the callback or the new path.
     */
    @JvmField
    val captured: Any?

    constructor(
        service: TorrentDownloaderService,
        key: String,
        oldValue: ObjectHolder,
        newValue: String,
        completion: Resumption
    ) : super(2, completion) {
        // Kind 10 keeps the service in secondary, the record key in param, the holder that
        // receives the old path in primary and the new path in captured, matching what branch 10
        // of invokeSuspend reads.
        kind = 10
        secondary = service
        param = key
        primary = oldValue
        captured = newValue
    }

    /**
     * Makes a new instance for one run so this instance's fields stay untouched. Kinds 0, 3, 4, 5,
     * 6 and the fallback put the call's value into param; kinds 1, 2, 7, 8, 9 and 10 ignore the
     * value and copy param from this instance instead.
     */
    override fun create(value: Any?, completion: Resumption): Resumption {
        val kind = this.kind
        val captured = this.captured
        when (kind.toInt()) {
            0 -> {
                val lambda = TorrentLambdaCoroutine(captured as EventLoopOwner, completion, 0)
                lambda.param = value
                return lambda
            }
            // The constructor takes mode, upstream, shared, initial, so the fields are read back
            // in that order rather than in field order.
            1 -> return TorrentLambdaCoroutine(
                primary as StartMode,
                secondary as DataFlow,
                captured as SharedDataFlow,
                this.param,
                completion
            )
            // The third argument goes into param, so the folder name copied from this.param is in
            // param again for the new run.
            2 -> return TorrentLambdaCoroutine(
                primary as FolderBrowserModel,
                secondary as String,
                this.param as String,
                captured as Context,
                completion,
                2
            )
            3 -> {
                // The pointer source and callback move over unchanged; the call's value becomes
                // the scope that branch 3 reads from param.
                val lambda = TorrentLambdaCoroutine(secondary as PointerSource, captured as PointerCallback, completion)
                lambda.param = value
                return lambda
            }
            4 -> {
                val lambda = TorrentLambdaCoroutine(
                    primary as MoveTarget,
                    secondary as String,
                    captured as MainActivity,
                    completion,
                    4
                )
                lambda.param = value
                return lambda
            }
            5 -> {
                val lambda = TorrentLambdaCoroutine(captured as ScrollingTextNode, completion, 5)
                lambda.param = value
                return lambda
            }
            6 -> {
                val lambda = TorrentLambdaCoroutine(
                    primary as TransitionController,
                    secondary as TransitionTarget,
                    captured as TransitionClock,
                    completion,
                    6
                )
                lambda.param = value
                return lambda
            }
            // The holder travels in param and the block in captured; the new instance starts at
            // label 0, so it locks afresh.
            7 -> return TorrentLambdaCoroutine(this.param as ClassifierHolder, captured as TwoArgFunction, completion, 7)
            8 -> return TorrentLambdaCoroutine(
                primary as RequestSpec,
                secondary as Map<*, *>,
                this.param as JsonCallback,
                captured as ErrorCallback,
                completion,
                8
            )
            // As for kind 7: the lock goes into param and the block to run into captured.
            9 -> return TorrentLambdaCoroutine(this.param as TaskLock, captured as TwoArgFunction, completion, 9)
            // Fields are passed in the constructor's order (service, key, old-value holder, new
            // path), which differs from the slot order.
            10 -> return TorrentLambdaCoroutine(
                secondary as TorrentDownloaderService,
                this.param as String,
                primary as ObjectHolder,
                captured as String,
                completion
            )
            else -> {
                // Any kind outside 0 to 10 is rebuilt as kind 11, the table-observing block, with
                // tracker, table ids and table names.
                val lambda = TorrentLambdaCoroutine(
                    primary as ChangeTracker,
                    secondary as IntArray,
                    captured as Array<String>,
                    completion,
                    11
                )
                lambda.param = value
                return lambda
            }
        }
    }

    /**
     * second must be a Resumption or the cast throws. The fresh instance runs with unit as its
     * first result. Kinds 3 and 11 return the suspend marker whatever their first step gives back:
     * kind 3 loops without returning a value, and kind 11 either suspends in collect or throws.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            3 -> {
                (create(first, second as Resumption) as TorrentLambdaCoroutine).invokeSuspend(unit)
                return suspended
            }
            0, 1, 2, 4, 5, 6, 7, 8, 9, 10 ->
                return (create(first, second as Resumption) as TorrentLambdaCoroutine).invokeSuspend(unit)
            else -> {
                (create(first, second as Resumption) as TorrentLambdaCoroutine).invokeSuspend(unit)
                return suspended
            }
        }
    }

    /**
     * First called from invoke with unit, later with each resume result; every branch passes
     * result to Results.throwIfFailed before relying on it, then continues from the step matching
     * label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            // Event loop: while the scope is active it receives an event from the owner's channel.
            // A QueuedEventBegin makes it call onBegin, await an outcome, then call onResult or
            // onEnd. A CancellationException raised while awaiting or dispatching leads to onEnd
            // instead of leaving the loop.
            0 -> {
                val owner = captured as EventLoopOwner
                val scope = param as TaskScope
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var pending: ObjectHolder
                lateinit var latest: ObjectHolder
                lateinit var current: ObjectHolder
                var received: Any? = null
                var step: Int
                // Label 1 resumes with the received event, 2 after onBegin, 3 after awaitOutcome,
                // 4 and 5 after onResult or onEnd, and 6 after the cancellation onEnd; these map
                // to loop steps below.
                when (label.toInt()) {
                    0 -> {
                        Results.throwIfFailed(result)
                        step = 0
                    }
                    1 -> {
                        latest = secondary as ObjectHolder
                        current = primary as ObjectHolder
                        Results.throwIfFailed(result)
                        received = result
                        step = 1
                    }
                    2 -> {
                        pending = primary as ObjectHolder
                        Results.throwIfFailed(result)
                        step = 2
                    }
                    3 -> {
                        pending = primary as ObjectHolder
                        // A cancellation delivered to the awaitOutcome resume is caught so step 4
                        // still calls onEnd before the loop goes on.
                        step = try {
                            Results.throwIfFailed(result)
                            3
                        } catch (e: CancellationException) {
                            4
                        }
                    }
                    4, 5 -> {
                        step = try {
                            Results.throwIfFailed(result)
                            0
                        } catch (e: CancellationException) {
                            4
                        }
                    }
                    6 -> {
                        Results.throwIfFailed(result)
                        step = 0
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    val event: QueuedEvent?
                    when (step) {
                        // An inactive scope ends the block with unit; that is the loop's only
                        // normal exit.
                        0 -> {
                            if (Scopes.isActive(scope)) {
                                latest = ObjectHolder()
                                val channel = owner.eventChannel
                                if (channel != null) {
                                    // Both slots get the new holder so a label 1 resume can
                                    // rebuild latest and current from them.
                                    param = scope
                                    primary = latest
                                    secondary = latest
                                    label = 1
                                    received = channel.receive(this)
                                    // receive produced a value without suspending, so it is
                                    // handled as the resume result at step 1 within this same
                                    // call.
                                    if (received !== suspended) {
                                        current = latest
                                        step = 1
                                        continue
                                    }
                                    return suspended
                                }
                                // With no channel the event stays null, so the QueuedEventBegin
                                // check below sends control back to step 0.
                                current = latest
                                event = null
                            } else {
                                return UnitValue.INSTANCE
                            }
                        }
                        1 -> event = received as QueuedEvent?
                        2 -> {
                            try {
                                // pending is handed to the awaited action; step 3 then reads
                                // pending.value and acts only on a QueuedEventResult or
                                // QueuedEventEnd.
                                val block = SuspendAction(pending, owner, null, 6)
                                param = scope
                                primary = pending
                                label = 3
                                if (owner.awaitOutcome(block, this) !== suspended) {
                                    step = 3
                                    continue
                                }
                                return suspended
                            } catch (e: CancellationException) {
                                step = 4
                                continue
                            }
                        }
                        3 -> {
                            try {
                                // Any other value, the unchanged begin event included, goes back
                                // to receiving without a callback.
                                val outcome = pending.value
                                if (outcome is QueuedEventResult) {
                                    param = scope
                                    // primary is cleared because the label 4 and label 5 resume
                                    // paths do not read it.
                                    primary = null
                                    label = 4
                                    if (owner.onResult(outcome, this) === suspended) {
                                        return suspended
                                    }
                                    step = 0
                                    continue
                                }
                                if (outcome is QueuedEventEnd) {
                                    param = scope
                                    primary = null
                                    label = 5
                                    if (owner.onEnd(this) === suspended) {
                                        return suspended
                                    }
                                    step = 0
                                    continue
                                }
                                step = 0
                                continue
                            } catch (e: CancellationException) {
                                step = 4
                                continue
                            }
                        }
                        else -> {
                            // cancelled while waiting: finish the pending event and go on
                            param = scope
                            // Both holder slots are cleared since the label 6 resume only restarts
                            // receiving.
                            primary = null
                            secondary = null
                            label = 6
                            if (owner.onEnd(this) === suspended) {
                                return suspended
                            }
                            step = 0
                            continue
                        }
                    }
                    // The event is stored in the holder and read back through current; null or any
                    // non-begin event skips straight to receiving again.
                    latest.value = event
                    val begin = current.value
                    if (begin !is QueuedEventBegin) {
                        step = 0
                        continue
                    }
                    param = scope
                    primary = current
                    secondary = null
                    label = 2
                    // pending becomes the same holder as current once onBegin returns, whether
                    // directly or through the label 2 resume.
                    if (owner.onBegin(begin, this) === suspended) {
                        return suspended
                    }
                    pending = current
                    step = 2
                }
            }

            // Collects upstream into shared according to the StartMode. EAGERLY collects at once.
            // LAZILY first waits for the subscription count to satisfy CountPredicate, then
            // collects. Any other mode turns the subscription counts into commands, passes them
            // through FlowOps.distinct and runs them with collectLatest and a kind-9
            // SuspendAction.
            1 -> {
                val upstream = secondary as DataFlow
                val shared = captured as SharedDataFlow
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                // Labels 1, 3 and 4 resume after a finished collection and just return unit; label
                // 2 resumes after the lazy wait and falls through to collect with label 3.
                val state = label.toInt()
                if (state != 0) {
                    if (state == 1) {
                        Results.throwIfFailed(result)
                        return UnitValue.INSTANCE
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            Errors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwIfFailed(result)
                        return UnitValue.INSTANCE
                    }
                    Results.throwIfFailed(result)
                } else {
                    Results.throwIfFailed(result)
                    val mode = primary as StartMode
                    if (mode === StartModes.EAGERLY) {
                        label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return UnitValue.INSTANCE
                    }
                    if (mode !== StartModes.LAZILY) {
                        val commands = FlowOps.distinct(mode.commands((shared as SharedFlowBase).subscriptionCount()))
                        // The initial value from create travels into the action with upstream and
                        // shared.
                        val block = SuspendAction(upstream, shared, param, null, 9)
                        label = 4
                        if (Suspending.collectLatest(commands, block, this) === suspended) {
                            return suspended
                        }
                        return UnitValue.INSTANCE
                    }
                    val counts = (shared as SharedFlowBase).subscriptionCount()
                    val predicate = CountPredicate(2, null, 0)
                    // Label 2 marks the lazy wait, so its resume continues to the collect below
                    // instead of returning.
                    label = 2
                    if (FlowSearch.firstMatching(counts, predicate, this) === suspended) {
                        return suspended
                    }
                }
                label = 3
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
                return UnitValue.INSTANCE
            }

            // Creates a directory named by param under root, through the storage registered for
            // root (which may be null), on the IO dispatcher. A non-zero numeric result shows an
            // error toast. It then emits unit on the model's refreshEvents, whether or not
            // creation failed.
            2 -> {
                val unit = UnitValue.INSTANCE
                val root = secondary as String
                val model = primary as FolderBrowserModel
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwIfFailed(result)
                            return unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwIfFailed(result)
                    outcome = result
                } else {
                    Results.throwIfFailed(result)
                    val storage: StorageInterface? = model.storages.get(root)
                    // java.io.File joins the child name onto root, so root "/sdcard" and name
                    // "Music" give "/sdcard/Music".
                    val file = File(root, param as String)
                    val dispatcher = IoDispatcher.INSTANCE
                    val task = StorageTask(storage, file, null, 17)
                    label = 1
                    // A direct return already is the task's result; when it suspends, the label 1
                    // resume supplies the result instead.
                    outcome = Tasks.switchContext(dispatcher, task, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Any non-zero code, such as 1 or -1, counts as failure; zero only skips the
                // toast.
                if ((outcome as Number).toInt() != 0) {
                    Toast.makeText(captured as Context, R.string.error_create_dir, Toast.LENGTH_LONG).show()
                }
                val refresh = model.refreshEvents
                label = 2
                if (refresh.emit(unit, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Repeats a pointer block without end. ref starts at 1.0f and is passed to
            // PointerBlock with the source, callback and scope. After each run a holder value of
            // 0.0f makes it wait for the first ScopeProbe value accepted by ZeroCheck before
            // running again; any other value reruns at once.
            3 -> {
                var scope = param as TaskScope
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                lateinit var ref: FloatHolder
                lateinit var activeScope: TaskScope
                lateinit var held: FloatHolder
                var step: Int
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ref = primary as FloatHolder
                        Results.throwIfFailed(result)
                        activeScope = scope
                        step = 2
                    } else {
                        held = primary as FloatHolder
                        Results.throwIfFailed(result)
                        activeScope = scope
                        step = 1
                    }
                } else {
                    Results.throwIfFailed(result)
                    // Starting at 1.0f means the first pass skips the wait unless the block itself
                    // set the value to 0.0f.
                    ref = FloatHolder()
                    ref.value = 1.0f
                    step = 0
                }
                while (true) {
                    when (step) {
                        0 -> {
                            val source = secondary as PointerSource
                            val callback = captured as PointerCallback
                            val block = PointerBlock(source, callback, ref, scope, 5)
                            // held and activeScope keep the holder and scope across the
                            // suspension, and the slots let a resume restore them.
                            held = ref
                            activeScope = scope
                            param = activeScope
                            primary = held
                            label = 1
                            if (Suspending.runBlock(block, this) !== suspended) {
                                step = 1
                                continue
                            }
                            return suspended
                        }
                        1 -> {
                            // Only an exact 0.0f triggers the wait.
                            if (held.value == 0.0f) {
                                val idle = Helpers.snapshotOf(ScopeProbe(activeScope, 10))
                                val zeroCheck = ZeroCheck(2, null)
                                param = activeScope
                                primary = held
                                label = 2
                                if (FlowSearch.firstMatching(idle, zeroCheck, this) === suspended) {
                                    return suspended
                                }
                                ref = held
                                step = 2
                                continue
                            }
                            scope = activeScope
                            ref = held
                            step = 0
                            continue
                        }
                        else -> {
                            // After the wait the same holder, still holding 0.0f, is passed to the
                            // next run; nothing here resets it.
                            scope = activeScope
                            step = 0
                            continue
                        }
                    }
                }
            }

            // Moves the torrent named by hash. A MoveTargetPath queues a move to its path and runs
            // MoveToTask in the background. MoveTargetBottom queues a move to the bottom and runs
            // MoveToBottomTask. It then pauses 10 ms and emits unit on the activity view model's
            // refreshRequests.
            4 -> {
                val unit = UnitValue.INSTANCE
                val hash = secondary as String
                // The service is the value handed to create; a null value makes the !! below throw
                // before anything is queued.
                val service = param as TorrentDownloaderService?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwIfFailed(result)
                            return unit
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwIfFailed(result)
                } else {
                    Results.throwIfFailed(result)
                    val target = primary as MoveTarget
                    if (target is MoveTargetPath) {
                        val destination = target.path
                        service!!.torrentSession().queueMoveTo(hash, destination)
                        service.runInBackground(MoveToTask(service, hash, destination, null, 0))
                    } else {
                        // Any other target goes to BranchErrors.unmatched and returns null without
                        // a refresh.
                        if (target != MoveTargetBottom.INSTANCE) {
                            BranchErrors.unmatched()
                            return null
                        }
                        service!!.torrentSession().queueMoveToBottom(hash)
                        service.runInBackground(MoveToBottomTask(service, hash, null, 5))
                    }
                    val pause = Durations.ofInt(10, TimeUnitKind.MILLISECONDS)
                    // param is cleared because neither resume path reads the service.
                    param = null
                    label = 1
                    if (Tasks.pause(pause, this) === suspended) {
                        return suspended
                    }
                }
                val activity = captured as MainActivity
                val refresh = activity.mainViewModel().refreshRequests
                param = null
                label = 2
                if (refresh.emit(unit, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Scrolls text by animating node.offset from 0 to distance with a linear tween,
            // repeated iterations times or without end for Int.MAX_VALUE. It snaps the offset back
            // to 0 whether the animation ends or throws; a failure is rethrown after that snap.
            5 -> {
                val unit = UnitValue.INSTANCE
                val node = captured as ScrollingTextNode
                val offset = node.offset
                val distance = param as Float?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var spec: AnimSpec? = null
                lateinit var failure: Throwable
                // 0: run the animation, 1: animation finished, 2: animation failed
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        Results.throwIfFailed(result)
                        // A null distance means there is nothing to scroll, so the block ends at
                        // once.
                        if (distance == null) {
                            return unit
                        }
                        val iterations = node.iterations
                        val pixels: Float = distance
                        val repeatDelay = node.repeatDelay
                        val startDelay = node.startDelay
                        val speed = node.speed
                        // toPx gives pixels per second, dividing by 1000 gives pixels per
                        // millisecond, and the ceiling gives whole milliseconds: 300 px at 30 px/s
                        // is 300 / 0.03 = 10000 ms. abs makes a negative speed act like its size;
                        // zero speed divides to Infinity, which toInt turns into Int.MAX_VALUE.
                        val duration = ceil(pixels / (abs(Helpers.layoutOf(node).density.toPx(speed)) / 1000.0f)).toInt()
                        val easing = Easings.LINEAR
                        val tween = TweenAnim(duration, startDelay.toInt(), easing)
                        // Works out to startDelay - repeatDelay: startDelay 1200 and repeatDelay
                        // 1000 give 200.
                        val spacing = ((-startDelay + repeatDelay) * -1).toLong()
                        if (iterations == Int.MAX_VALUE) {
                            spec = AnimSpecs.infinite(tween, spacing, 2)
                        } else {
                            spec = RepeatAnim(iterations, tween, spacing)
                        }
                        param = distance
                        primary = spec
                        label = 1
                        // The offset starts from 0 each run; spec and distance sit in the slots
                        // for the label 1 resume.
                        if (offset.snapTo(this, 0.0f) === suspended) {
                            return suspended
                        }
                        step = 0
                    }
                    // Label 1 resumes after the first snap, 2 after animateTo, 3 after the final
                    // snap, and 4 after the snap that follows a failure.
                    1 -> {
                        spec = primary as AnimSpec
                        Results.throwIfFailed(result)
                        step = 0
                    }
                    2 -> {
                        // A failed animateTo result is caught so the offset is still snapped to 0
                        // before the error is rethrown.
                        try {
                            Results.throwIfFailed(result)
                            step = 1
                        } catch (e: Throwable) {
                            failure = e
                            step = 2
                        }
                    }
                    3 -> {
                        Results.throwIfFailed(result)
                        return unit
                    }
                    4 -> {
                        val pendingFailure = secondary as Throwable
                        Results.throwIfFailed(result)
                        // The saved failure is rethrown only after the label 4 snap has completed.
                        throw pendingFailure
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    try {
                        val animated = node.offset
                        param = null
                        primary = null
                        label = 2
                        if (AnimatedValue.animateTo(animated, distance, spec, null, null, this, 12) === suspended) {
                            return suspended
                        }
                        step = 1
                    } catch (e: Throwable) {
                        failure = e
                        step = 2
                    }
                }
                if (step == 1) {
                    param = null
                    primary = null
                    label = 3
                    if (offset.snapTo(this, 0.0f) !== suspended) {
                        return unit
                    }
                    return suspended
                }
                param = null
                primary = null
                // The failure is kept in secondary so the label 4 resume can rethrow it after the
                // suspended snap.
                secondary = failure
                label = 4
                if (offset.snapTo(this, 0.0f) !== suspended) {
                    throw failure
                }
                return suspended
            }

            // Drives the transition toward target. A controller whose current target differs just
            // switches to target. Once it already points at target, progress animates toward 1 if
            // the clock's target state is target, or toward 0 otherwise, over the share of the
            // clock's duration still left.
            6 -> {
                val clock = captured as TransitionClock
                val target = secondary as TransitionTarget
                val controller = primary as TransitionController
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                if (state == 0) {
                    Results.throwIfFailed(result)
                    val scope = param as TaskScope
                    val current = controller.currentTarget
                    val progress = controller.progress
                    if (!Helpers.areEqual(current.getValue(), target)) {
                        label = 1
                        if (controller.switchTo(target, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // Nanoseconds to whole milliseconds: 500000000 ns gives 500 ms.
                        val durationMillis = (clock.durationNanos.getValue() as Number).toLong() / 1000000L
                        val endpoints: PairValue
                        if (Helpers.areEqual(clock.targetState.getValue(), target)) {
                            val endValue = 1.0f
                            // With progress 0.25 and 400 ms this gives (1 - 0.25) * 400 = 300 ms
                            // toward 1; toward 0 it would be 0.25 * 400 = 100 ms, truncated by
                            // toInt.
                            val remaining = ((1.0f - progress.floatValue()) * durationMillis).toInt()
                            endpoints = PairValue(endValue, remaining)
                        } else {
                            val endValue = 0.0f
                            val remaining = (progress.floatValue() * durationMillis).toInt()
                            endpoints = PairValue(endValue, remaining)
                        }
                        val endValue = (endpoints.first as Number).toFloat()
                        val duration = (endpoints.second as Number).toInt()
                        val start = progress.floatValue()
                        val spec = AnimSpecs.tween(duration, 6, null)
                        val updater = ProgressUpdater(scope, endValue, controller, target)
                        label = 2
                        if (Animations.animate(start, endValue, spec, updater, this, 4) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    // Labels 1 and 2 resume after switchTo or the animation and just finish with
                    // unit.
                    if (state != 1 && state != 2) {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwIfFailed(result)
                }
                return UnitValue.INSTANCE
            }

            // Gets a TextClassifier under the holder's lock: the held one is reused unless it is
            // null or destroyed, otherwise one is loaded within 300 ms. It then unlocks and runs
            // ClassifyTask with that classifier and the captured block within 200 ms, returning
            // what Timeouts.within yields.
            7 -> {
                val millis = TimeUnitKind.MILLISECONDS
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var lock: TaskLock
                lateinit var holder: ClassifierHolder
                var classifier: TextClassifier? = null
                var loaded: Any? = null
                // 0: check the held classifier, 1: a classifier was loaded, 2: classifier ready
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        Results.throwIfFailed(result)
                        holder = param as ClassifierHolder
                        lock = holder.lock
                        primary = lock
                        secondary = holder
                        label = 1
                        // Holder and lock sit in the slots so the label 1 resume can continue with
                        // the lock held.
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                        step = 0
                    }
                    1 -> {
                        holder = secondary as ClassifierHolder
                        lock = primary as TaskLock
                        Results.throwIfFailed(result)
                        step = 0
                    }
                    2 -> {
                        // Label 2 resumes with the loaded classifier; a failed load unlocks before
                        // rethrowing, as every throw between locking and the classify step does.
                        CoroutineCompat.markHolder(secondary as ClassifierHolder?)
                        lock = primary as TaskLock
                        try {
                            Results.throwIfFailed(result)
                            loaded = result
                        } catch (e: Throwable) {
                            lock.unlock(null)
                            throw e
                        }
                        step = 1
                    }
                    3 -> {
                        CoroutineCompat.markLock(primary as TaskLock?)
                        Results.throwIfFailed(result)
                        return result
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 0) {
                    try {
                        classifier = holder.classifier
                        // A destroyed classifier is treated like a missing one and replaced by a
                        // fresh load.
                        if (classifier != null && !ClassifierCompat.isDestroyed(classifier)) {
                            step = 2
                        } else {
                            val timeout = Durations.ofLong(300L, millis)
                            val loader = ClassifierLoader(2, null, holder)
                            primary = lock
                            secondary = null
                            label = 2
                            loaded = Timeouts.within(timeout, loader, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                if (step == 1) {
                    try {
                        // The loaded value becomes the classifier; it is declared nullable and is
                        // passed on to ClassifyTask as it is.
                        classifier = CoroutineCompat.toClassifier(loaded)
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // The lock is released before classifying, so the 200 ms classification runs
                // without holding it.
                lock.unlock(null)
                val timeout = Durations.ofLong(200L, millis)
                val task = ClassifyTask(classifier, captured as TwoArgFunction, null)
                primary = null
                secondary = null
                label = 3
                val outcome = Timeouts.within(timeout, task, this)
                if (outcome !== suspended) {
                    return outcome
                }
                return suspended
            }

            // Fetches JSON over HTTPS: a GET to the RequestSpec URL with an application/json
            // Accept header plus each map entry as a header. On 200 it reads the body, parses a
            // JSONObject and passes it to the success callback. Other codes report "Bad response
            // code: N" to the error callback.
            8 -> {
                val unit: Any = UnitValue.INSTANCE
                val onError = captured as ErrorCallback
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var failure: Exception
                when (label.toInt()) {
                    0 -> {
                        Results.throwIfFailed(result)
                        try {
                            val connection: URLConnection = (primary as RequestSpec).url().openConnection()
                            // A URL whose connection is not HTTPS fails this cast; the
                            // ClassCastException is an Exception, so it reaches the error
                            // callback.
                            val httpsConnection = connection as HttpsURLConnection
                            httpsConnection.requestMethod = "GET"
                            httpsConnection.setRequestProperty("Accept", "application/json")
                            for (entry in (secondary as Map<*, *>).entries) {
                                // Keys and values must be Strings or the cast throws, which also
                                // ends in the error callback.
                                httpsConnection.setRequestProperty(entry.key as String, entry.value as String)
                            }
                            val responseCode = httpsConnection.responseCode
                            if (responseCode == 200) {
                                val inputStream: InputStream = httpsConnection.inputStream
                                val reader = BufferedReader(InputStreamReader(inputStream))
                                val builder = StringBuilder()
                                // readLine strips line terminators, so the lines are joined with
                                // nothing between them.
                                try {
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        builder.append(line)
                                    }
                                } finally {
                                    // The nested finally makes disconnect run even when closing
                                    // the reader or stream throws.
                                    try {
                                        reader.close()
                                        inputStream.close()
                                    } finally {
                                        httpsConnection.disconnect()
                                    }
                                }
                                // A body that is not a JSON object makes JSONObject throw, and
                                // that exception goes to the error callback below.
                                val json = JSONObject(builder.toString())
                                val onSuccess = param as JsonCallback
                                label = 1
                                if (onSuccess.invoke(json, this) === suspended) {
                                    return suspended
                                }
                                return unit
                            }
                            val message = "Bad response code: $responseCode"
                            label = 2
                            if (onError.invoke(message, this) === suspended) {
                                return suspended
                            }
                            return unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // Labels 1 and 2 resume after a callback; a failure reported there is also
                    // sent to the error callback, while label 3, the error callback's own resume,
                    // rethrows it.
                    1, 2 -> {
                        try {
                            Results.throwIfFailed(result)
                            return unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    3 -> {
                        Results.throwIfFailed(result)
                        return unit
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null message falls back to the exception's toString, so the callback always
                // gets text.
                val message = failure.message
                val text = message ?: failure.toString()
                label = 3
                if (onError.invoke(text, this) === suspended) {
                    return suspended
                }
                return unit
            }

            // Runs the captured block once under the TaskLock: it locks, possibly suspending, runs
            // the block in a new scope through ScopedInvocation and Scopes.enterScope, and unlocks
            // after the block returns or throws.
            9 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                lateinit var lock: TaskLock
                lateinit var block: TwoArgFunction
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            // Label 2 resumes after the scoped call; the lock is released whether
                            // its result is a success or a failure.
                            lock = primary as TaskLock
                            try {
                                Results.throwIfFailed(result)
                            } catch (e: Throwable) {
                                lock.unlock(null)
                                throw e
                            }
                            lock.unlock(null)
                            return UnitValue.INSTANCE
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1 resumes once the lock is acquired and continues to the scoped call
                    // with both restored.
                    block = secondary as TwoArgFunction
                    lock = primary as TaskLock
                    Results.throwIfFailed(result)
                } else {
                    Results.throwIfFailed(result)
                    val mutex = param as TaskLock
                    block = captured as TwoArgFunction
                    primary = mutex
                    secondary = block
                    label = 1
                    if (mutex.lock(this) === suspended) {
                        return suspended
                    }
                    lock = mutex
                }
                var outcome: Any? = null
                try {
                    val task = ScopedInvocation(block, null, 1)
                    primary = lock
                    secondary = null
                    label = 2
                    // If enterScope suspends, the lock stays held, and it remains in primary for
                    // the label 2 resume to release.
                    outcome = Scopes.enterScope(task, this)
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                if (outcome === suspended) {
                    return suspended
                }
                lock.unlock(null)
                return UnitValue.INSTANCE
            }

            // Replaces a torrent's stored path: it looks up the record for key through torrentDao.
            // When one is found it puts the old path in the holder, writes the new path and
            // updates the record. A missing record leaves the holder untouched and ends with unit.
            10 -> {
                val service = secondary as TorrentDownloaderService
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                val found: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwIfFailed(result)
                            return UnitValue.INSTANCE
                        }
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwIfFailed(result)
                    found = result
                } else {
                    Results.throwIfFailed(result)
                    val dao = service.torrentDao
                    val key = param as String
                    label = 1
                    // A direct return is the record or null; if lookup suspends, the label 1
                    // resume supplies it.
                    found = dao.find(key, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                val record = found as TorrentRecord?
                if (record == null) {
                    return UnitValue.INSTANCE
                }
                (primary as ObjectHolder).value = record.path
                record.path = captured as String
                val dao = service.torrentDao
                label = 2
                if (dao.update(record, this) !== suspended) {
                    return UnitValue.INSTANCE
                }
                return suspended
            }

            else -> {
                // Observes table changes. Under the counter lock it raises each table's observer
                // count and sets needsSync when a count goes from 0 to 1, then syncs in the
                // database context if needed. After that it collects change signals through a
                // ChangeEmitter, and on any throw lowers the same counts and rethrows.
                val tableIds = secondary as IntArray
                val tracker = primary as ChangeTracker
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                lateinit var collector: ValueCollector
                lateinit var failure: Throwable
                var contextResult: Any? = null
                // 1: sync in the database context, 2: observe changes, 3: failed
                var step: Int
                when (label.toInt()) {
                    0 -> {
                        Results.throwIfFailed(result)
                        collector = param as ValueCollector
                        val counter = tracker.observerCounts
                        val counterLock: ReentrantLock = counter.lock
                        counterLock.lock()
                        var syncNeeded = 0
                        try {
                            val length = tableIds.size
                            var added = 0
                            for (index in 0 until length) {
                                val tableId = tableIds[index]
                                // Duplicate ids count twice: ids [3, 3] take table 3 from 0 to 1,
                                // which sets needsSync, then to 2; the later decrement loop undoes
                                // both.
                                if (counter.counts[tableId]++ == 0L) {
                                    counter.needsSync = true
                                    added = 1
                                }
                            }
                            // A sync is needed when a table gained its first observer, or
                            // needsSync or forceSync was already set.
                            if (added == 0 && !counter.needsSync && !counter.forceSync) {
                                syncNeeded = 0
                            } else {
                                syncNeeded = 1
                            }
                        } finally {
                            counterLock.unlock()
                        }
                        if (syncNeeded == 0) {
                            step = 2
                        } else {
                            val database = tracker.database
                            param = collector
                            label = 1
                            // The collector is kept in param so the label 1 resume, which receives
                            // the context, still has it.
                            contextResult = DatabaseContexts.contextFor(database, false, this)
                            if (contextResult === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                    }
                    // Label 1 resumes with the database context, label 2 after the sync, and label
                    // 3 once change collection has ended.
                    1 -> {
                        collector = param as ValueCollector
                        Results.throwIfFailed(result)
                        contextResult = result
                        step = 1
                    }
                    2 -> {
                        collector = param as ValueCollector
                        Results.throwIfFailed(result)
                        step = 2
                    }
                    3 -> {
                        try {
                            Results.throwIfFailed(result)
                            // the collector never completes normally
                            throw KotlinNothingValueException()
                        } catch (e: Throwable) {
                            failure = e
                        }
                        step = 3
                    }
                    else -> {
                        Errors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (step == 1) {
                    val context = contextResult as TaskContext
                    val sync = SyncTask(25, null, tracker)
                    param = collector
                    label = 2
                    if (Tasks.switchContext(context, sync, this) === suspended) {
                        return suspended
                    }
                    step = 2
                }
                if (step == 2) {
                    try {
                        val emitted = ObjectHolder()
                        val signals = tracker.changeSignals
                        // The emitter gets a fresh empty holder, the collector, the table names in
                        // captured and the table ids.
                        val emitter = ChangeEmitter(emitted, collector, captured as Array<String>, secondary as IntArray, 5)
                        param = null
                        label = 3
                        signals.collect(emitter, this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs after collection ends or any step above throws, so every count raised at
                // the start is lowered again under the same lock.
                val counter = tracker.observerCounts
                val counterLock: ReentrantLock = counter.lock
                counterLock.lock()
                try {
                    val length = tableIds.size
                    var removed = 0
                    for (index in 0 until length) {
                        val tableId = tableIds[index]
                        // A count going from 1 to 0 marks the table as no longer observed and sets
                        // needsSync.
                        if (counter.counts[tableId]-- == 1L) {
                            counter.needsSync = true
                            removed = 1
                        }
                    }
                    if (removed == 0 && !counter.needsSync) {
                        val forced = counter.forceSync
                    }
                } finally {
                    counterLock.unlock()
                }
                // The block finishes only by throwing the failure, including cancellation, after
                // the counts are restored.
                throw failure
            }
        }
    }

    /**
     * Kind 3: the pointer source and callback are fixed here, and create puts the scope in param.
     */
    constructor(source: PointerSource, callback: PointerCallback, completion: Resumption) : super(2, completion) {
        kind = 3
        secondary = source
        captured = callback
    }

    /**
     * Kind 1: mode, upstream, shared and the initial value each go to their own slot.
     */
    constructor(
        mode: StartMode,
        upstream: DataFlow,
        shared: SharedDataFlow,
        initial: Any?,
        completion: Resumption
    ) : super(2, completion) {
        kind = 1
        primary = mode
        secondary = upstream
        captured = shared
        param = initial
    }

    /**
     * Used for kinds 0 and 5, which keep only captured and take the call's value in param through
     * create.
     */
    constructor(node: UiNode, completion: Resumption, kind: Byte) : super(2, completion) {
        this.kind = kind
        captured = node
    }

    /**
     * Used for kinds 7 and 9: the holder or lock goes to param and the block to captured.
     */
    constructor(value: Any?, block: TwoArgFunction, completion: Resumption, kind: Byte) : super(2, completion) {
        this.kind = kind
        param = value
        captured = block
    }

    /**
     * Used for kinds 2 and 8, which need four inputs; the third argument lands in param.
     */
    constructor(
        first: Any?,
        second: Any?,
        extra: Serializable?,
        third: Any?,
        completion: Resumption,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        primary = first
        secondary = second
        param = extra
        captured = third
    }

    /**
     * Used for kinds 4, 6 and 11; param is left null for create to fill with the call's value.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Resumption, kind: Byte) : super(2, completion) {
        this.kind = kind
        primary = first
        secondary = second
        captured = third
    }
}
