/*
 * Runs one step of a coroutine tied to an interaction source and a state. Invoking the lambda with
 * a scope has create make a fresh copy for that completion. invokeSuspend then either starts
 * collecting the source's interactions through an InteractionCollector, or emits a release paired
 * with a press built from the packed position in the state. The started field stops a resumed copy
 * from repeating that work.
 */
package unnamed

/**
 * Suspend lambda over an interaction source. Variants 0 to 2 collect the source's
 * interactions into a list; any other variant emits a release for a press at the
 * position held in [state].
 */
public class FlowCollectCoroutine(
    public val source: MutableInteractionSource,
    public val state: MutableState,
    completion: Continuation,
    public val variant: Byte,
) : SuspendLambda(2, completion), BinaryFunction {
    public var started: Boolean = false

    override fun create(value: Any?, completion: Continuation): Continuation {
        // Every variant above 2 maps to 3, so each copy takes the same branch of invokeSuspend as
        // this one.
        return when (variant.toInt()) {
            0 -> FlowCollectCoroutine(source, state, completion, 0)
            1 -> FlowCollectCoroutine(source, state, completion, 1)
            2 -> FlowCollectCoroutine(source, state, completion, 2)
            else -> FlowCollectCoroutine(source, state, completion, 3)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation
        return (create(scope, completion) as FlowCollectCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0, 1, 2 -> {
                ResultUtils.throwOnFailure(result)
                // When the step is resumed after the collect or emit suspended, started is already
                // true and it ends with Unit.
                if (started) return unit
                val interactions = ArrayList<Any?>()
                val flow = source.interactions
                val collector = InteractionCollector(interactions, state, variant)
                started = true
                flow.collect(collector, this)
                return suspended
            }
            else -> {
                ResultUtils.throwOnFailure(result)
                if (started) return unit
                val position = (state.value as PackedOffset).packedValue
                val press = Press(position)
                val release = Release(press)
                started = true
                if (source.emit(release, this) === suspended) {
                    return suspended
                }
                return unit
            }
        }
    }
}
