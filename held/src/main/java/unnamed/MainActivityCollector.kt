package unnamed

import com.welvano.flud.MainActivity

/**
 * Modes 0 and 2 collect the list mode and the display-as-up mode of the main view model;
 * modes 1 and 3 run those collectors while the activity is at least started.
 */
class MainActivityCollector(val activity: MainActivity, val settings: AppSettings, completion: ContinuationRef?, val mode: Byte) : SuspendLambdaBase(2, completion), TwoArgFunction {
    var resumed: Boolean = false

    /**
     * Copies activity and settings into a fresh instance with the same mode and the given
     * completion.
     */
    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef =
        when (mode.toInt()) {
            0 -> MainActivityCollector(activity, settings, completion, 0)
            1 -> MainActivityCollector(activity, settings, completion, 1)
            2 -> MainActivityCollector(activity, settings, completion, 2)
            else -> MainActivityCollector(activity, settings, completion, 3)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        val scope = p1 as CoroutineScope2?
        val continuation = p2 as ContinuationRef?
        return when (mode.toInt()) {
            // Modes 0 and 2 always report COROUTINE_SUSPENDED to the caller, whatever
            // invokeSuspend returns.
            0 -> {
                (create(scope, continuation) as MainActivityCollector).invokeSuspend(unit)
                suspended
            }

            1 -> (create(scope, continuation) as MainActivityCollector).invokeSuspend(unit)
            2 -> {
                (create(scope, continuation) as MainActivityCollector).invokeSuspend(unit)
                suspended
            }
            else -> {
                (create(scope, continuation) as MainActivityCollector).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = LifecycleState.STARTED
        when (mode.toInt()) {
            0 -> {
                // For modes 0 and 2 the result stays COROUTINE_SUSPENDED whether or not collect
                // returns. Any later resume throws through Failures.afterCollect.
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        throw Failures.afterCollect(result)
                    }
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val listMode = activity.getMainViewModel().listMode
                    // Collector 0 handles the list mode; the display-as-up path below uses
                    // collector 1 on the same settings.
                    val saveListMode = UiModeCollector(settings, 0)
                    // Set before collect, so any later resumption takes the branch that throws.
                    resumed = true
                    (listMode.state as MutableValueFlow).collect(saveListMode, this)
                }
                return outcome
            }

            1 -> {
                var outcome: Any? = UnitValue.INSTANCE
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The child has a null completion and mode 0. repeatOnLifecycle starts it each
                    // time the activity reaches STARTED.
                    val collector = MainActivityCollector(activity, settings, null, 0)
                    resumed = true
                    val suspended = CoroutineState.COROUTINE_SUSPENDED
                    // Returns Unit only if repeatOnLifecycle completes without suspending;
                    // otherwise it passes COROUTINE_SUSPENDED back.
                    if (LifecycleUtils.repeatOnLifecycle(activity, started, collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            2 -> {
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        throw Failures.afterCollect(result)
                    }
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val displayAsUpMode = activity.getMainViewModel().displayAsUpMode
                    val saveDisplayAsUpMode = UiModeCollector(settings, 1)
                    resumed = true
                    (displayAsUpMode.state as MutableValueFlow).collect(saveDisplayAsUpMode, this)
                }
                return outcome
            }

            else -> {
                var outcome: Any? = UnitValue.INSTANCE
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Same as mode 1, but the child runs mode 2, the display-as-up collector.
                    val collector = MainActivityCollector(activity, settings, null, 2)
                    resumed = true
                    val suspended = CoroutineState.COROUTINE_SUSPENDED
                    if (LifecycleUtils.repeatOnLifecycle(activity, started, collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
