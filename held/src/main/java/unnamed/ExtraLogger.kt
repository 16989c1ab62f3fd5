/*
 * Holds ten suspendable bodies in one class, picked by the `$case` byte that each constructor
 * sets. create copies the captured fields into a fresh instance. invoke builds such an instance
 * and calls invokeSuspend, which routes to the matching private body. Each body is a resumable
 * state machine: LONG_LABEL records where to continue, and the L$ slots and `this$0` keep locals
 * across a suspension, so every body stores what it needs, then sets the label, then makes the
 * call that may return COROUTINE_SUSPENDED. Most bodies wrap a read or write between a call to a
 * on a lock object and b(null) on the same object in a finally.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import com.welvano.flud.TorrentDownloaderService
import java.util.concurrent.atomic.AtomicReference

/**
 * Suspend-lambda bodies sharing one class; `$case` selects which body runs.
 */
class ExtraLogger : tx5, bg2 {
    /**
     * Set once in a constructor and never reassigned; values 0 to 8 select their own body, and any
     * other value takes the body-9 branch in create, invoke and invokeSuspend.
     */
    @JvmField
    val `$case`: Byte
    /**
     * Holds the first captured argument in most cases; body 4 also rewrites it with the block
     * while suspended at label 1.
     */
    @JvmField
    var `L$0`: Any? = null
    /**
     * For case 3 this is the invoke argument (the collector); for cases 1, 4 and 6 it is a
     * captured value; other bodies use it for saved locals.
     */
    @JvmField
    var `L$1`: Any? = null
    /**
     * For case 2 it holds the invoke argument that body 2 reads as its scope; elsewhere it holds a
     * saved local across a suspension.
     */
    @JvmField
    var `L$2`: Any? = null
    /**
     * Many bodies keep the lock object here while suspended inside its a call, so that the resumed
     * branch can still call b(null) on it.
     */
    @JvmField
    var `L$3`: Any? = null
    /**
     * Resume point of the running body: 0 on first entry, then set to the next label just before
     * each call that may suspend; an unrecognised label calls vg.o with the resume-before-invoke
     * message and returns null.
     */
    @JvmField
    var LONG_LABEL: Byte = 0
    /**
     * Outer object for cases 0, 1, 2 and 4; bodies 3, 5, 6, 7, 8 and 9 reuse it as a spare slot
     * for a saved local.
     */
    @JvmField
    var `this$0`: Any? = null

    /**
     * Both branches do the same work, reading dramerex.ma3.b and storing the manager in L$0, so
     * the byte only selects body 7 or 8; create passes 7 or 8 here.
     */
    constructor(manager: dramerex.vx2, continuation: l01?, b: Byte) : super(2, continuation) {
        this.`$case` = b
        when (b.toInt()) {
            8 -> {
                dramerex.ma3.b
                this.`L$0` = manager
            }
            else -> {
                dramerex.ma3.b
                this.`L$0` = manager
            }
        }
    }

    constructor(b: BufferDbHelper, extra: bg2, continuation: l01?) : super(2, continuation) {
        this.`$case` = 0
        this.`this$0` = b
        this.`L$0` = extra
    }

    /**
     * Shared by cases 1 and 2; q goes into L$1 and r into L$0, the reverse of the parameter order,
     * which matches how create reads them back.
     */
    constructor(p: Any?, q: Any?, r: Any?, continuation: l01?, b: Byte) : super(2, continuation) {
        this.`$case` = b
        this.`this$0` = p
        this.`L$1` = q
        this.`L$0` = r
    }

    constructor(jf: dramerex.jf2, bg: bg2, continuation: l01?) : super(2, continuation) {
        this.`$case` = 4
        this.`this$0` = jf
        this.`L$1` = bg
    }

    constructor(l: dramerex.l74, s: String, continuation: l01?) : super(2, continuation) {
        this.`$case` = 6
        this.`L$1` = l
        this.`L$0` = s
    }

    /**
     * Used for cases 3, 5 and 9, where the only captured value is L$0; case 3 later receives its
     * collector in L$1 from create.
     */
    constructor(b: Byte, continuation: l01?, o: Any?) : super(2, continuation) {
        this.`$case` = b
        this.`L$0` = o
    }

