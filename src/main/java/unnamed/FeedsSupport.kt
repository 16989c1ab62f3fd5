package unnamed

import com.welvano.flud.FeedsMainActivity
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.collectFeedsState
import com.welvano.flud.collectFeedsUpdates
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.pollFeeds
import com.welvano.libtorrent.FeedItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow

/** A feed of the feeds screen's list: its t_feeds row. */
data class FeedEntry(@JvmField val details: Feed)

/** The feed dialog's state: shown or not, and the feed it edits (none: a new feed is added). */
data class LoadingState @JvmOverloads constructor(@JvmField val show: Boolean, @JvmField val feed: FeedEntry? = null)

/** A page of the feeds screen's back stack (the view model's filterOptions). */
interface FeedsDestination

/** The list of feeds. */
object FeedsStartDestination : FeedsDestination

/** The selected feed's items; only one stands on the back stack. */
object SelectedFeedDestination : FeedsDestination

/** The feeds screen's add/edit dialog hands its checked values over to this. */
fun interface FeedSaver {
    fun save(name: String, url: String, autoDownload: Boolean?, savePath: String?, regex: String?)
}

/**
 * Room-like observed queries over the hand-made database: a flow re-reads its tables whenever one of them is
 * marked changed (invalidate).
 */
object FeedQueries {
    private val invalidations = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** The feeds of t_feeds, read now and again after each invalidation of one of [tables]. */
    @JvmStatic
    fun createFlow(database: FludDatabase, tables: Array<String>, feedDao: FeedDao): Flow<List<FeedEntry>> = flow {
        emit(feedDao.getAll().map { FeedEntry(it) })
        invalidations.filter { it in tables }.collect { emit(feedDao.getAll().map { FeedEntry(it) }) }
    }.distinctUntilChanged()

    @JvmStatic
    fun invalidate(table: String) {
        invalidations.tryEmit(table)
    }
}

/** The feed at the selected index of the list, or none. */
class FeedSelectionTransform(arity: Int, completion: Continuation<*>?) : suspend (List<FeedEntry>, Int?) -> FeedEntry? {
    override suspend fun invoke(feeds: List<FeedEntry>, selected: Int?): FeedEntry? = selected?.let { feeds.getOrNull(it) }
}

/** A poll tick: the selected feed's items are read again. */
class FeedsEventCollector(private val viewModel: FeedsMainActivity.FeedsViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) = viewModel.loadTorrentItems()
}

/** A poll tick: the feed list is read again (the service changes t_feeds on its own thread). */
class UpdateEventCollector(private val viewModel: FeedsMainActivity.FeedsViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) = FeedQueries.invalidate("t_feeds")
}

/** Follows the feed list. */
class FeedsInitJob(private val viewModel: FeedsMainActivity.FeedsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFeedsState(viewModel)
}

/** Follows the selected feed. */
class FeedsUpdateJob(private val viewModel: FeedsMainActivity.FeedsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFeedsUpdates(viewModel)
}

/** The screen ticks its view model while it lives (FeedsPollingLoop). */
class FeedsPollingTask(private val activity: FeedsMainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pollFeeds(activity)
}

/** Reads the feed's items from t_feed_entries into the view model's feedItems. */
class FeedsItemsLoader(
    private val viewModel: FeedsMainActivity.FeedsViewModel,
    private val feed: FeedEntry,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = feed.details.id ?: return
        val service = viewModel.serviceRef.get() ?: return
        val items = FludDatabase.getInstance(service).feedEntryDao().getEntries(id).map { row ->
            FeedItem().apply {
                title = row.title
                link = row.link
            }
        }
        @Suppress("UNCHECKED_CAST")
        (viewModel.feedItems as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = items
    }
}

/** Clean old items of the feed at the index (the service's cleanFeed), run with the bound service. */
class CleanFeedAction(private val index: Int, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(service: Any?) = (service as TorrentDownloaderService).cleanFeed(index)
}

/** FeedsMainActivity's view model lazy: 0 the factory, 1 the store, 2 the creation extras. */
class FeedsViewModelLambda(private val activity: FeedsMainActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedsMainActivity.FeedsViewModel(activity.application) as T
        }
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
