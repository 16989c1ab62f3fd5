/*
 * Packs many small suspendable blocks into one class: the kind byte picks which body invokeSuspend
 * runs, and target and argument hold that body's captured inputs. A caller invokes an instance
 * with a receiver value and a continuation. invoke asks create for a fresh instance with the same
 * kind and inputs, then starts it through invokeSuspend. Most bodies have two steps: on the first
 * run flag is false, so they set it and make one suspending call, returning the suspended marker
 * if that call suspends; when resumed with flag true they only rethrow a failed result and finish.
 * Kinds 2, 5 and 10 do not suspend, kinds 4 and 27 turn caught errors into state updates or log
 * lines, and kind 7 loops once per frame until its scope ends.
 */
package unnamed

import android.app.Activity
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.welvano.flud.ActivityTorrentStatus
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.libtorrent.TorrentDetails
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Objects

/**
 * Suspend block shared by several call sites; [kind] selects the body that runs.
 * [flag] marks a resumed call, except for kinds 2, 5 and 10 where it carries a captured value.
 */
class ResumableTaskSlot : SuspendTask, TwoArgInvokable {
    /**
     * Fixed at construction and copied by create into every fresh instance, so a template and the
     * instances built from it always run the same body; create sends any value outside 0..28 to
     * kind 29, which invokeSuspend handles in its else branch.
     */
    val kind: Byte
    /**
     * The body's second captured input, cast to a different type by each kind. It never changes
     * after construction, unlike target, which create may fill from invoke's value and which kinds
     * 6, 7, 22 and 24 reassign while running.
     */
    val argument: Any?
    var target: Any? = null
    /**
     * In the suspending kinds this starts false in every instance create builds and is set true
     * just before the suspending call, so a resumed call takes the finishing branch instead of
     * repeating the work; kinds 2, 5 and 10 read it as a captured Boolean.
     */
    var flag: Boolean = false

    /**
     * Used by create for kinds 5 and 10, which carry a view model as target, a filter as argument
     * and the on/off value in flag.
     */
    constructor(viewModel: FilterViewModel, filter: TorrentFilter, enabled: Boolean, completion: TaskContinuation?, taskKind: Byte) : super(2, completion) {
        this.kind = taskKind
        this.target = viewModel
        this.argument = filter
        this.flag = enabled
    }

    /**
     * Leaves target null; create uses this form for kinds 6, 7, 13, 14, 22 and 24 and then stores
     * invoke's first argument in target.
     */
    constructor(taskKind: Byte, completion: TaskContinuation?, arg: Any?) : super(2, completion) {
        this.kind = taskKind
        this.argument = arg
    }

    /**
     * Always builds kind 21, keeping the connection owner as target and the action to run as
     * argument.
     */
    constructor(completion: TaskContinuation?, action: SuspendAction, owner: ConnectionOwner) : super(2, completion) {
        this.kind = 21
        this.target = owner
        this.argument = action
    }

    /**
     * Always builds kind 23, with the store as target and the init state as argument.
     */
    constructor(store: StoreImpl, params: InitParams?, state: InitState, completion: TaskContinuation?) : super(2, completion) {
        this.kind = 23
        this.target = store
        this.argument = state
    }

    /**
     * General form for the kinds whose target and argument are both captured up front, so create
     * just copies them across.
     */
    constructor(service: Any?, arg: Any?, completion: TaskContinuation?, taskKind: Byte) : super(2, completion) {
        this.kind = taskKind
        this.target = service
        this.argument = arg
    }

    /**
     * Always builds kind 2; target stays null here and create later fills it with the service
     * passed to invoke.
     */
    constructor(isAdd: Boolean, activity: ActivityTorrentStatus, completion: TaskContinuation?) : super(2, completion) {
        this.kind = 2
        this.flag = isAdd
        this.argument = activity
    }