    /**
     * Returns a new instance with the same captured fields and the given completion, so each run
     * starts at label 0 instead of reusing this object's saved state. Only cases 2 and 3 keep the
     * value argument: case 2 stores it in L$2, case 3 in L$1.
     */
    override fun create(value: Any?, completion: l01): l01 {
        when (this.`$case`.toInt()) {
            0 -> return ExtraLogger(this.`this$0` as BufferDbHelper, this.`L$0` as bg2, completion)
            1 -> return ExtraLogger(this.`this$0` as ec5, this.`L$1`, this.`L$0` as eg6, completion, 1)
            2 -> {
                val lambda = ExtraLogger(this.`this$0` as nf2, this.`L$1` as AtomicReference<*>, this.`L$0` as bg2, completion, 2)
                lambda.`L$2` = value
                return lambda
            }
            3 -> {
                val lambda = ExtraLogger(3, completion, this.`L$0` as lf2)
                lambda.`L$1` = value
                return lambda
            }
            4 -> return ExtraLogger(this.`this$0` as dramerex.jf2, this.`L$1` as bg2, completion)
            5 -> return ExtraLogger(5, completion, this.`L$0` as dramerex.xw2)
            6 -> return ExtraLogger(this.`L$1` as dramerex.l74, this.`L$0` as String, completion)
            7 -> {
                val manager = this.`L$0` as dramerex.vx2
                dramerex.ma3.b
                return ExtraLogger(manager, completion, 7)
            }
            8 -> {
                val manager = this.`L$0` as dramerex.vx2
                dramerex.ma3.b
                return ExtraLogger(manager, completion, 8)
            }
            else -> return ExtraLogger(9, completion, this.`L$0` as dramerex.xw2)
        }
    }

