/*
 * Animation state that implements aa5 by sending scrolling and consuming calls to holder and
 * reading its flags from two lazy values. animateTo turns an absolute target into an offset from
 * capacity before it reaches rl.h.
 */
package unnamed

class LazyStateHolder(
    initialValue: Int
) : aa5 {
    var remainder: Float = 0f
    val capacity = nd4(initialValue)
    val count = nd4(0)
    val pending = nd4(0)
    val enabledState = ro3.s(false)
    val listeners = ry3()
    val limit = nd4(Int.MAX_VALUE)

    val holder = qd1(nz1(this, 1))

    val activeLazy = uo5.a(l95(this, 0))

    val enabledLazy = uo5.a(l95(this, 1))

    override fun a(): Boolean = holder.a()

    /**
     * Both flag getters cast the lazy value, so each lazy must produce a Boolean or the cast
     * throws.
     */
    override fun b(): Boolean = enabledLazy.value as Boolean

    override suspend fun c(
        priority: f04,
        block: bg2
    ) {
        holder.c(priority, block)
    }

    override fun d(): Boolean = activeLazy.value as Boolean

    override fun e(value: Float): Float = holder.e(value)

    suspend fun animateTo(target: Int, animation: kr5) {
        // Example: capacity.j() at 3 and target 10 pass 7.0f, not 10.
        rl.h(
            this,
            (target - capacity.j()).toFloat(),
            animation,
        )
    }

    companion object {
        val SPEC = fo2(q65(24), r65(19), 17)
    }
}
