package unnamed

import android.content.Context
import com.welvano.libtorrent.TorrentDetails

/**
 * Suspend lambda that queries a value for a path and stores it in [target], or -1 when
 * there is no path. Variant 0 reads the path from [state]; the other variant reads the
 * save path of the [TorrentDetails] held in [state].
 */
public class FileSizeCoroutine(
    public val target: ValueHolder,
    public val state: MutableState,
    public val context: Context,
    completion: Continuation,
    public val variant: Byte,
) : SuspendLambda(2, completion), BinaryFunction {
    /**
     * Keeps the holder across the suspension in querySize, so the resumed call writes into it.
     */
    public var savedTarget: ValueHolder? = null

    public var started: Boolean = false

    override fun create(value: Any?, completion: Continuation): Continuation {
        return when (variant.toInt()) {
            0 -> FileSizeCoroutine(target, state, context, completion, 0)
            else -> FileSizeCoroutine(target, state, context, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation
        return (create(scope, completion) as FileSizeCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        // Stays -1 when the path is null, so a missing path is stored as -1.
        var size: Long = -1L
        var holder: ValueHolder = target
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var outcome = result
        if (started) {
            holder = savedTarget!!
            ResultUtils.throwOnFailure(outcome)
            size = (outcome as Number).toLong()
        } else {
            ResultUtils.throwOnFailure(outcome)
            val path: String?
            if (variant.toInt() == 0) {
                path = state.value as String?
            } else {
                // A null TorrentDetails returns without writing to the target at all, unlike a
                // null path, which stores -1.
                val details = state.value as TorrentDetails? ?: return unit
                path = details.savePath
            }
            if (path != null) {
                // Saved before the call because a suspended querySize re-enters invokeSuspend with
                // started true and the size as the result.
                savedTarget = holder
                started = true
                outcome = PathUtils.querySize(context, path, this)
                if (outcome === suspended) {
                    return suspended
                }
                size = (outcome as Number).toLong()
            }
        }
        holder.value = size
        return unit
    }
}
