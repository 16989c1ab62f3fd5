/*
 * Runs one suspending animation for size and writes the result back into targetHolder.a. Whether
 * state.d equals da4.Horizontal decides both which hq6 reading of size is animated and which slot
 * of the rebuilt value holds it.
 */
package unnamed

class AnimateSizeContinuation(
    private val startState: ra5,
    private val targetHolder: zu4,
    private val size: Long,
) {
    suspend fun invoke(scope: oa5) {
        val direction = da4.Horizontal
        // The start value is read before the animation suspends, so the final write rebuilds from
        // it and drops any change made meanwhile.
        val startValue = targetHolder.a
        val state = startState
        val animation = ma5(state, scope)
        val target = state.e(
            if (state.d == direction) hq6.b(size) else hq6.c(size)
        )
        val result = state.c.a(animation, target)
        val eased = state.e((result as Number).toFloat())
        targetHolder.a = if (state.d == direction) hq6.a(startValue, eased, 0.0f, 2)
            else hq6.a(startValue, 0.0f, eased, 1)
    }
}
