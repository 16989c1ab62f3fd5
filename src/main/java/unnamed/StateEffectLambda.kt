package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** A "press again" flag holds for the time of a short toast, then clears. */
class StateEffectLambda(private val state: MutableState<Boolean>, completion: Continuation<*>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value) {
            delay(2000)
            state.value = false
        }
    }
}
