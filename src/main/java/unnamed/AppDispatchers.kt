package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the view models are given: io runs the engine's calls. */
class AppDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
}
