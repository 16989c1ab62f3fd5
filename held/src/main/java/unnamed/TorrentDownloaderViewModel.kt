@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.database.FludDatabase
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.PieceProgressStatus
import com.welvano.libtorrent.TorrentDetails
import java.util.ArrayList
import java.util.EnumSet
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State holder for one torrent's detail screen: status, trackers, peers, pieces and the file tree,
 * each exposed as a read-only StateFlow over a private mutable one. It also registers itself as a
 * listener on the bound service.
 */
class TorrentDownloaderViewModel(application: Application) : BaseViewModel(application) {
    val currentTabState = MutableStateFlow(DetailsTab.STATUS)
    val currentTab: StateFlow<DetailsTab> = currentTabState.asStateFlow()
    val refreshingState: MutableStateFlow<Pair<Boolean, Any?>>
    val refreshing: StateFlow<Pair<Boolean, Any?>>
    val itemsState: MutableStateFlow<List<Any?>>
    val torrentDetailsState: MutableStateFlow<TorrentDetails?>
    val torrentDetailsFlow: StateFlow<TorrentDetails?>
    val selectedTorrentState: MutableStateFlow<Optional<TorrentDetails>>
    val bigStatusState: MutableStateFlow<BigTorrentStatus?>
    val torrentStatusFlow: StateFlow<Any?>
    val trackersState: MutableStateFlow<SectionData?>
    val trackersFlow: StateFlow<SectionData?>
    val peersState: MutableStateFlow<SectionData?>
    val peersFlow: StateFlow<SectionData?>
    val piecesState: MutableStateFlow<PieceProgressStatus?>
    val piecesFlow: StateFlow<PieceProgressStatus?>
    val torrentHashState: MutableStateFlow<String?>
    val torrentDao: TorrentDao
    val torrentEntityFlow: StateFlow<Any?>
    val torrentNameState: MutableStateFlow<String?>
    val nameFlow: StateFlow<String?>
    val torrentDeletedEvent: MutableSharedFlow<Unit>
    val torrentFilesState: MutableStateFlow<Any?>
    val torrentFiles: StateFlow<Any?>
    val selectionSourceState: MutableStateFlow<Any?>
    val refreshEvent: MutableSharedFlow<Unit>
    val fileTree: StateFlow<Any?>
    val fileFilterState: MutableStateFlow<Any?>
    val fileSortState: MutableStateFlow<Any?>
    val selectedFileState: MutableStateFlow<Any?>
    val expandedFoldersState: MutableStateFlow<ArrayList<Any?>>
    val currentFolderState: MutableStateFlow<String?>
    val currentFolder: StateFlow<String?>
    val showHiddenState: MutableStateFlow<Boolean>
    val pendingMoveState: MutableStateFlow<Any?>
    val pendingMove: StateFlow<Any?>
    val loadingState: MutableStateFlow<Boolean>
    val loading: StateFlow<Boolean>
    val selectAllState: MutableStateFlow<Boolean>
    val editModeState: MutableStateFlow<Boolean>
    val actionModeState: MutableStateFlow<Any?>
    val renameDialogState: MutableStateFlow<Boolean>
    val moveDialogState: MutableStateFlow<Boolean>
    val deleteDialogState: MutableStateFlow<Boolean>
    val selectedCount: StateFlow<Int>
    val infoDialogState: MutableStateFlow<Boolean>

