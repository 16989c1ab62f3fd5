/*
 * Packs many unrelated suspend bodies into one continuation class, with the entry byte fixed at
 * construction choosing which body runs. A caller invokes an instance as a two-argument suspend
 * function: invoke asks create for a fresh copy holding the same captured values, then starts that
 * copy's invokeSuspend. Each body keeps its state in held, slot, captured and suspending, and held
 * often carries data across a suspension, such as the edited copy in entry 0 or the lock in entry
 * 15. On the first pass suspending is false and the body does its setup; it sets suspending to
 * true just before passing this to a suspend call. When the callee later resumes this,
 * invokeSuspend runs again and skips the setup, so a copy must go through invoke before any
 * resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.proto.UserSettings
import com.welvano.libtorrent.SmallTorrentStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda shared by several call sites; [entry] selects the body that runs. */
class MultiCaseSuspendLambda : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Chooses the invokeSuspend branch, and create passes it on unchanged to each copy it builds.
     */
    val entry: Byte
    /**
     * Copied unchanged into every instance that create builds, so it is the one value all entries
     * always carry across.
     */
    val captured: Any?
    var held: Any? = null
    /**
     * Set to true just before the suspension so a resume skips setup; entries 7 and 13 never
     * suspend and instead treat it as a flag passed in at construction.
     */
    var suspending: Boolean = false
    /**
     * Usually holds the argument passed to invoke, which create stores here, but entries 2, 8 to
     * 12 and 14 use it as a second captured value instead.
     */
    var slot: Any? = null

    /**
     * Builds only entry 13: the torrent list goes to held, the selection state to slot and the
     * pending flag state to captured.
     */
    constructor(flag: Boolean, torrents: List<*>?, selection: Any?, pending: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        entry = 13
        suspending = flag
        held = torrents
        slot = selection
        captured = pending
    }

    /**
     * Builds only entry 7; create sets slot to the coroutine scope afterwards.
     */
    constructor(source: Any?, flag: Boolean, handler: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        entry = 7
        held = source
        suspending = flag
        captured = handler
    }

    /**
     * Used for entries 1, 3, 4, 5, 6 and the fallback, whose slot is filled by create from the
     * invoke argument.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, entry: Byte) : super(2, completion) {
        this.entry = entry
        held = first
        captured = second
    }

    /**
     * Used for entries 2, 8 to 12 and 14; slot comes from the template, so for these entries
     * create drops the invoke argument.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, entry: Byte) : super(2, completion) {
        this.entry = entry
        held = first
        slot = second
        captured = third
    }

    /**
     * Used for entries 0 and 15; entry 0 gets the invoke argument as slot, while entry 15 ignores
     * it.
     */
    constructor(entry: Byte, completion: Continuation<Any?>?, value: Any?) : super(2, completion) {
        this.entry = entry
        captured = value
    }

    /**
     * Returns a new instance each time, so the template's fields are never changed by running a
     * body and one template can be invoked many times.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val captured = this.captured
        val created = when (entry.toInt()) {
            0 -> MultiCaseSuspendLambda(0.toByte(), continuation, captured).also { it.slot = value }
            1 -> MultiCaseSuspendLambda(held, captured, continuation, 1.toByte()).also { it.slot = value }
            2 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 2.toByte())
            3 -> MultiCaseSuspendLambda(held, captured, continuation, 3.toByte()).also { it.slot = value }
            4 -> MultiCaseSuspendLambda(held, captured, continuation, 4.toByte()).also { it.slot = value }
            5 -> MultiCaseSuspendLambda(held, captured, continuation, 5.toByte()).also { it.slot = value }
            6 -> MultiCaseSuspendLambda(held, captured, continuation, 6.toByte()).also { it.slot = value }
            7 -> MultiCaseSuspendLambda(held, suspending, captured, continuation).also { it.slot = value }
            8 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 8.toByte())
            9 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 9.toByte())
            10 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 10.toByte())
            11 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 11.toByte())
            12 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 12.toByte())
            13 -> MultiCaseSuspendLambda(suspending, held as List<*>?, slot, captured, continuation)
            14 -> MultiCaseSuspendLambda(held, slot, captured, continuation, 14.toByte())
            15 -> MultiCaseSuspendLambda(15.toByte(), continuation, captured)
            else -> MultiCaseSuspendLambda(held, captured, continuation, 16.toByte()).also { it.slot = value }
        }
        return created as Continuation<Unit>
    }

    /**
     * For entries 7 and 13 the caller always gets Unit; every other entry returns what
     * invokeSuspend returns, which may be COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return when (entry.toInt()) {
            7, 13 -> {
                (create(p1, p2) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> (create(p1, p2) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val captured = this.captured
        return when (entry.toInt()) {
            // Runs an editor on a mutable copy of the preference map and returns that copy.
            0 -> {
                val outcome: Any?
                if (suspending) {
                    if (suspending) {
                        // On resume the copy saved in held before suspending becomes the result.
                        outcome = held as PreferenceMap?
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val preferences = slot as PreferenceMap
                    // The editor works on a mutable copy, which is what this step returns.
                    val copy = PreferenceMap(LinkedHashMap(preferences.asMap()), false)
                    // Dropping the original frees it while suspended; held keeps the copy so the
                    // resume path can still return it.
                    slot = null
                    held = copy
                    suspending = true
                    val edited = (captured as PreferenceEditor).invoke(copy, this)
                    // If the editor finishes without suspending, the copy is returned at once.
                    outcome = if (edited !== COROUTINE_SUSPENDED) copy else COROUTINE_SUSPENDED
                }
                outcome
            }
            // Hands the scope and captured value to a callback that receives this as its
            // continuation.
            1 -> {
                val scope = slot
                // Starting from COROUTINE_SUSPENDED means the first pass always reports suspension
                // whatever the callback returns; the Unit result comes only from a later resume.
                var outcome: Any? = COROUTINE_SUSPENDED
                if (suspending) {
                    if (suspending) {
                        result.getOrThrow()
                        outcome = Unit
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val callback = held as ScopeCallback
                    slot = null
                    suspending = true
                    callback.invoke(scope, captured, this)
                }
                outcome
            }
            // Moves a target to the centre of an area whose size lives in captured and whose
            // offset comes from the slot state combined with the target's own offset.
            2 -> {
                val sizeState = captured as MutableState<*>
                val target = held as PositionedTarget
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val offset = PackedOffset.combine(
                        ((slot as MutableState<*>).value as PackedOffset).packedValue,
                        (target.offsetProvider.invoke() as PackedOffset).packedValue
                    )
                    val x = PackedOffset.xOf(offset)
                    // The packed size holds the width in its high 32 bits and the height in its
                    // low 32 bits; for example, a 200 by 100 size with a combined offset of (10,
                    // 20) yields the position (110, 70).
                    val centerX = ((sizeState.value as PackedSize).packedValue shr 32).toInt() / 2.0f + x
                    val y = PackedOffset.yOf(offset)
                    val position = OffsetPacking.pack(centerX, ((sizeState.value as PackedSize).packedValue and 0xffffffffL).toInt() / 2.0f + y)
                    val controller = target.controller
                    val key = target.key
                    suspending = true
                    // moveTo gets this as its continuation, so a later resume lands in the
                    // suspending branch and returns Unit.
                    if (controller.moveTo(key, position, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Runs the captured block and completes the held deferred with the block's value or
            // its failure.
            3 -> {
                val target: DeferredResultBase?
                var outcome: Result<Any?>
                if (!suspending) {
                    result.getOrThrow()
                    val scope = slot
                    val deferred = held as DeferredResult?
                    val block = captured as Function2<Any?, Any?, Any?>
                    try {
                        // The deferred is moved into slot because the resume path reads its target
                        // from there.
                        slot = deferred
                        suspending = true
                        val value = block.invoke(scope, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        outcome = Result.success(value)
                    } catch (e: Throwable) {
                        // A failure thrown by the block, or delivered later on resume, completes
                        // the deferred exceptionally and does not leave this method.
                        outcome = Result.failure(e)
                    }
                    target = deferred
                } else {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = slot as DeferredResultBase?
                    outcome = try {
                        Result.success(result.getOrThrow())
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                val exception = outcome.exceptionOrNull()
                val deferred = target as DeferredResult
                if (exception == null) {
                    deferred.complete(outcome.getOrNull())
                } else {
                    deferred.completeExceptionally(exception)
                }
                Unit
            }
            // Wraps the scope and captured value in a ScopeAdapter and runs the held block with
            // it.
            4 -> {
                val scope = slot
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = held as ScopeBlock
                    val adapter = ScopeAdapter(scope, captured, 0.toByte())
                    slot = null
                    suspending = true
                    if (block.invoke(adapter, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Runs the captured block on the host's scope after storing the invoke argument as the
            // host's active context.
            5 -> {
                val context = slot as ScopeContext?
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val host = held as ScopeHost
                    // The context is assigned before the block starts, so the host already holds
                    // it while the block runs.
                    host.activeContext = context
                    val block = captured as Function2<Any?, Any?, Any?>
                    val scope = host.scope
                    slot = null
                    suspending = true
                    if (block.invoke(scope, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Collects a flow read from the held state into a collector built from captured and
            // the scope, and suspends for as long as that collection runs.
            6 -> {
                val scope = slot
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = FlowFactory.fromState(StateValueReader(held, 15.toByte()))
                    val collector = ValueCollector(captured, scope, 7.toByte())
                    slot = null
                    suspending = true
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Starts a LaunchedTask in the given scope and returns without waiting for it, so this
            // entry never suspends.
            7 -> {
                val scope = slot
                result.getOrThrow()
                CoroutineBuilders.launch(scope, null, LaunchedTask(held, scope, suspending, captured, null), 3)
                Unit
            }
            // Collects a flow read from held into a SourceCollector; entry 14 has the same shape
            // and differs only in the bytes passed to the reader and collector.
            8 -> {
                val source = held
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = FlowFactory.fromState(SourceReader(source, 3.toByte()))
                    val collector = SourceCollector(source, slot, captured, 5.toByte())
                    suspending = true
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Continues the held TimedStep with a fresh TimedStep that has this as its completion,
            // passing it the event and the captured event time.
            9 -> {
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val step = held as TimedStep
                    val event = slot
                    val time = (captured as TimedEvent).time
                    suspending = true
                    val nextStep = TimedStep(step.scope, step.state, step.tracker, this)
                    nextStep.event = event
                    nextStep.timestamp = time
                    // The new step is driven directly; when it finishes after suspending, it
                    // resumes this.
                    if (nextStep.invokeSuspend(Result.success(Unit)) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Adds a torrent from the bytes in slot under the captured name, and returns the
            // service's result either at once or on resume.
            10 -> {
                var outcome: Any?
                if (suspending) {
                    if (suspending) {
                        outcome = result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.getOrThrow()
                    val service = held as TorrentDownloaderService
                    val bytes = slot as ByteArray?
                    val name = captured as String?
                    suspending = true
                    outcome = TorrentDownloaderService.addTorrentFromBytes(service, bytes, name, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                outcome
            }
            // Stores seeding limits for a torrent through the DAO and then applies the service's
            // seeding limits.
            11 -> {
                val service = held as TorrentDownloaderService
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dao = service.torrentDao
                    val hash = slot as String?
                    val limits = captured as UserSettings.TorrentSettings.SeedingLimits?
                    suspending = true
                    val database = dao.database
                    val outcome = DatabaseCalls.runSuspending(this, DaoCall(dao, limits, hash, 4.toByte()), database, false, true)
                    if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs only after the database call has finished, whether at once or on resume; a
                // failure delivered to result throws first and skips it.
                service.applySeedingLimits()
                Unit
            }
            // Updates a torrent's stored state code; failures are logged under the service's tag
            // and not thrown.
            12 -> {
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Catches Exception only, so an Error delivered on resume still propagates.
                    try {
                        result.getOrThrow()
                    } catch (e: Exception) {
                        Log.e("TorrentDownloaderService", e.message)
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val dao = (held as TorrentDownloaderService).torrentDao
                        val hash = slot as String?
                        val state = (captured as TorrentStateCode).value
                        suspending = true
                        if (dao.updateState(hash, state, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Exception) {
                        Log.e("TorrentDownloaderService", e.message)
                    }
                }
                Unit
            }
            // Clears the selection and the pending flag when the selected torrents that match line
            // up with the current list.
            13 -> {
                result.getOrThrow()
                val selectionState = slot as MutableState<Any?>
                val value = selectionState.value as List<SmallTorrentStatus>?
                val pendingState = captured as MutableState<Any?>
                // Acts only while the pending flag is true, the constructor flag is false and a
                // selection exists.
                if (pendingState.value as Boolean && !suspending && value != null) {
                    val torrents = held as List<SmallTorrentStatus>
                    val selectedHashes = value.mapTo(HashSet()) { it.hash }
                    val matching = torrents.filter { TorrentStatusPredicates.test(it) && selectedHashes.contains(it.hash) }
                    val matchingHashes = matching.map { it.hash }
                    val matchingSet = matchingHashes.toHashSet()
                    // The selection's hashes are filtered to those found among the matching
                    // torrents, keeping selection order.
                    val orderedHashes = value.map { it.hash }.filter { matchingSet.contains(it) }
                    // Clears the selection once every selected torrent shows up, in the same order.
                    if (matchingHashes == orderedHashes) {
                        selectionState.value = null
                        pendingState.value = false
                    }
                }
                Unit
            }
            14 -> {
                val source = held
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = FlowFactory.fromState(SourceReader(source, 4.toByte()))
                    val collector = SourceCollector(source, slot, captured, 7.toByte())
                    suspending = true
                    if (flow.collect(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Reports the HASHING state, takes the task's lock, then passes the task's current
            // result to any waiting continuation.
            15 -> {
                var task = captured
                val lock: AsyncLock
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    task = slot
                    lock = held as AsyncLock
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scanTask = task as ScanTask
                    val listener = scanTask.listener
                    listener?.onStateChanged(scanTask, ScanPool.HASHING, scanTask.stateData)
                    lock = scanTask.lock
                    // The lock and the task are stored in held and slot because the resume path
                    // reads them back from there.
                    held = lock
                    slot = task
                    suspending = true
                    if (lock.lock(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs only once the lock is held, whether it was free or the lock resumed this
                // later.
                try {
                    val scanTask = task as ScanTask
                    scanTask.lastResult = scanTask.resultState.value
                    val pending = scanTask.pendingContinuation
                    pending?.resumeWith(scanTask.resultState.value)
                    // Clearing the field after the resume means a later pass finds null and
                    // resumes nothing.
                    scanTask.pendingContinuation = null
                } finally {
                    // The finally releases the lock even if the waiting continuation throws.
                    lock.unlock(null)
                }
                Unit
            }
            else -> {
                // Registers a channel callback with the host's registry for the captured Context,
                // then waits in awaitClose.
                val host = held as CallbackHost
                if (suspending) {
                    if (!suspending) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val channel = slot as CallbackChannel?
                    val callback = ChannelCallback(channel, 3.toByte())
                    (host.registry as CallbackRegistry).register(captured as Context, RegistrationOptions(2.toByte()), callback)
                    // This block, built from the host and the callback, is what awaitClose
                    // receives, and it pairs the callback with its host for removal.
                    val unregister = UnregisterBlock(host, callback, 28.toByte())
                    suspending = true
                    if (CoroutineBuilders.awaitClose(channel, unregister, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
        }
    }
}
