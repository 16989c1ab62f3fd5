/*
 * Holds the torrent list screen's state as mutable state flows with read-only wrappers, and keeps
 * the search query, list mode, display-as-up mode and sort selection in the saved state handle.
 * init registers a connectivity receiver, restores the sort choice and last page from preferences,
 * and builds filteredTorrents by combining the search query, sort selection, active filter and
 * torrent list. It also builds one shared flow per page. The view model is its own lifecycle
 * owner, created in init and destroyed in onDestroy. It registers as a listener on each connected
 * service, and loadTorrents refills the list and the banner flags from the engine.
 */
package unnamed

import android.app.Application
import android.content.IntentFilter
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvano.flud.TorrentDownloaderService
import com.welvano.libtorrent.SmallTorrentStatus
import com.welvano.libtorrent.TorrentHashes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TorrentListViewModel(
    val application: Application,
    val savedState: SavedStateHandle,
    val dispatchers: AppDispatchers
) : BaseViewModel(application), TorrentEventListener, LifecycleOwner {
    /**
     * Volatile, so a write on one thread is seen on others; onServiceConnected resets it to null.
     */
    @Volatile
    var cachedCount: Int? = null
    /**
     * Backs the lifecycle property; moved to CREATED in init and to DESTROYED in onDestroy.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Stores the sort key name, the sort direction name and last_saved_page, which init reads
     * back.
     */
    val prefs: SharedPreferences = PreferenceUtils.getDefaultPreferences(application)

    /**
     * A replay of one means a collector that subscribes late still gets the last event emitted.
     */
    val events = MutableSharedFlow<Any?>(1)
    @JvmField
    val isRefreshing: MutableStateFlow<Any?> = MutableStateFlow(false)
    val selectedHash: MutableStateFlow<Any?> = MutableStateFlow(null)
    val pendingAction: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField
    val selectedHashes: MutableStateFlow<Any?> = MutableStateFlow(null)
    @JvmField
    val selectedHashesFlow = ReadonlyFlow(selectedHashes)
    @JvmField
    val headerHeight: MutableStateFlow<Any?> = MutableStateFlow(DpValue(0.0f))
    val headerHeightFlow = ReadonlyFlow(headerHeight)
    val refreshing: MutableStateFlow<Any?> = MutableStateFlow(false)
    val refreshingFlow = ReadonlyFlow(refreshing)

    /**
     * Backed by the saved state key searchQuery, which setDisplayAsUpMode sets to null or to an
     * empty string.
     */
    val searchQuery = ReadonlyFlow(savedState.getStateFlow<Any?>("searchQuery", null))
    val activeFilter: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Starts empty and is replaced by loadTorrents; it is one of the four inputs to
     * filteredTorrents.
     */
    val torrents: MutableStateFlow<Any?> = MutableStateFlow(emptyList<Any?>())
    @JvmField
    val listMode = ReadonlyFlow(savedState.getStateFlow<Any?>("listMode", ListMode.MODE_NORMAL))
    /**
     * Starts at ALL; init then replaces it with the stored page.
     */
    val currentPage: MutableStateFlow<Any?> = MutableStateFlow(TorrentFilter.ALL)
    @JvmField
    val currentPageFlow = ReadonlyFlow(currentPage)
    @JvmField
    val displayAsUpMode = ReadonlyFlow(savedState.getStateFlow<Any?>("displayAsUpMode", DisplayAsUpMode.DISPLAY_AS_UP_MODE_NONE))
    val selectedTorrent: MutableStateFlow<Any?> = MutableStateFlow(null)
    val selectedTorrentFlow = ReadonlyFlow(selectedTorrent)
    @JvmField
    val detailsTorrent: MutableStateFlow<Any?> = MutableStateFlow(null)
    val detailsTorrentFlow = ReadonlyFlow(detailsTorrent)
    val selectionMode: MutableStateFlow<Any?> = MutableStateFlow(false)
    val selectionModeFlow = ReadonlyFlow(selectionMode)
    val errorMessage: MutableStateFlow<Any?> = MutableStateFlow(null)
    val errorMessageFlow = ReadonlyFlow(errorMessage)
    @JvmField
    val paused: MutableStateFlow<Any?> = MutableStateFlow(false)
    val pausedFlow = ReadonlyFlow(paused)
    @JvmField
    val completed: MutableStateFlow<Any?> = MutableStateFlow(false)
    val completedFlow = ReadonlyFlow(completed)
    @JvmField
    val loading: MutableStateFlow<Any?> = MutableStateFlow(false)
    val loadingFlow = ReadonlyFlow(loading)
    val hasMetadata: MutableStateFlow<Any?> = MutableStateFlow(false)
    val hasMetadataFlow = ReadonlyFlow(hasMetadata)
    val hasErrors: MutableStateFlow<Any?> = MutableStateFlow(false)
    val hasErrorsFlow = ReadonlyFlow(hasErrors)
    val filterText: MutableStateFlow<Any?> = MutableStateFlow("")
    val filterTextFlow = ReadonlyFlow(filterText)
    /**
     * Registered in init for connectivity change broadcasts.
     */
    val connectivityReceiver = EventReceiver(this, 5)

    /**
     * Assigned in init: the value in saved state if present, otherwise one built from the stored
     * preferences.
     */
    @JvmField
    val sortSelection: ReadonlyFlow
    val filteredTorrents: Flow<Any?>
    @JvmField
    val pageFlows: LinkedHashMap<Any?, Any?>

    init {
        // Moved to CREATED before anything else in init, so the lifecycle property never reports
        // the initial state once construction ends.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(connectivityReceiver, filter)

        // unknown stored names fall back to the defaults
        var sortProperty: SortKey
        try {
            // A missing key or a stored name that matches no constant makes valueOf throw
            // IllegalArgumentException, which the catch turns into the default.
            val string = prefs.getString("sortTorrentListBy", "")!!
            sortProperty = SortKey.valueOf(string)
        } catch (e: IllegalArgumentException) {
            sortProperty = SortKey.SORT_BY_QUEUE_NUMBER
        }
        var sortDirection: SortOrder
        try {
            val string = prefs.getString("sortTorrentListDirection", "")!!
            sortDirection = SortOrder.valueOf(string)
        } catch (e: IllegalArgumentException) {
            sortDirection = SortOrder.ASC
        }
        // getStateFlow uses a value already stored under sortSelection, so preferences only decide
        // the first value.
        sortSelection = ReadonlyFlow(savedState.getStateFlow<Any?>("sortSelection", SortSelection(sortProperty, sortDirection)))

        // A stored ordinal at or past the number of pages falls back to 0; with three pages, a
        // stored 5 becomes ALL.
        var page = prefs.getInt("last_saved_page", 0)
        if (page >= TorrentFilter.entries.size) {
            page = 0
        }
        val pageState = currentPage
        var current: Any?
        var entries: List<TorrentFilter>
        // Retries compareAndSet until the value read was not replaced in between; the loop also
        // sets entries, which the page loop below reuses.
        do {
            current = pageState.value
            entries = TorrentFilter.entries
        } while (!pageState.compareAndSet(current, entries[page]))

        val transform = FilterTransform(this, null)
        val sources = arrayOf<Flow<Any?>>(searchQuery, sortSelection, activeFilter, torrents)
        // Each emission of any one of the four sources reruns FilterTransform on the latest values
        // of all four.
        val combined = combine(*sources) { transform.invoke(it) }
        // flowOn moves the combining and filtering onto Dispatchers.Default, whatever thread
        // collects.
        filteredTorrents = combined.map { SomeOption(it) }.flowOn(Dispatchers.Default)
        viewModelScope.launch(block = TorrentListViewModelTask(this, null, 1))

        // one shared flow per page
        val map = LinkedHashMap<Any?, Any?>(16)
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val ordinal = (item as TorrentFilter).ordinal
            val source: Flow<Any?>
            // Ordinal 0 shares the full filtered flow, ordinals 1 and 2 wrap it in FilteredFlow
            // with 2 and 3, and any other ordinal throws, so each new TorrentFilter entry needs
            // its own branch here.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    source = FilteredFlow(filteredTorrents, 3)
                } else {
                    source = FilteredFlow(filteredTorrents, 2)
                }
            } else {
                source = filteredTorrents
            }
            // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
            // collector leaves; until the first value arrives, the page holds AbsentOption.
            map.put(
                item,
                source.flowOn(Dispatchers.Default).stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    AbsentOption.INSTANCE
                )
            )
        }
        pageFlows = map

        // Runs when the view model is cleared (at once if it already is).
        addCloseable(ListCleanup(this))
    }

    override fun onTorrentAdded(hash: String) {}

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun onPause() {}

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The cast assumes refreshing always holds a Boolean; the task is launched whether or not the
     * flag was already set.
     */
    fun refresh() {
        if (!(refreshing.value as Boolean)) {
            setRefreshing(true)
        }
        viewModelScope.launch(block = TorrentListViewModelTask(this, null, 3))
    }

    fun onStart() {}

    fun onStop() {}

    override fun onTorrentUpdated(torrent: TorrentHashes?) {}

    override fun onServiceConnected(service: TorrentDownloaderService?) {
        // The listener is removed from the service held before super runs and added to the new one
        // after it; a null service only removes.
        val currentService = serviceReference.get() as TorrentDownloaderService?
        if (currentService != null) {
            currentService.removeListener(this as TorrentEventListener)
        }
        // Cleared before super so nothing counted for the previous service survives the switch.
        cachedCount = null
        super.onServiceConnected(service)
        if (service != null) {
            service.addListener(this as TorrentEventListener)
        }
        viewModelScope.launch(block = TorrentListViewModelTask(this, null, 5))
    }

    /**
     * Ordinal 0 clears the search query to null, ordinal 1 sets it to an empty string, and ordinal
     * 2 leaves it unchanged; the query is written before the mode.
     */
    fun setDisplayAsUpMode(value: DisplayAsUpMode) {
        val ordinal = value.ordinal
        val state = savedState
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
            } else {
                state["searchQuery"] = ""
            }
        } else {
            state["searchQuery"] = null
        }
        state["displayAsUpMode"] = value
    }

    /**
     * The loop ends with the same value a plain assignment would give; setPaused and setLoading
     * follow the same pattern.
     */
    fun setRefreshing(value: Boolean) {
        var state: MutableStateFlow<Any?>
        var current: Any?
        do {
            state = refreshing
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    /**
     * The ordinal is saved with apply, which writes in the background, so init reads it back on
     * the next creation.
     */
    fun setCurrentPage(page: TorrentFilter) {
        var state: MutableStateFlow<Any?>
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
        var state: MutableStateFlow<Any?>
        var current: Any?
        do {
            state = paused
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    fun setLoading(value: Boolean) {
        var state: MutableStateFlow<Any?>
        var current: Any?
        do {
            state = loading
            current = state.value
        } while (!state.compareAndSet(current, value))
    }

    /**
     * Names are saved so that init can parse them back with valueOf; the saved state write then
     * makes sortSelection emit the new choice.
     */
    fun saveSortSelection(selection: SortSelection) {
        val prefs = prefs
        with(prefs.edit()) {
            putString("sortTorrentListBy", selection.key.name)
            putString("sortTorrentListDirection", selection.order.name)
            apply()
        }
        savedState["sortSelection"] = selection
    }

    // The names the screens read these states by.
    /** True once the service's torrents are in the engine and the list may be used. */
    @JvmField
    val readyState = refreshingFlow

    /** Forced true on a first run, when the wifi-only question is shown; false once answered. */
    @JvmField
    val wifiOnly: MutableStateFlow<Any?> = MutableStateFlow(false)

    /**
     * The same flow object as wifiOnly, not a copy, so writing either changes both.
     */
    @JvmField
    val showWifiOnlyDialog = wifiOnly

    /** True on a wide screen (900dp and more): the details pane stands beside the list. */
    @JvmField
    val modeFlow = isRefreshing

    /** Height of what floats over the list's bottom (add button, banner), in dp. */
    @JvmField
    val contentFlow = headerHeightFlow

    /**
     * Another name for currentPageFlow, which currentTabFlow below also reads.
     */
    @JvmField
    val headerFlow = currentPageFlow

    /** The in-app .torrent file chooser is shown. */
    @JvmField
    val showTorrentChooser = pausedFlow

    /** The pasted link or info-hash screen is shown. */
    @JvmField
    val showNestedScaffold = loadingFlow

    /** The selected torrent's settings are shown (torrentDetailsFlow holds them). */
    @JvmField
    val showTorrentDetails = completedFlow

    @JvmField
    val torrentDetailsFlow = detailsTorrentFlow

    /** The number of checked torrents to remove (the removal question), or null. */
    @JvmField
    val checkedTorrentsCount: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * One flow under two names; a write to either is seen through both.
     */
    @JvmField
    val removeCount = checkedTorrentsCount

    /** The name of the one torrent to remove (the removal question), or null. */
    @JvmField
    val bigTorrentName: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val removeName = bigTorrentName

    @JvmField
    val savedStateHandle = savedState

    /** A prompt the main screen may show, with its check box. */
    @JvmField
    val promptMessage: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val promptChecked: MutableStateFlow<Any?> = MutableStateFlow(false)

    @JvmField
    val listFlow: MutableStateFlow<Any?> = MutableStateFlow(false)

    // The list screen's states (StatusBanners.MemoryStatusScreen, its pages).
    @JvmField
    val currentTabFlow = currentPageFlow

    /**
     * This is the search query flow from saved state, under another name.
     */
    @JvmField
    val selectionFlow = searchQuery

    /**
     * Resolves to refreshingFlow, so setRefreshing drives it.
     */
    @JvmField
    val itemsFlow = readyState

    /**
     * The list mode saved under listMode, which MainActivity collects.
     */
    @JvmField
    val layoutFlow = listMode

    /**
     * The same flow as sortSelection, updated by saveSortSelection.
     */
    @JvmField
    val optionsFlow = sortSelection

    /** How many torrents would run but for the session's pause reasons. */
    @JvmField
    val pendingSeedCountFlow: MutableStateFlow<Any?> = MutableStateFlow(0)

    /** The session's pause reasons (the service's flags: 1 no Wi-Fi, 2 battery low, 4 not charging, 0x10 metered, 0x20 no VPN). */
    @JvmField
    val stateReasonFlow: MutableStateFlow<Any?> = MutableStateFlow(0)

    @JvmField
    val lowMemoryFlow: MutableStateFlow<Any?> = MutableStateFlow(false)

    @JvmField
    val interfaceUnavailableFlow: MutableStateFlow<Any?> = MutableStateFlow(false)

    @JvmField
    val networkInterfaceFlow: MutableStateFlow<Any?> = MutableStateFlow("")

    /** The low-memory warning was seen: it stays away for the service's grace period. */
    fun reportLowMemoryWarningShown() {
        // If the service, the repository or its value is absent, nothing is marked, but the flag
        // below is still cleared.
        serviceReference.get()?.lowMemoryDetectionInfoRepository?.value?.markWarningShown()
        lowMemoryFlow.value = false
    }

    /** Pauses a running torrent or resumes a paused one, then reads the list again. */
    fun pauseResumeTorrent(status: SmallTorrentStatus) {
        // Without a service, the method returns without launching anything.
        val service = serviceReference.get() ?: return
        // Runs on the io dispatcher; a paused status is resumed and any other is paused, then the
        // list is reloaded on the same coroutine, after that call returns.
        viewModelScope.launch(dispatchers.io) {
            val libtorrent = service.libtorrent()
            if (status.isPaused) libtorrent.resumeTorrent(status.hash) else libtorrent.pauseTorrent(status.hash)
            loadTorrents()
        }
    }

    /** Reads the engine's torrents into the list (nothing without a service). */
    suspend fun loadTorrents() {
        // Without a service, every flow keeps its current value.
        val service = serviceReference.get() ?: return
        val statuses = withContext(dispatchers.io) { service.libtorrent().getTorrentListStatus() }
        // Null statuses give an empty list, so the count below becomes 0.
        val list = statuses?.toList() ?: emptyList<SmallTorrentStatus>()
        torrents.value = list
        // Example: three statuses with one paused give 2.
        pendingSeedCountFlow.value = list.count { !it.isPaused }
        stateReasonFlow.value = TorrentDownloaderService.pauseFlags
        // As for the service's warning: detection on, torrents running, and enough low-memory events.
        lowMemoryFlow.value = FirebaseRemoteConfig.getInstance().getBoolean("low_memory_detection_enabled") &&
            withContext(dispatchers.io) { service.hasActiveTorrents() && service.isLowMemory() }
    }
}