    init {
        // The flag and its payload are reset together; false with null is the idle value that
        // resetRefreshing restores.
        refreshingState = MutableStateFlow(Pair(false, null))
        refreshing = refreshingState.asStateFlow()
        itemsState = MutableStateFlow(emptyList())
        torrentDetailsState = MutableStateFlow(null)
        torrentDetailsFlow = torrentDetailsState.asStateFlow()
        selectedTorrentState = MutableStateFlow(Optional.empty())
        bigStatusState = MutableStateFlow(null)
        // WhileSubscribed(5000) keeps the combine running for 5 s after the last subscriber
        // leaves, so a short gap does not restart it. The value stays null until both sources have
        // emitted.
        torrentStatusFlow = FlowWrapper(
            ArrayCombineFlow(
                arrayOf<Flow<*>>(bigStatusState, selectedTorrentState),
                null,
                StatusSelectionTransform(this, null),
                18
            ),
            4
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        trackersState = MutableStateFlow(null)
        trackersFlow = trackersState.asStateFlow()
        peersState = MutableStateFlow(null)
        peersFlow = peersState.asStateFlow()
        piecesState = MutableStateFlow(null)
        piecesFlow = piecesState.asStateFlow()
        torrentHashState = MutableStateFlow(null)
        torrentDao = FludDatabase.getInstance(application).torrentDao()
        // The lambda objects below are suspend functions; they are cast to the function types the operators expect
        torrentEntityFlow = ja8.k(
            torrentHashState.transformLatest(
                FlowTransformLambda(1, null, this) as suspend FlowCollector<Any?>.(String?) -> Unit
            )
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        torrentNameState = MutableStateFlow(null)
        nameFlow = torrentNameState.asStateFlow()
        // With replay 1, a collector that subscribes after the emit still receives the latest
        // event.
        torrentDeletedEvent = MutableSharedFlow(replay = 1)
        torrentFilesState = MutableStateFlow(null)
        torrentFiles = torrentFilesState.asStateFlow()
        selectionSourceState = MutableStateFlow(null)
        // Lazily starts on the first subscriber and never stops; false is read until then.
        val selectionActive = MappedFlow(selectionSourceState, this, 2)
            .stateIn(viewModelScope, SharingStarted.Lazily, false)
        refreshEvent = MutableSharedFlow(replay = 1)
        // flowOn moves only the mapping onto aj1.a. Eagerly starts it now and keeps it alive for
        // the view model, so the onEach collectors below see every tree.
        fileTree = MappedFlow(torrentFilesState, application, 3)
            .flowOn(aj1.a)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        fileFilterState = MutableStateFlow(null)
        fileSortState = MutableStateFlow(null)
        selectedFileState = MutableStateFlow(null)
        expandedFoldersState = MutableStateFlow(ArrayList())
        currentFolderState = MutableStateFlow(null)
        currentFolder = currentFolderState.asStateFlow()
        showHiddenState = MutableStateFlow(false)
        pendingMoveState = MutableStateFlow(null)
        pendingMove = pendingMoveState.asStateFlow()
        loadingState = MutableStateFlow(false)
        loading = loadingState.asStateFlow()
        selectAllState = MutableStateFlow(false)
        editModeState = MutableStateFlow(false)
        actionModeState = MutableStateFlow(null)
        renameDialogState = MutableStateFlow(false)
        moveDialogState = MutableStateFlow(false)
        deleteDialogState = MutableStateFlow(false)
        val selectedCountState = MutableStateFlow(0)
        selectedCount = selectedCountState.asStateFlow()
        infoDialogState = MutableStateFlow(false)

        viewModelScope.launch(block = ViewModelTask(this, null, 0) as suspend CoroutineScope.() -> Unit)

        fileTree.onEach(FileTreeAction(this, null, 0) as suspend (Any?) -> Unit).launchIn(viewModelScope)

        fileTree.onEach(FileCategoryAction(this, application, null) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)

        refreshEvent.onEach(SharedEventAction(this, null, 3) as suspend (Unit) -> Unit).launchIn(viewModelScope)

        MappedFlow(
            arrayOf<Flow<*>>(
                fileTree,
                selectedFileState,
                fileSortState,
                currentFolderState,
                showHiddenState,
                selectionActive,
                expandedFoldersState
            ),
            this,
            1
        ).launchIn(viewModelScope)

        // flowOn applies upstream only, so the combine and transform run on aj1.a while the onEach
        // task runs in viewModelScope's context.
        MappedFlow(
            arrayOf<Flow<*>>(fileTree, fileFilterState, torrentFilesState),
            TripleTransform(4, null),
            5
        ).flowOn(aj1.a)
            .onEach(ViewModelTask(this, null, 1) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)

        torrentDeletedEvent.onEach(DeletedEventAction(this, null) as suspend (Unit) -> Unit)
            .launchIn(viewModelScope)
    }

    /**
     * Listeners are removed from the old service before super replaces the reference, then added
     * to the new one; otherwise the old service would keep calling back here. A null service
     * leaves nothing registered.
     */
    override fun setService(torrentDownloaderService: TorrentDownloaderService?) {
        serviceReference.get()?.let {
            it.list.removeListener(this)
            it.torrentListeners.removeListener(this)
        }
        super.setService(torrentDownloaderService)
        serviceReference.get()?.let {
            it.list.addListener(this)
            it.torrentListeners.addListener(this)
        }
        viewModelScope.launch(block = ViewModelTask(this, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    fun resetRefreshing() {
        refreshingState.update { Pair(false, null) }
    }

    /**
     * Order matters: folder and loading are reset first, then this suspends until fileTree,
     * pendingMove and selectedFileState each match their predicate. Only after that are the detail
     * states cleared and the events emitted.
     */
    suspend fun loadAllTorrents() {
        viewModelScope.launch(block = ResetTask(this, null, null, 9) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch(block = ResetTask(this, null, null, 8) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch(block = ResetTask(this, null, null, 10) as suspend CoroutineScope.() -> Unit)
        clearCurrentFolder()
        loadingState.value = false
        fileTree.first(WaitPredicate(2, null, 3) as suspend (Any?) -> Boolean)
        pendingMove.first(WaitPredicate(2, null, 4) as suspend (Any?) -> Boolean)
        selectedFileState.first(WaitPredicate(2, null, 5) as suspend (Any?) -> Boolean)
        torrentNameState.update { null }
        torrentDetailsState.update { null }
        bigStatusState.update { null }
        trackersState.update { null }
        peersState.update { null }
        piecesState.update { null }
        refreshEvent.tryEmit(Unit)
        torrentDeletedEvent.tryEmit(Unit)
    }

    /**
     * Acts only when the missing id equals the service's selected hash. The task runs in the
     * service's lifecycleScope, so its lifetime follows the service, not this view model.
     */
    fun checkItemNotFound(torrentId: String) {
        val service = serviceReference.get()
        if (service != null) {
            val oid = service.selectedTorrentHash()
            if (oid != null && oid == torrentId) {
                service.lifecycleScope.launch(block = ViewModelTask(this, null, 3) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    fun clearCurrentFolder() {
        currentFolderState.update { null }
    }

    companion object {
        /** Adds the category of every file below [node] to [categories]. */
        @JvmStatic
        fun collectCategories(context: Context, node: FileNode, categories: EnumSet<FileCategory>) {
            when (node) {
                is FileLeaf -> {
                    when (FileTypeUtils.getFileType(context, FileTypeUtils.getExtension(node.name))) {
                        FileType.AUDIO -> categories.add(FileCategory.AUDIO)
                        FileType.VIDEO -> categories.add(FileCategory.VIDEO)
                        FileType.IMAGE -> categories.add(FileCategory.IMAGE)
                        FileType.APP -> categories.add(FileCategory.APP)
                        FileType.EBOOK -> categories.add(FileCategory.EBOOK)
                        FileType.DOCUMENT -> categories.add(FileCategory.DOCUMENT)
                        else -> {}
                    }
                }
                is FolderNode -> {
                    for (child in node.children) {
                        collectCategories(context, child, categories)
                    }
                }
            }
        }
    }
}