    /**
     * Cases 0, 1, 2, 7 and 8 go through create; cases 4, 5, 6 and the default build the copy
     * directly and drop p1, which those bodies never read. For case 3, invoke returns
     * COROUTINE_SUSPENDED in place of the body's result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.`$case`.toInt()) {
            0, 1, 2, 7, 8 -> (this.create(p1, p2 as l01) as ExtraLogger).invokeSuspend(tl6.a)
            3 -> {
                (this.create(p1, p2 as l01) as ExtraLogger).invokeSuspend(tl6.a)
                x11.COROUTINE_SUSPENDED
            }
            4 -> ExtraLogger(this.`this$0` as dramerex.jf2, this.`L$1` as bg2, p2 as l01).invokeSuspend(tl6.a)
            5 -> ExtraLogger(5, p2 as l01, this.`L$0` as dramerex.xw2).invokeSuspend(tl6.a)
            6 -> ExtraLogger(this.`L$1` as dramerex.l74, this.`L$0` as String, p2 as l01).invokeSuspend(tl6.a)
            else -> ExtraLogger(9, p2 as l01, this.`L$0` as dramerex.xw2).invokeSuspend(tl6.a)
        }
    }

    /**
     * Runs on first start and on each resume; the chosen body reads LONG_LABEL to decide where to
     * continue.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        when (this.`$case`.toInt()) {
            0 -> return this.`invokeSuspend$lambda-0`(`$result`)
            1 -> return this.`invokeSuspend$lambda-1`(`$result`)
            2 -> return this.`invokeSuspend$lambda-2`(`$result`)
            3 -> return this.`invokeSuspend$lambda-3`(`$result`)
            4 -> return this.`invokeSuspend$lambda-4`(`$result`)
            5 -> return this.`invokeSuspend$lambda-5`(`$result`)
            6 -> return this.`invokeSuspend$lambda-6`(`$result`)
            7 -> return this.`invokeSuspend$lambda-7`(`$result`)
            8 -> return this.`invokeSuspend$lambda-8`(`$result`)
            else -> return this.`invokeSuspend$lambda-9`(`$result`)
        }
    }

    // Queues the callback until the service is bound, or runs it once the service is idle.
    private fun `invokeSuspend$lambda-0`(`$result`: Any?): Any? {
        // Labels: 0 is first entry, 1 resumes inside the polling loop, 2 means the callback
        // finished after suspending, and 3 means lock.a returned after suspending.
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var block: bg2
        lateinit var helper: BufferDbHelper
        lateinit var lock: q04
        // Label 3 and the not-bound path leave this block to add the callback to runWhenBoundList;
        // a bound first entry and label 1 fall into the polling loop instead.
        run queued@{
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        // Restores the block, helper and lock saved before lock.a so the queueing
                        // step has them after the resume.
                        if (label == 3) {
                            block = this.`L$1` as bg2
                            helper = this.`L$2` as BufferDbHelper
                            lock = this.`L$3` as q04
                            s71.U(`$result`)
                            return@queued
                        }
                        vg.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The callback already completed after its suspension, so nothing is left to
                    // do.
                    s71.U(`$result`)
                    return tl6.a
                }
                // Resumed after the wait inside the loop; control drops into the loop and checks
                // the service again.
                s71.U(`$result`)
            } else {
                s71.U(`$result`)
                helper = this.`this$0` as BufferDbHelper
                // When not bound the callback is not run here; it is only appended to
                // runWhenBoundList, and the body then ends.
                if (!helper.isBound) {
                    lock = helper.runWhenBoundLock
                    block = this.`L$0` as bg2
                    // Saved before lock.a because a suspension there resumes through label 3,
                    // which reads these three slots back.
                    this.`L$3` = lock
                    this.`L$2` = helper
                    this.`L$1` = block
                    this.LONG_LABEL = 3
                    if (lock.a(this) === suspended) {
                        return suspended
                    }
                    return@queued
                }
            }
            // Poll every 5 ms until the service is neither starting nor stopping.
            do {
                // The service is re-read from the helper on every pass, so state that changed
                // during the wait is seen.
                val service: TorrentDownloaderService = (this.`this$0` as BufferDbHelper).service
                if (!service.isStarting) {
                    val sameService: TorrentDownloaderService = (this.`this$0` as BufferDbHelper).service
                    if (!sameService.isStopping) {
                        val callback = this.`L$0` as bg2
                        val boundService: TorrentDownloaderService = (this.`this$0` as BufferDbHelper).service
                        // Label 2 is set before the call so that a suspended callback resumes in
                        // the branch that simply returns.
                        this.LONG_LABEL = 2
                        // A suspended callback breaks out to return COROUTINE_SUSPENDED; a
                        // callback that completes at once ends the body.
                        if (callback.invoke(boundService, this) === suspended) {
                            break
                        }
                        return tl6.a
                    }
                }
                ao1.b
                val delay = rl.N(5, eo1.MILLISECONDS)
                // Label 1 is set before rx2.n so that a suspension there resumes in the label 1
                // branch and goes round the loop again.
                this.LONG_LABEL = 1
            } while (rx2.n(delay, this) !== suspended)
            // Reached either by the break after a suspended callback or when rx2.n suspends.
            return suspended
        }
        try {
            // The finally calls lock.b(null) even if add throws, pairing it with the earlier
            // lock.a.
            helper.runWhenBoundList.add(block)
        } finally {
            lock.b(null)
        }
        return tl6.a
    }

    // Moves the state towards the new target, animating the remaining fraction if needed.
    private fun `invokeSuspend$lambda-1`(`$result`: Any?): Any? {
        val zeroVelocity = ec5.Q
        val unit = tl6.a
        var velocity = ec5.P
        val transition = this.`L$0` as eg6
        val target = this.`L$1`
        val state = this.`this$0` as ec5
        val currentState = state.d
        val fraction = state.l
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        // The nested run blocks give the resume targets: label 1 continues after the lock, label 2
        // jumps to F, label 3 to the f.value check, label 4 to the final m/B/j/E steps, and label
        // 5 returns.
        run settled@{
            run reached@{
                run animated@{
                    val lockedState: ec5
                    val lock: q04
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    if (label != 4) {
                                        if (label == 5) {
                                            s71.U(`$result`)
                                            return unit
                                        }
                                        vg.o("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    s71.U(`$result`)
                                    return@settled
                                }
                                s71.U(`$result`)
                                return@reached
                            }
                            s71.U(`$result`)
                            return@animated
                        }
                        lockedState = this.`L$2` as ec5
                        lock = this.`L$3` as q04
                        s71.U(`$result`)
                    } else {
                        s71.U(`$result`)
                        val value = currentState.value
                        // An unchanged target skips the reset calls and goes straight to the lock;
                        // m receives the value read before the target is stored.
                        if (target != value) {
                            state.v()
                            state.B(0.0f)
                            transition.r(target)
                            transition.o(0L)
                            state.m(value)
                            currentState.value = target
                        }
                        // lock and state are saved before lock.a so label 1 can restore them as
                        // lock and lockedState.
                        lock = state.n
                        this.`L$3` = lock
                        this.`L$2` = state
                        this.LONG_LABEL = 1
                        if (lock.a(this) === suspended) {
                            return suspended
                        }
                        lockedState = state
                    }
                    // g is read between lock.a and b(null); the finally calls b(null) even if the
                    // read throws.
                    val current = try {
                        lockedState.g
                    } finally {
                        lock.b(null)
                    }
                    // If g already equals the target, both waits are skipped and control jumps to
                    // the f.value check.
                    if (target == current) {
                        return@reached
                    }
                    this.`L$3` = null
                    this.`L$2` = null
                    // Long.MIN_VALUE in p selects the a77.A(context).d path with M; any other p
                    // goes through s. Both outcomes are reduced to tl6.a or COROUTINE_SUSPENDED,
                    // and label 2 resumes at F.
                    this.LONG_LABEL = 2
                    var outcome: Any?
                    if (state.p == Long.MIN_VALUE) {
                        val frameCallback = state.M
                        outcome = a77.A(context).d(this, frameCallback)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    } else {
                        outcome = state.s(this)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Label 3 is set before F so a suspended F resumes at the f.value check.
                this.`L$3` = null
                this.LONG_LABEL = 3
                if (state.F(this) === suspended) {
                    return suspended
                }
            }
            // If f.value already matches the target, the body returns without the seek setup, y,
            // or the final m/B/j/E steps.
            if (state.f.value == target) {
                return unit
            }
            run seek@{
                // Seek setup runs only while fraction.j() is below 1.0f; at 1.0f or above, w is
                // left untouched and control goes straight to y.
                if (fraction.j() < 1.0f) {
                    var animation = state.w
                    val spec: yp6?
                    if (animation != null) {
                        // An existing animation whose b is null skips the whole setup and keeps w
                        // as it is.
                        if (null == animation.b) {
                            return@seek
                        }
                        spec = animation.b
                    } else {
                        spec = null
                    }
                    // With an existing animation, b is non-null at this point, so velocity comes
                    // from spec.s using a, e, Q and f (or P when f is null); with no animation,
                    // velocity keeps P.
                    if (spec != null) {
                        val playTime = animation!!.a
                        val start = animation.e
                        val previous = animation.f
                        velocity = spec.s(playTime, start, zeroVelocity, previous ?: velocity) as ps
                    } else if (animation != null && animation.a != 0L) {
                        val duration = animation.g
                        val seconds = (if (duration == Long.MIN_VALUE) state.i else duration) / 1E09f
                        if (!(seconds <= 0.0f)) {
                            velocity = ps(1.0f / seconds)
                        }
                    }
                    // A missing animation is created with ub5(), so w is non-null once this block
                    // finishes.
                    if (animation == null) {
                        animation = ub5()
                    }
                    val start = animation.e
                    // Clearing b means a later pass with this same animation takes the null-b exit
                    // above instead of setting it up again.
                    animation.b = null
                    animation.c = false
                    animation.d = fraction.j()
                    start.e(0, fraction.j())
                    val totalDuration = state.i
                    animation.g = totalDuration
                    animation.a = 0L
                    animation.f = velocity
                    // h is the remaining share of i: a fraction of 0.25 with i of 400 gives (1 -
                    // 0.25) * 400 = 300, which is passed to ep3.J.
                    animation.h = ep3.J((1.0 - fraction.j()) * totalDuration)
                    state.w = animation
                }
            }
            this.`L$3` = null
            this.`L$2` = null
            this.LONG_LABEL = 4
            // Label 4 is set first so a suspended y resumes at the final steps.
            if (state.y(this) === suspended) {
                return suspended
            }
        }
        // Final steps run on the label 4 resume as well; label 5 is set before E so that its
        // resume just returns tl6.a.
        state.m(target)
        state.B(0.0f)
        transition.j()
        this.`L$3` = null
        this.LONG_LABEL = 5
        if (state.E(this) === suspended) {
            return suspended
        }
        return unit
    }

    // Replaces the running entry, waits for the previous one's job, then runs the block.
    private fun `invokeSuspend$lambda-2`(`$result`: Any?): Any? {
        // Shared slot holding the entry that currently owns the run; separate invocations replace
        // and clear it concurrently.
        val current = this.`L$1` as AtomicReference<qg5?>
        val scope = this.`L$2` as w11?
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        var returned: Any? = null
        lateinit var entry: qg5
        lateinit var failure: Throwable
        // Both exits pass through the same compare-and-clear of current: finished returns the
        // block's value, failed rethrows its exception.
        run failed@{
            run finished@{
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            entry = this.`L$3` as qg5
                            try {
                                s71.U(`$result`)
                                returned = `$result`
                                return@finished
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        }
                        vg.o("call to 'resume' before 'invoke' with coroutine")
                        return returned
                    }
                    entry = this.`L$3` as qg5
                    s71.U(`$result`)
                } else {
                    s71.U(`$result`)
                    // The entry pairs o61.B of the scope's context with the outer nf2's result for
                    // the scope; getAndSet publishes it before any waiting, so a later call sees
                    // this entry as its predecessor.
                    entry = qg5(o61.B(scope!!.coroutineContext), (this.`this$0` as nf2).invoke(scope))
                    val previous = current.getAndSet(entry)
                    // Only a predecessor is waited on, by passing its a to o61.o; with no
                    // predecessor the block runs at once, and label 1 resumes straight into the
                    // block step.
                    if (previous != null) {
                        val job = previous.a
                        this.`L$2` = null
                        // L$2 is cleared and the entry kept in L$3, which is all the resumed
                        // branches need.
                        this.`L$3` = entry
                        this.LONG_LABEL = 1
                        if (o61.o(job, this) === suspended) {
                            return suspended
                        }
                    }
                }
                try {
                    val block = this.`L$0` as bg2
                    val argument = entry.b
                    this.`L$2` = null
                    this.`L$3` = entry
                    this.LONG_LABEL = 2
                    // The block receives the entry's b; on a label 2 resume its result is returned
                    // through the finished path.
                    returned = block.invoke(argument, this)
                    if (returned === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                    return@failed
                }
            }
            // Clears the slot only while it still holds this entry: if another call has installed
            // a newer entry, that entry is left in place, and the loop retries only when the
            // compare-and-set failed yet the slot still reads this entry.
            while (!current.compareAndSet(entry, null) && current.get() === entry) {
            }
            return returned
        }
        // Same conditional clear on failure, then the captured exception is rethrown.
        while (!current.compareAndSet(entry, null) && current.get() === entry) {
        }
        throw failure
    }

    // Emits the block's value each time it changes, disposing the observer on failure.
    private fun `invokeSuspend$lambda-3`(`$result`: Any?): Any? {
        val block = this.`L$0` as lf2
        val collector = this.`L$1` as b72
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var changes: vk0
        lateinit var observer: yk1
        lateinit var failure: Throwable
        // Labels: 1 resumes after the first emit and then waits for changes, 2 resumes after a
        // receive and recomputes, 3 resumes after a later emit and returns to waiting, like label
        // 1.
        run failed@{
            var last: Any? = null
            run received@{
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            last = this.`this$0`
                            changes = this.`L$2` as vk0
                            observer = this.`L$3` as yk1
                            try {
                                s71.U(`$result`)
                                return@received
                            } catch (e: Throwable) {
                                failure = e
                                return@failed
                            }
                        }
                        if (label != 3) {
                            vg.o("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    last = this.`this$0`
                    changes = this.`L$2` as vk0
                    observer = this.`L$3` as yk1
                    try {
                        s71.U(`$result`)
                    } catch (e: Throwable) {
                        failure = e
                        return@failed
                    }
                } else {
                    s71.U(`$result`)
                    // Each run gets a new yk1 with a fresh ul5 in a, plus its own changes from
                    // r88.b(1, null, null, 6); C is called with both and the block to produce each
                    // value.
                    observer = yk1()
                    observer.a = ul5()
                    changes = r88.b(1, null, null, 6)
                    try {
                        last = observer.C(changes, block)
                        this.`L$1` = collector
                        this.`L$3` = observer
                        this.`L$2` = changes
                        this.`this$0` = last
                        this.LONG_LABEL = 1
                        // The first value is emitted without comparison; later values are emitted
                        // only when they differ from last.
                        if (collector.emit(last, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                        return@failed
                    }
                }
                try {
                    this.`L$1` = collector
                    this.`L$3` = observer
                    this.`L$2` = changes
                    this.`this$0` = last
                    this.LONG_LABEL = 2
                    if (changes.receive(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                    return@failed
                }
            }
            try {
                do {
                    val latest = observer.C(changes, block)
                    // The comparison uses equals: with last 3, a latest of 3 is skipped and the
                    // loop waits again, while a latest of 4 is emitted and becomes last.
                    if (latest != last) {
                        this.`L$1` = collector
                        this.`L$3` = observer
                        this.`L$2` = changes
                        // latest is stored in `this$0` before the emit, so a label 3 resume
                        // restores it as last even though the assignment after the emit is
                        // skipped.
                        this.`this$0` = latest
                        this.LONG_LABEL = 3
                        if (collector.emit(latest, this) === suspended) {
                            break
                        }
                        last = latest
                    }
                    this.`L$1` = collector
                    this.`L$3` = observer
                    this.`L$2` = changes
                    this.`this$0` = last
                    this.LONG_LABEL = 2
                } while (changes.receive(this) !== suspended)
                // The loop only ends when receive suspends or emit breaks, and both cases return
                // COROUTINE_SUSPENDED; otherwise the body ends by throwing.
                return suspended
            } catch (e: Throwable) {
                failure = e
            }
        }
        // On failure, l is called with changes if a is set, then f is called on a and a is cleared
        // before the exception is rethrown; a null a first sends the dispose message to tk4.b.
        val registered = observer.a as ru0?
        if (registered != null) {
            registered.l(changes)
        }
        val disposed = observer.a as ru0?
        if (disposed == null) {
            tk4.b("Called dispose on a manager that has been disposed of")
        }
        disposed!!.f()
        observer.a = null
        throw failure
    }

    // Runs the block on the writable database under the helper's lock, logging exceptions.
    private fun `invokeSuspend$lambda-4`(`$result`: Any?): Any? {
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var lock: q04
        // done calls b(null) and returns tl6.a; failed logs the message first and then reaches
        // done. A Throwable that is not an Exception calls b(null) and is rethrown, so each exit
        // after lock.a calls b(null) once.
        run done@{
            lateinit var failure: Exception
            run failed@{
                val dbHelper: dramerex.jf2
                val block: bg2
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            lock = this.`L$3` as q04
                            try {
                                try {
                                    s71.U(`$result`)
                                    return@done
                                } catch (e: Exception) {
                                    failure = e
                                    return@failed
                                }
                            } catch (e: Throwable) {
                                lock.b(null)
                                throw e
                            }
                        }
                        vg.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dbHelper = this.`L$2` as dramerex.jf2
                    block = this.`L$0` as bg2
                    lock = this.`L$3` as q04
                    s71.U(`$result`)
                } else {
                    s71.U(`$result`)
                    dbHelper = this.`this$0` as dramerex.jf2
                    lock = dbHelper.e
                    block = this.`L$1` as bg2
                    // Block and helper are saved so label 1 can restore them after lock.a
                    // suspends.
                    this.`L$3` = lock
                    this.`L$0` = block
                    this.`L$2` = dbHelper
                    this.LONG_LABEL = 1
                    if (lock.a(this) === suspended) {
                        return suspended
                    }
                }
                try {
                    val writableDatabase: SQLiteDatabase = dbHelper.writableDatabase
                    this.`L$3` = lock
                    // L$0 and L$2 are cleared before the block runs; only the lock is needed to
                    // finish from label 2.
                    this.`L$0` = null
                    this.`L$2` = null
                    this.LONG_LABEL = 2
                    // The block receives writableDatabase; a suspension resumes at label 2, which
                    // finishes without running the block again.
                    if (block.invoke(writableDatabase, this) === suspended) {
                        return suspended
                    }
                    return@done
                } catch (e: Exception) {
                    failure = e
                } catch (e: Throwable) {
                    lock.b(null)
                    throw e
                }
            }
            try {
                dramerex.j21.a
                // Only the Exception's message is logged and nothing is rethrown, so the body
                // still returns tl6.a after b(null).
                dramerex.j21.a("Error interacting with offline buffered ping database: " + failure.message, null)
            } catch (e: Throwable) {
                lock.b(null)
                throw e
            }
        }
        val unit = tl6.a
        lock.b(null)
        return unit
    }

    // Waits the ad's delay, then reports its queue size and state.
    private fun `invokeSuspend$lambda-5`(`$result`: Any?): Any? {
        val unit = tl6.a
        val ad = this.`L$0` as dramerex.xw2
        var lock: q04 = ad.v
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var lockedAd: dramerex.xw2
        lateinit var flagRef: uu4
        lateinit var countRef: yu4
        // There are two lock sections: the first reads y, which goes to rx2.n after b(null); the
        // second reads H, D and w afterwards. Label 2 resumes at the second lock, label 3 at the
        // reads.
        run locked@{
            run delayed@{
                val delayedAd: dramerex.xw2
                val delayLock: o04
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                if (label == 4) {
                                    s71.U(`$result`)
                                    return unit
                                }
                                vg.o("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            lockedAd = this.`L$1` as dramerex.xw2
                            lock = this.`L$3` as q04
                            flagRef = this.`this$0` as uu4
                            countRef = this.`L$2` as yu4
                            s71.U(`$result`)
                            return@locked
                        }
                        s71.U(`$result`)
                        return@delayed
                    }
                    delayedAd = this.`this$0` as dramerex.xw2
                    delayLock = this.`L$2` as o04
                    s71.U(`$result`)
                } else {
                    s71.U(`$result`)
                    // Only lock and ad are kept for label 1, which restores them as delayLock and
                    // delayedAd.
                    this.`L$2` = lock
                    this.`this$0` = ad
                    this.LONG_LABEL = 1
                    if (lock.a(this) === suspended) {
                        return suspended
                    }
                    delayedAd = ad
                    delayLock = lock
                }
                // The finally calls b(null) before rx2.n, so the wait happens outside the first
                // section.
                val delay = try {
                    delayedAd.y
                } finally {
                    delayLock.b(null)
                }
                this.`L$2` = null
                this.`this$0` = null
                this.LONG_LABEL = 2
                if (rx2.n(delay, this) === suspended) {
                    return suspended
                }
            }
            // Fresh holders for the values read in the second section, saved with lock and ad so
            // label 3 can restore them.
            countRef = yu4()
            flagRef = uu4()
            this.`L$2` = countRef
            this.`this$0` = flagRef
            this.`L$3` = lock
            this.`L$1` = ad
            this.LONG_LABEL = 3
            if (lock.a(this) === suspended) {
                return suspended
            }
            lockedAd = ad
        }
        try {
            lockedAd.H.Z()
            countRef.a = lockedAd.D.size
            // flag is true only when w equals 3; count is the size of D at the moment of the read.
            flagRef.a = lockedAd.w == 3
        } finally {
            lock.b(null)
        }
        // Values are copied out after b(null), so ad.a runs outside the section.
        val count = countRef.a
        val flag = flagRef.a
        this.`L$2` = null
        this.`this$0` = null
        this.`L$3` = null
        this.`L$1` = null
        this.LONG_LABEL = 4
        // Label 4 is set before ad.a, but its result is not checked, and the body returns tl6.a
        // right after.
        ad.a(count, flag)
        if (unit !== suspended) {
            return unit
        }
        return suspended
    }

    // Runs the stored request for the key, then removes the key under the store's lock.
    private fun `invokeSuspend$lambda-6`(`$result`: Any?): Any? {
        val unit = tl6.a
        var key = this.`L$0` as String
        var store = this.`L$1` as dramerex.l74
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var lock: q04
        run locked@{
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        key = this.`this$0` as String
                        store = this.`L$2` as dramerex.l74
                        lock = this.`L$3` as q04
                        s71.U(`$result`)
                        return@locked
                    }
                    vg.o("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                s71.U(`$result`)
            } else {
                s71.U(`$result`)
                val component = store.c
                this.LONG_LABEL = 1
                // Builds dramerex.g7 from the key and passes it to a on the h81 from
                // component.a.get(); the result is reduced to tl6.a or COROUTINE_SUSPENDED, and a
                // label 1 resume goes on to the lock step.
                val outcome = (component.a.get() as h81).a(dramerex.g7(key, null, 1), this)
                if ((if (outcome !== suspended) unit else outcome) === suspended) {
                    return suspended
                }
            }
            // The key is removed only after the request step, and only between lock.a and b(null);
            // key, store and lock are saved for label 2.
            lock = store.h
            this.`L$3` = lock
            this.`L$2` = store
            this.`this$0` = key
            this.LONG_LABEL = 2
            if (lock.a(this) === suspended) {
                return suspended
            }
        }
        // dramerex.l74.k is read before store.a(key), both inside the try, so b(null) runs even if
        // either throws.
        try {
            dramerex.l74.k
            store.a(key)
        } finally {
            lock.b(null)
        }
        return unit
    }

    // Looks up the interstitial preload for the ad unit and shows it, or returns false.
    private fun `invokeSuspend$lambda-7`(`$result`: Any?): Any? {
        // The preload ID is a fixed string; it is also stored in L$1 and read back on the label 1
        // resume.
        var preloadId = "ca-app-pub-0000000000000000/0000000000"
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        val format: dramerex.ma3
        val manager: dramerex.vx2
        val lock: q04
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    s71.U(`$result`)
                    return `$result`
                }
                vg.o("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            preloadId = this.`L$1` as String
            format = this.`this$0` as dramerex.ma3
            manager = this.`L$2` as dramerex.vx2
            lock = this.`L$3` as q04
            s71.U(`$result`)
        } else {
            s71.U(`$result`)
            manager = this.`L$0` as dramerex.vx2
            lock = manager.r
            format = dramerex.ma3.INTERSTITIAL
            this.`L$3` = lock
            this.`L$2` = manager
            this.`this$0` = format
            this.`L$1` = "ca-app-pub-0000000000000000/0000000000"
            this.LONG_LABEL = 1
            if (lock.a(this) === suspended) {
                return suspended
            }
        }
        // The lookup runs between lock.a and b(null); a null map from manager.a(format) and a
        // missing key both give null.
        val ad = try {
            dramerex.vx2.J
            val map = manager.a(format)
            if (map != null) map.get(preloadId) as dramerex.xw2? else null
        } finally {
            lock.b(null)
        }
        // With no match, the message goes to j21.c and false is returned without suspending.
        if (ad == null) {
            dramerex.j21.a
            dramerex.j21.c("No preload found for preload ID ca-app-pub-0000000000000000/0000000000", null)
            return false
        }
        this.`L$3` = null
        this.`L$2` = null
        this.`this$0` = null
        this.`L$1` = null
        this.LONG_LABEL = 2
        // ad.v's result is returned as it is, and a label 2 resume returns the resumed result
        // unchanged.
        val outcome = ad.v(this)
        if (outcome !== suspended) {
            return outcome
        }
        return suspended
    }

    // Removes the interstitial preload for the ad unit and restarts preloading; false if none.
    private fun `invokeSuspend$lambda-8`(`$result`: Any?): Any? {
        var preloadId = "ca-app-pub-0000000000000000/0000000000"
        var format: dramerex.ma3 = dramerex.ma3.INTERSTITIAL
        var manager = this.`L$0` as dramerex.vx2
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        run removed@{
            val lockedManager: dramerex.vx2
            val lock: o04
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        if (label == 3) {
                            s71.U(`$result`)
                            return true
                        }
                        vg.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    manager = this.`L$3` as dramerex.vx2
                    s71.U(`$result`)
                    return@removed
                }
                preloadId = this.`L$1` as String
                format = this.`this$0` as dramerex.ma3
                lockedManager = this.`L$2` as dramerex.vx2
                lock = this.`L$3` as o04
                s71.U(`$result`)
            } else {
                s71.U(`$result`)
                // The flag lookup passes false as its default; `b$1` is called on the validator
                // only when it yields true, and before the lock is taken.
                if (manager.g.a("gads:preload_validator_start_or_stop_in_failed_to_load_callback_check:enabled",
                        false, dramerex.`is`.a) as Boolean) {
                    val validator = manager.p
                    validator.`b$1`()
                }
                val managerLock: q04 = manager.r
                lock = managerLock
                this.`L$3` = lock
                this.`L$2` = manager
                this.`this$0` = format
                this.`L$1` = "ca-app-pub-0000000000000000/0000000000"
                this.LONG_LABEL = 1
                if (managerLock.a(this) === suspended) {
                    return suspended
                }
                lockedManager = manager
            }
            val ad = try {
                dramerex.vx2.J
                val map = lockedManager.a(format)
                // remove reads and deletes the entry in one step under the lock, so a second call
                // for the same ID finds nothing and returns false.
                if (map != null) map.remove(preloadId) as dramerex.xw2? else null
            } finally {
                lock.b(null)
            }
            // With no entry, false is returned and neither B nor z runs.
            if (ad == null) {
                return false
            }
            // Only the manager is kept across ad.B, since label 2 needs nothing else to call
            // manager.z.
            this.`L$3` = manager
            this.`L$2` = null
            this.`this$0` = null
            this.`L$1` = null
            this.LONG_LABEL = 2
            if (ad.B(this) === suspended) {
                return suspended
            }
        }
        // true is returned when z completes at once, or from the label 3 resume.
        this.`L$3` = null
        this.LONG_LABEL = 3
        dramerex.vx2.J
        if (manager.z(this) !== suspended) {
            return true
        }
        return suspended
    }

    // Waits the configured delay after removal, then reports the ad's queue size and state.
    private fun `invokeSuspend$lambda-9`(`$result`: Any?): Any? {
        val unit = tl6.a
        val ad = this.`L$0` as dramerex.xw2
        val suspended: Any = x11.COROUTINE_SUSPENDED
        val label = this.LONG_LABEL.toInt()
        lateinit var lockedAd: dramerex.xw2
        lateinit var lock: q04
        lateinit var flagRef: uu4
        lateinit var countRef: yu4
        run locked@{
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        if (label == 3) {
                            s71.U(`$result`)
                            return unit
                        }
                        vg.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    lockedAd = this.`L$1` as dramerex.xw2
                    lock = this.`L$3` as q04
                    flagRef = this.`this$0` as uu4
                    countRef = this.`L$2` as yu4
                    s71.U(`$result`)
                    return@locked
                }
                s71.U(`$result`)
            } else {
                s71.U(`$result`)
                val flags: ru0 = ad.g
                ao1.b
                // The fallback passed to the flag lookup wraps the rl.N(10, SECONDS) value in ao1;
                // the a of whatever the lookup returns is what goes to rx2.n.
                val fallback = rl.N(10, eo1.SECONDS)
                val delay = (flags.a("gads:preload_delay_after_removal:seconds", ao1(fallback),
                        dramerex.`is`.`a$23`) as ao1).a
                this.LONG_LABEL = 1
                if (rx2.n(delay, this) === suspended) {
                    return suspended
                }
            }
            // Label 1 resumes here after the wait, to set up the read under ad.v.
            countRef = yu4()
            flagRef = uu4()
            lock = ad.v
            this.`L$2` = countRef
            this.`this$0` = flagRef
            this.`L$3` = lock
            this.`L$1` = ad
            this.LONG_LABEL = 2
            if (lock.a(this) === suspended) {
                return suspended
            }
            lockedAd = ad
        }
        try {
            // Calls Z on G where body 5 calls it on H; the count and flag reads are otherwise the
            // same.
            lockedAd.G.Z()
            countRef.a = lockedAd.D.size
            flagRef.a = lockedAd.w == 3
        } finally {
            lock.b(null)
        }
        val count = countRef.a
        val flag = flagRef.a
        this.`L$2` = null
        this.`this$0` = null
        this.`L$3` = null
        this.`L$1` = null
        this.LONG_LABEL = 3
        // As in body 5, the values are copied after b(null) and passed to ad.a, and its result is
        // not checked.
        ad.a(count, flag)
        if (unit !== suspended) {
            return unit
        }
        return suspended
    }
}
