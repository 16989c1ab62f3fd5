package unnamed

import android.app.Application
import android.content.IntentFilter
import android.content.SharedPreferences
import com.welvano.flud.TorrentDownloaderService
import com.welvano.libtorrent.TorrentHashes

class TorrentListViewModel(
    val application: Application,
    val savedState: SavedStateStore,
    val dispatchers: AppDispatchers
) : BaseViewModel(application), TorrentEventListener {
    @Volatile
    var cachedCount: Int? = null
    val lifecycleRegistry = LifecycleTracker(this, true)
    val prefs: SharedPreferences = StateUtils.getDefaultPreferences(application)

    val events: EventFlow = FlowFactories.mutableSharedFlow(1, 0, null, 6)
    val isRefreshing: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val selectedHash: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val pendingAction: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val selectedHashes: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val selectedHashesFlow = ReadonlyFlow(selectedHashes)
    val headerHeight: MutableValueFlow = StateUtils.mutableStateFlow(DpValue(0.0f))
    val headerHeightFlow = ReadonlyFlow(headerHeight)
    val refreshing: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val refreshingFlow = ReadonlyFlow(refreshing)

    val searchQuery: ReadonlyFlow = savedState.stateFlow(null, "searchQuery")
    val activeFilter: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val torrents: MutableValueFlow = StateUtils.mutableStateFlow(EmptyItems.INSTANCE)
    val listMode: ReadonlyFlow = savedState.stateFlow(ListMode.MODE_NORMAL, "listMode")
    val currentPage: MutableValueFlow = StateUtils.mutableStateFlow(TorrentFilter.ALL)
    val currentPageFlow = ReadonlyFlow(currentPage)
    val displayAsUpMode: ReadonlyFlow = savedState.stateFlow(DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE, "displayAsUpMode")
    val selectedTorrent: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val selectedTorrentFlow = ReadonlyFlow(selectedTorrent)
    val detailsTorrent: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val detailsTorrentFlow = ReadonlyFlow(detailsTorrent)
    val selectionMode: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val selectionModeFlow = ReadonlyFlow(selectionMode)
    val errorMessage: MutableValueFlow = StateUtils.mutableStateFlow(null)
    val errorMessageFlow = ReadonlyFlow(errorMessage)
    val paused: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val pausedFlow = ReadonlyFlow(paused)
    val completed: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val completedFlow = ReadonlyFlow(completed)
    val loading: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val loadingFlow = ReadonlyFlow(loading)
    val hasMetadata: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val hasMetadataFlow = ReadonlyFlow(hasMetadata)
    val hasErrors: MutableValueFlow = StateUtils.mutableStateFlow(false)
    val hasErrorsFlow = ReadonlyFlow(hasErrors)
    val filterText: MutableValueFlow = StateUtils.mutableStateFlow("")
    val filterTextFlow = ReadonlyFlow(filterText)
    val connectivityReceiver = EventReceiver(this, 5)
    val statusHandle: StatusHandle = StatusRegistry.INSTANCE.obtain()

    val sortSelection: ReadonlyFlow
    val filteredTorrents: FlowSource
    val pageFlows: LinkedHashMap<Any?, Any?>

    /**
     * Moves the private lifecycle to CREATED before anything below registers work. onDestroy moves
     * it on to DESTROYED.
     */
    init {
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_CREATE)
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(connectivityReceiver, filter)

        // unknown stored names fall back to the defaults
        var sortProperty: SortProperty
        try {
            val string = prefs.getString("sortTorrentListBy", "")!!
            sortProperty = SortProperty.valueOf(string)
        } catch (e: IllegalArgumentException) {
            sortProperty = SortProperty.SORT_BY_QUEUE_NUMBER
        }
        var sortDirection: SortDirection
        try {
            val string = prefs.getString("sortTorrentListDirection", "")!!
            sortDirection = SortDirection.valueOf(string)
        } catch (e: IllegalArgumentException) {
            sortDirection = SortDirection.ASC
        }
        sortSelection = savedState.stateFlow(SortSelection(sortProperty, sortDirection), "sortSelection")

        // Only values at or above the entry count are reset. For example, a stored 7 with fewer
        // entries gives page 0.
        var page = prefs.getInt("last_saved_page", 0)
        if (page >= TorrentFilter.ENTRIES.size) {
            page = 0
        }
        val pageState = currentPage
        var current: Any?
        var entries: EntryList
        // The entries list read here is reused below to build one flow per page.
        do {
            current = pageState.value
            entries = TorrentFilter.ENTRIES
        } while (!pageState.compareAndSet(current, entries[page]))

        // Re-filters whenever the search query, sort selection, active filter or torrent list
        // changes. The work runs on the background dispatcher.
        val transform = FilterTransform(this, null)
        val sources = arrayOf<FlowSource>(searchQuery, sortSelection, activeFilter, torrents)
        val combined = CombinedFlow(sources, null, transform, 19)
        filteredTorrents = FlowOps.flowOn(MappedFlow(combined, 4), BackgroundDispatcher.INSTANCE)
        CoroutineLaunch.launch(ViewModelScopes.scopeOf(this), null, ViewModelTask(this, null, 1), 3)

        // one shared flow per page
        val capacity = MapSizes.mapCapacity(CollectionSizes.sizeOrDefault(entries, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val ordinal = (item as TorrentFilter).ordinal
            val source: FlowSource
            // Page ordinal 0 shares filteredTorrents as is. Ordinals 1 and 2 wrap it in
            // FilteredFlow variants 2 and 3. Any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        WhenErrors.noBranchMatched()
                        throw NullPointerException()
                    }
                    source = FilteredFlow(filteredTorrents, 3)
                } else {
                    source = FilteredFlow(filteredTorrents, 2)
                }
            } else {
                source = filteredTorrents
            }
            // Each page becomes a state flow in the view model scope, with 5000L passed to the
            // start policy and InitialState as the first value.
            map.put(
                item,
                FlowSharing.stateIn(
                    FlowOps.flowOn(source, BackgroundDispatcher.INSTANCE),
                    ViewModelScopes.scopeOf(this),
                    WhileSubscribedStart(5000L),
                    InitialState.INSTANCE
                )
            )
        }
        pageFlows = map

        val cleanup = CleanupAction(this)
        val registry = closeables
        // If closeables is already cleared, the cleanup runs at once. Otherwise it is queued under
        // the registry lock.
        if (registry.isCleared) {
            CloseableRegistry.closeNow(cleanup)
        } else {
            synchronized(registry.lock) {
                registry.pending.add(cleanup)
            }
        }
    }

    override fun onTorrentAdded(hash: String) {}

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY)
    }

    override fun onPause() {}

    override fun getLifecycle(): ViewEventListenerBase = lifecycleRegistry

    override fun refresh() {
        // Writes true only when refreshing is false, but task 3 is launched on every call.
        if (!(refreshing.value as Boolean)) {
            setRefreshing(true)
        }
        CoroutineLaunch.launch(ViewModelScopes.scopeOf(this), null, ViewModelTask(this, null, 3), 3)
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onTorrentUpdated(torrent: TorrentHashes?) {}

    override fun onServiceConnected(service: TorrentDownloaderService?) {
        // Detaches this listener from the service currently held, then drops cachedCount so no
        // count from that service is reused.
        val currentService = serviceReference.get() as TorrentDownloaderService?
        if (currentService != null) {
            currentService.listeners.removeListener(this)
        }
        cachedCount = null
        super.onServiceConnected(service)
        if (service != null) {
            service.addListener(this)
        }
        // Task 5 is launched on every connection, including when service is null.
        CoroutineLaunch.launch(ViewModelScopes.scopeOf(this), null, ViewModelTask(this, null, 5), 3)
    }

    fun setDisplayAsUpMode(value: DisplayAsUpMode) {
        val ordinal = value.ordinal
        val state = savedState
        // Ordinal 0 sets searchQuery to null, ordinal 1 sets it to an empty string, ordinal 2
        // leaves it as is. The mode itself is always saved last.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    WhenErrors.noBranchMatched()
                    return
                }
            } else {
                state.set("", "searchQuery")
            }
        } else {
            state.set(null, "searchQuery")
        }
        state.set(value, "displayAsUpMode")
    }

    /**
     * The compareAndSet loop retries until this value is written, even when other threads write at
     * the same time.
     */
    fun setRefreshing(value: Boolean) {
        var state: MutableValueFlow
        var current: Any?
        do {
            state = refreshing
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    /**
     * The ordinal saved here is read back in init and reset to 0 if it is out of range.
     */
    fun setCurrentPage(page: TorrentFilter) {
        var state: MutableValueFlow
        var current: Any?
        do {
            state = currentPage
            current = state.value
        } while (!state.compareAndSet(current, page))
        val prefs = prefs
        with(prefs.edit()) {
            putInt("last_saved_page", page.ordinal)
            apply()
        }
    }

    fun setPaused(value: Boolean) {
        var state: MutableValueFlow
        var current: Any?
        do {
            state = paused
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    fun setLoading(value: Boolean) {
        var state: MutableValueFlow
        var current: Any?
        do {
            state = loading
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    /**
     * Enum names are stored, and init parses them with valueOf. Renaming a constant makes the next
     * start fall back to queue number and ascending.
     */
    fun saveSortSelection(selection: SortSelection) {
        val prefs = prefs
        with(prefs.edit()) {
            putString("sortTorrentListBy", selection.first.name)
            putString("sortTorrentListDirection", selection.second.name)
            apply()
        }
        savedState.set(selection, "sortSelection")
    }
}
