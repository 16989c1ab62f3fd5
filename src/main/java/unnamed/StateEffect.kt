package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Effects of the settings' dialogs, by kind: 7 gives the directory-creation dialog's model the request it is shown for
 * (the model outlives one dialog).
 */
class StateEffect(
    private val state: MutableState<*>,
    private val model: Any,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (model as DirectoryCreator).init(state.value as ScreenState)
    }
}