    /**
     * Builds the instance that actually runs. value is invoke's first argument and is kept only by
     * kinds 2, 6, 7, 13, 14, 22 and 24; every other kind reuses this object's own target. flag is
     * copied only for kinds 2, 5 and 10, so each suspending kind starts with flag false.
     */
    override fun create(value: Any?, completion: TaskContinuation?): TaskContinuation {
        val kind = this.kind
        val argument = this.argument
        // Each branch keeps the same kind number, so the new instance runs the same body as this
        // one.
        return when (kind.toInt()) {
            0 -> ResumableTaskSlot(target, argument, completion, 0)
            1 -> ResumableTaskSlot(target, argument, completion, 1)
            // Kind 2 carries the removal choice in flag and the activity in argument; the service
            // arrives as value.
            2 -> {
                val slot = ResumableTaskSlot(flag, argument as ActivityTorrentStatus, completion)
                slot.target = value
                slot
            }
            3 -> ResumableTaskSlot(target, argument, completion, 3)
            4 -> ResumableTaskSlot(target, argument, completion, 4)
            5 -> ResumableTaskSlot(target as FilterViewModel, argument as TorrentFilter, flag, completion, 5)
            // Kinds 6, 7, 13, 14, 22 and 24 share this shape: keep argument and take target from
            // the receiver passed to invoke.
            6 -> {
                val slot = ResumableTaskSlot(6, completion, argument)
                slot.target = value
                slot
            }
            7 -> {
                val slot = ResumableTaskSlot(7, completion, argument)
                slot.target = value
                slot
            }
            8 -> ResumableTaskSlot(target, argument, completion, 8)
            9 -> ResumableTaskSlot(target, argument, completion, 9)
            10 -> ResumableTaskSlot(target as FilterViewModel, argument as TorrentFilter, flag, completion, 10)
            11 -> ResumableTaskSlot(target, argument, completion, 11)
            12 -> ResumableTaskSlot(target, argument, completion, 12)
            13 -> {
                val slot = ResumableTaskSlot(13, completion, argument)
                slot.target = value
                slot
            }
            14 -> {
                val slot = ResumableTaskSlot(14, completion, argument)
                slot.target = value
                slot
            }
            15 -> ResumableTaskSlot(target, argument, completion, 15)
            16 -> ResumableTaskSlot(target, argument, completion, 16)
            17 -> ResumableTaskSlot(target, argument, completion, 17)
            18 -> ResumableTaskSlot(target, argument, completion, 18)
            19 -> ResumableTaskSlot(target, argument, completion, 19)
            20 -> ResumableTaskSlot(target, argument, completion, 20)
            21 -> {
                val owner = target as ConnectionOwner
                ResumableTaskSlot(completion, argument as SuspendAction, owner)
            }
            22 -> {
                val slot = ResumableTaskSlot(22, completion, argument)
                slot.target = value
                slot
            }
            // The params value is not carried over; kind 23 rebuilds with null in that position.
            23 -> ResumableTaskSlot(target as StoreImpl, null, argument as InitState, completion)
            24 -> {
                val slot = ResumableTaskSlot(24, completion, argument)
                slot.target = value
                slot
            }
            25 -> ResumableTaskSlot(target, argument, completion, 25)
            26 -> ResumableTaskSlot(target, argument, completion, 26)
            27 -> ResumableTaskSlot(target, argument, completion, 27)
            28 -> ResumableTaskSlot(target, argument, completion, 28)
            else -> ResumableTaskSlot(target, argument, completion, 29)
        }
    }

