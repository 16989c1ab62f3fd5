package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation

/** Follows premium (kind 4): when it changes, the top bar's menu closes, as its entries change with it. */
class StateSyncLambda(@Suppress("UNUSED_PARAMETER") premium: State<*>, @Suppress("UNUSED_PARAMETER") saved: State<*>, private val menuVisible: State<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        @Suppress("UNCHECKED_CAST")
        (menuVisible as MutableState<Any?>).value = false
    }
}
