/*
 * Keeps the pager and the list's current page in step both ways. Each side acts only on a
 * difference, so a change made by one does not bounce back through the other.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The current page changed (kind 0): the pager goes to it. */
class TabSyncEffect(private val pager: PagerState, private val scope: CoroutineScope, private val tab: State<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(ignored: Any?) {
        val page = (tab.value as TorrentFilter).ordinal
        // The scroll is launched in scope, so invoke returns without waiting for the animation.
        if (pager.currentPage != page) scope.launch { pager.animateScrollToPage(page) }
    }
}

/** The pager settled on a page (kind 8): it becomes the list's current page, which is saved. */
class PageSyncEffect(private val pager: PagerState, private val viewModel: TorrentListViewModel, @Suppress("UNUSED_PARAMETER") tab: State<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(ignored: Any?) {
        androidx.compose.runtime.snapshotFlow { pager.settledPage }.collectLatest { page ->
            val filter = TorrentFilter.entries[page]
            if (viewModel.currentPage.value != filter) viewModel.setCurrentPage(filter)
        }
    }
}