    /**
     * p1 is the receiver and p2 the continuation. Each call builds a fresh instance through
     * create, so this object stays unstarted and can be invoked again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val done = UnitValue.INSTANCE
        when (kind.toInt()) {
            // These three bodies finish in a single pass without suspending, so the Unit value is
            // returned directly.
            2, 5, 10 -> {
                (create(p1, p2 as TaskContinuation) as ResumableTaskSlot).invokeSuspend(done)
                return done
            }
            6 -> {
                (create(p1, p2 as TaskContinuation) as ResumableTaskSlot).invokeSuspend(done)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as TaskContinuation) as ResumableTaskSlot).invokeSuspend(done)
        }
    }

    /**
     * Entry point for both the first run and every resumption: result is Unit when invoke starts
     * the body, and the resumed value or failure when a suspended call completes. Returns the
     * suspended marker while waiting, otherwise the body's result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Unit by default; bodies swap it for the suspended marker when their call suspends.
        var done: Any? = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val argument = this.argument
        when (kind.toInt()) {
            // Kind 0 sends an EnterEvent to the EventSink held in target; kind 1 below does the
            // same with an ExitEvent.
            0 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    // The failure check comes first, so a failure passed in at start is rethrown
                    // before any event is sent.
                    CoroutineSupport.throwOnFailure(result)
                    val sink = target as EventSink
                    val event = argument as EnterEvent
                    // Set before send so that, if send suspends and later resumes this object, the
                    // started branch runs and the event is not sent a second time.
                    flag = true
                    if (sink.send(event, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            1 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val sink = target as EventSink
                    val event = argument as ExitEvent
                    flag = true
                    if (sink.send(event, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 2 runs in one pass: remove the torrent through the service, confirm with a long
            // toast, then close the activity.
            2 -> {
                val service = target as TorrentDownloaderService
                CoroutineSupport.throwOnFailure(result)
                // flag holds the Boolean captured when this slot was built and is passed through
                // to removeTorrent unchanged.
                service.removeTorrent(flag)
                val activity: Activity = argument as ActivityTorrentStatus
                Toast.makeText(activity, R.string.torrent_remove_success, 1).show()
                // Result code 1 is set before finish so the activity that started this one
                // receives it when it closes.
                activity.setResult(1)
                activity.finish()
                return done
            }
            // Kind 3 scrolls the pager to the page whose index equals the tab's category ordinal;
            // a category at ordinal 2 scrolls to page 2.
            3 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val pager = target as PagerController
                    val index = (argument as TabEntry).category.ordinal
                    flag = true
                    if (PagerScrolling.scrollToPage(pager, index, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 4 loads the torrent at uri on the IO dispatcher through a ViewModelBlock and
            // maps load errors to error states on the view model's loadState.
            4 -> {
                val uri = target as Uri
                val viewModel = argument as AddTorrentViewModel
                val loadState = viewModel.loadState
                val started = flag
                val error: Throwable
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption a failure from the IO block arrives in result; throwOnFailure
                    // rethrows it into the catch, so errors from both paths go through the same
                    // mapping below.
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        return done
                    } catch (e: Throwable) {
                        error = e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    Objects.toString(uri)
                    try {
                        DispatcherRegistry.defaultDispatcher
                        val io = IoDispatcher.INSTANCE
                        val block = ViewModelBlock(viewModel, uri, null, 2)
                        // Marked started before the switch, so when runInContext suspends, the
                        // resumed call goes to the branch above.
                        flag = true
                        // runInContext runs the block on the IO dispatcher; an exception it throws
                        // before suspending is caught right below.
                        if (ContextSwitching.runInContext(io, block, this) == suspended) {
                            done = suspended
                        }
                        return done
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // FileNotFoundException, IllegalStateException, IllegalArgumentException and
                // IOException all become INVALID_TORRENT_FILE; SecurityException becomes UNKNOWN
                // with a log line; OutOfMemoryError becomes FILE_TOO_BIG; any other error is
                // rethrown.
                if (error !is FileNotFoundException && error !is IllegalStateException
                    && error !is IllegalArgumentException && error !is IOException) {
                    if (error is SecurityException) {
                        Log.e("AddTorrentViewModel", "Intent was reopened for some reason")
                        // Compare-and-set loop: rereads the current value and retries until the
                        // swap succeeds, so a concurrent writer cannot keep its value over this
                        // error state.
                        do {
                            val current = loadState.getValue()
                        } while (!loadState.compareAndSet(current, ErrorState(LoadError.UNKNOWN)))
                    } else {
                        // Anything not listed, apart from OutOfMemoryError, escapes the body and
                        // fails the coroutine.
                        if (error !is OutOfMemoryError) {
                            throw error
                        }
                        do {
                            val current = loadState.getValue()
                        } while (!loadState.compareAndSet(current, ErrorState(LoadError.FILE_TOO_BIG)))
                    }
                } else {
                    do {
                        val current = loadState.getValue()
                    } while (!loadState.compareAndSet(current, ErrorState(LoadError.INVALID_TORRENT_FILE)))
                }
                return done
            }
            // Kind 5 switches one filter to the captured flag value in the view model's filters
            // map, copying every other entry as it is.
            5 -> {
                CoroutineSupport.throwOnFailure(result)
                val viewModel = target as AddTorrentViewModel
                val filters = viewModel.filters
                val filter = argument as TorrentFilter
                val enabled = flag
                // Rebuilt and retried until compareAndSet succeeds, so a change made meanwhile is
                // read again instead of overwritten; a null map stays null.
                do {
                    val current = filters.getValue()
                    val latest = viewModel.filters.getValue() as Map<*, *>?
                    val updated: Map<Any?, Boolean>?
                    if (latest != null) {
                        // Only keys already present are copied, so a filter missing from the map
                        // is not added. Example: {A=true, B=false} with filter B and flag true
                        // gives {A=true, B=true}.
                        val map = LinkedHashMap<Any?, Boolean>(MapSizing.capacityFor(latest.size))
                        for (entry in latest.entries) {
                            // Keys are compared by identity, which for enum constants matches
                            // equality.
                            map[entry.key] = if (entry.key === filter) enabled else (entry.value as Boolean)
                        }
                        updated = map
                    } else {
                        updated = null
                    }
                } while (!filters.compareAndSet(current, updated))
                return done
            }
            // Kind 6 registers a listener and then waits until the coroutine is cancelled; it has
            // no normal result.
            6 -> {
                val channel = target as ProducerChannel
                val started = flag
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val bridge = argument as ListenerBridge
                    target = channel
                    flag = true
                    // The waiter wraps this coroutine's intercepted continuation, so resuming the
                    // waiter resumes this block.
                    val waiter = CancellableWaiter(1, ContinuationSupport.intercepted(this))
                    waiter.initCancellability()
                    val slot = bridge.slot
                    val listener = slot.listener
                    // The listener is activated and published through slot.current before the
                    // cancellation handler is attached.
                    listener.activate()
                    val registered = RegisteredListener(slot, listener)
                    slot.current.set(registered)
                    // On cancellation CancelRegistration receives the channel and the bridge to
                    // undo the registration.
                    waiter.invokeOnCancellation(CancelRegistration(channel, bridge, 0))
                    if (waiter.getResult() == suspended) {
                        return suspended
                    }
                }
                // Reached only when the wait ends without suspending or after a resumption;
                // throwNothingValue throws, so this body never returns a value normally.
                NothingSupport.throwNothingValue()
                return null
            }
            // Kind 7 keeps the popup aligned with its anchor: once per frame it compares the
            // stored screen position with the anchor's current one and repositions the popup if
            // they differ.
            7 -> {
                val scope = target as TaskScope
                val started = flag
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A resumption means a frame has just run, so the position check that follows
                    // each frame in the loop is done here before waiting again.
                    CoroutineSupport.throwOnFailure(result)
                    val popup = argument as PopupWindowView
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow()) {
                        val x = location[0]
                        val y = location[1]
                        // getLocationOnScreen writes into the same array, so after this call the
                        // array holds the anchor's new position, which becomes the baseline for
                        // the next frame.
                        popup.anchor.getLocationOnScreen(location)
                        if (x != location[0] || y != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                }
                // Loops until the scope is no longer active; done stays Unit then, and the body
                // ends normally.
                while (ScopeSupport.isActive(scope)) {
                    val frameBlock = FrameBlock(12)
                    target = scope
                    flag = true
                    // Uses the frame clock from the coroutine context when there is one, otherwise
                    // one obtained for the context through FrameClocks.
                    val clock = getContext().get(FrameClockKeys.CLOCK) as FrameClock?
                    val frameResult: Any?
                    if (clock == null) {
                        frameResult = FrameClocks.forContext(getContext()).withFrame(this, frameBlock)
                    } else {
                        frameResult = clock.nextFrame(FrameBlockWrapper(2, null, frameBlock), this)
                    }
                    // On suspension the loop exits and returns the marker; the resumed call goes
                    // to the started branch and comes back into this loop.
                    if (frameResult == suspended) {
                        done = suspended
                        break
                    }
                    val popup = argument as PopupWindowView
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow()) {
                        val x = location[0]
                        val y = location[1]
                        popup.anchor.getLocationOnScreen(location)
                        // Example: stored (100, 200), anchor now at (100, 240); y differs, so
                        // updatePosition runs. Equal coordinates skip straight to the next frame.
                        if (x == location[0] && y == location[1]) {
                            continue
                        }
                        popup.updatePosition()
                    }
                }
                return done
            }
            // Kind 8 emits the ValueEvent to the ValueSink and finishes when the emit does.
            8 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val sink = target as ValueSink
                    val event = argument as ValueEvent
                    flag = true
                    if (sink.emit(event, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 9 returns the handler's own result, not Unit, so whatever handle returns
            // without suspending becomes this block's result.
            9 -> {
                var outcome = result
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val handler = (target as HandlerOwner).handler
                    val message = argument as HandlerMessage
                    flag = true
                    outcome = handler.handle(message, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 10 turns a filter on or off in the torrent list's filters map, and turning one
            // on also switches off its paired filter.
            10 -> {
                val filter = argument as TorrentFilter
                CoroutineSupport.throwOnFailure(result)
                val viewModel = target as TorrentListViewModel
                val currentFilters = viewModel.filters.getValue() as Map<*, *>?
                if (currentFilters != null && currentFilters.containsKey(filter)) {
                    val filters = viewModel.filters
                    val enabled = flag
                    // Same compare-and-set retry as kind 5, so a concurrent update is reread and
                    // reapplied rather than lost.
                    do {
                        val current = filters.getValue()
                        val previous = current as Map<*, *>?
                        val updated: Map<Any?, Boolean>?
                        if (previous != null) {
                            val map = LinkedHashMap<Any?, Boolean>(MapSizing.capacityFor(previous.size))
                            for (entry in previous.entries) {
                                val key = entry.key
                                val value: Boolean
                                // The chosen filter always takes the captured value; the branches
                                // below decide every other entry.
                                if (entry.key === filter) {
                                    value = enabled
                                } else if (enabled) {
                                    // Turning one filter on clears its opposite
                                    val ordinal = filter.ordinal
                                    // Filter at ordinal 0 switches NOT_FINISHED off, filter at
                                    // ordinal 1 switches FINISHED off, other ordinals change
                                    // nothing else. Example: turning on the ordinal-0 filter in
                                    // {it=false, NOT_FINISHED=true, X=true} gives {it=true,
                                    // NOT_FINISHED=false, X=true}.
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            value = entry.value as Boolean
                                        } else if (entry.key !== TorrentFilter.FINISHED) {
                                            value = entry.value as Boolean
                                        } else {
                                            value = false
                                        }
                                    } else if (entry.key !== TorrentFilter.NOT_FINISHED) {
                                        value = entry.value as Boolean
                                    } else {
                                        value = false
                                    }
                                } else if (entry.key !== filter) {
                                    // When switching off, every other entry keeps its value.
                                    value = entry.value as Boolean
                                } else {
                                    value = false
                                }
                                map[key] = value
                            }
                            updated = map
                        } else {
                            updated = null
                        }
                    } while (!filters.compareAndSet(current, updated))
                }
                return done
            }
            // Kind 11 collects the EventSource into a BoundsCollector built around the captured
            // bounds.
            11 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = target as EventSource
                    val bounds = argument as BoundsRect
                    val collector = BoundsCollector(bounds, 24)
                    flag = true
                    if (CoroutineSupport.collectInto(source, collector, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 12 collects the StateSource into the captured StateCollector.
            12 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = target as StateSource
                    val collector = argument as StateCollector
                    flag = true
                    if (CoroutineSupport.collectInto(source, collector, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 13 runs the InputHandler with the InputScope received from invoke as its
            // receiver.
            13 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = target as InputScope
                    val handler = argument as InputHandler
                    flag = true
                    if (handler.handle(scope, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 14 runs the MoveHandler with the MoveScope received from invoke as its
            // receiver.
            14 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = target as MoveScope
                    val handler = argument as MoveHandler
                    flag = true
                    if (handler.handle(scope, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 15 collects the SharedSource into the captured collector; the block ends when
            // that collect returns.
            15 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val source = target as SharedSource
                    val collector = argument as SharedCollector
                    flag = true
                    if (source.collect(collector, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 16 runs the animation runner on the captured target.
            16 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val runner = target as AnimationRunner
                    val animationTarget = argument as AnimationTarget
                    flag = true
                    if (runner.run(animationTarget, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 17 animates the dismiss offset back to zero, then hides the controller and runs
            // the captured Runnable.
            17 -> {
                val controller = target as DismissController
                val started = flag
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineSupport.throwOnFailure(result)
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val animator = controller.offsetState
                    flag = true
                    // animateBy moves the offset by minus its current value, so it ends at zero;
                    // an offset of 35 animates by -35.
                    val animated = animator.animateBy(0.0f - animator.offset, this)
                    if ((if (animated != suspended) done else animated) == suspended) {
                        return suspended
                    }
                }
                // Runs after the animation, either right away when animateBy did not suspend or on
                // resumption, so the Runnable always sees the offset already at zero.
                controller.visibility.visible.setValue(false)
                (argument as Runnable).run()
                return done
            }
            // Kind 18 scrolls the text field so the cursor at the selection start is visible.
            18 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val editor = target as TextEditorState
                    // The selection start is mapped through offsetMapping so it indexes the
                    // displayed text rather than the raw value.
                    val translator = editor.offsetMapping
                    val selection = editor.currentValue().selection
                    PackedRanges.marker
                    // The selection start is packed into the high 32 bits
                    val cursor = translator.toTransformed((selection shr 32).toInt())
                    var layoutInfo: TextLayoutInfo? = null
                    val holder = editor.layoutHolder
                    if (holder != null) {
                        layoutInfo = holder.layoutResult()
                    }
                    val info = layoutInfo!!
                    val layout = info.layout
                    // The cursor is clamped to 0..length of the layout's text before asking for
                    // its rectangle; with length 10 a mapped cursor of 12 becomes 10.
                    val bounds = layout.cursorRect(RangeMath.clamp(cursor, 0, layout.input.text.raw.length))
                    val requester = argument as ViewRequester
                    flag = true
                    if (requester.bringIntoView(bounds, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 19 runs tap detection in the gesture scope, with a TapHandler bound to the
            // editor state.
            19 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val scope = target as GestureScope
                    val editor = argument as TextEditorState
                    val tapHandler = TapHandler(editor, 1)
                    flag = true
                    if (TapDetection.detectTaps(scope, null, tapHandler, this, 7) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 20 runs the captured work inside a TransactionBlock on a connection from the
            // owner and returns useConnection's result.
            20 -> {
                val owner = target as ConnectionOwner
                var outcome = result
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    // writable is false only when the owner is both in compatibility mode and
                    // already in a transaction; in every other case it is true.
                    val writable = !owner.inCompatibilityMode() || !owner.inTransaction()
                    val work = argument as ConnectionWork
                    val block = TransactionBlock(writable, owner, null, work)
                    flag = true
                    outcome = owner.useConnection(false, block, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 21 wraps the captured action in a ConnectionBlock and runs it on a connection
            // from the owner, returning its result.
            21 -> {
                var outcome = result
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val owner = target as ConnectionOwner
                    val block = ConnectionBlock(owner, null, argument as SuspendAction, 1)
                    flag = true
                    outcome = owner.useConnection(false, block, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 22 runs the captured migration list against the InitializerApi received from
            // invoke.
            22 -> {
                val api = target as InitializerApi
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val runner = MigrationSupport.runner
                    val migrations = argument as List<*>
                    // Clears the slot's reference to the api while the migrations run; the local
                    // api still holds it for the call.
                    target = null
                    flag = true
                    if (runner.runMigrations(migrations, api, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 23 runs an InitBlock for the store and init state inside a traced section and
            // returns that block's result.
            23 -> {
                var outcome = result
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val store = target as StoreImpl
                    val block = InitBlock(argument as InitState, store, null, 0)
                    flag = true
                    outcome = ContinuationSupport.traced("DataStore.InitDataStore.doRun", null, block, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 24 initializes the captured store with the UpdateScope received from invoke,
            // dropping the scope from target first.
            24 -> {
                val scope = target as UpdateScope
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val store = argument as StoreImpl
                    target = null
                    flag = true
                    if (store.initialize(scope, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 25 runs the scroll action through the owner's mutator at UserInput priority,
            // inside the owner's scope.
            25 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val owner = target as ScrollOwner
                    val mutator = owner.mutator
                    val handle = owner.scope
                    val action = argument as ScrollAction
                    flag = true
                    if (ScopeSupport.runScoped(MutateBlock(InputPriority.UserInput, mutator, action, handle, null), this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 26 builds a flow from a DetailsProducer over the torrent details and collects
            // it into a DetailsCollector feeding the captured sink, finishing when the flow
            // completes.
            26 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val details = target as TorrentDetails
                    val flow = FlowBuilders.fromBlock(DetailsProducer(details, 1))
                    val collector = DetailsCollector(argument as DetailsSink, 0)
                    flag = true
                    if (flow.collect(collector, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Kind 27 runs the captured action and, if it fails with SQLiteException on the first
            // run or on resumption, logs the error and completes normally; any other exception
            // still propagates.
            27 -> {
                val started = flag
                val error: SQLiteException
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        CoroutineSupport.throwOnFailure(result)
                        return done
                    } catch (e: SQLiteException) {
                        error = e
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    try {
                        val action = target as SuspendAction
                        flag = true
                        if (action.invoke(this) == suspended) {
                            done = suspended
                        }
                        return done
                    } catch (e: SQLiteException) {
                        error = e
                    }
                }
                // argument is the text describing the operation, appended to the log message.
                Log.e("FeedManager", "DB error while trying to " + (argument as String), error)
                return done
            }
            // Kind 28 sets the animator's elevations, 8 when hovered and 6 otherwise, then updates
            // it.
            28 -> {
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val animator = target as ElevationAnimator
                    flag = true
                    animator.defaultElevation = 6.0f
                    animator.pressedElevation = 6.0f
                    animator.hoveredElevation = 8.0f
                    animator.focusedElevation = 6.0f
                    val updated = animator.update(this)
                    if ((if (updated != suspended) done else updated) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                // Handles kind 29 and any other kind above 28: the ElevationAnimator animates for
                // the captured interaction event.
                val started = flag
                if (started) {
                    if (started) {
                        CoroutineSupport.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    CoroutineSupport.throwOnFailure(result)
                    val animator = target as ElevationAnimator
                    val interaction = argument as InteractionEvent
                    flag = true
                    if (animator.animateFor(interaction, this) == suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}
