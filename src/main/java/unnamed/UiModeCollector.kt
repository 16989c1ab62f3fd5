package unnamed

import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps a back callback enabled while a mode is on: kind 0 follows the list mode (selection, queue editing), kind
 * 1 the up mode (search, selection).
 */
class UiModeCollector(private val callback: OnBackPressedCallback, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        callback.isEnabled = if (kind == 0) value != ListMode.MODE_NORMAL else value != DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE
    }
}
