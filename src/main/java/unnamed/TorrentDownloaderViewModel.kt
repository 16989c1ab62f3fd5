@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import com.welvano.flud.R
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.database.FludDatabase
import com.welvano.flud.models.PeerAddress
import com.welvano.flud.proto.UserSettings
import com.welvano.libtorrent.BigTorrentStatus
import com.welvano.libtorrent.PeerInfo
import com.welvano.libtorrent.PieceProgressStatus
import com.welvano.libtorrent.TorrentDataFile
import com.welvano.libtorrent.TorrentDetails
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TrackerInfo
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State holder for one torrent's detail screen (ActivityTorrentStatus, and MainActivity's pane on
 * wide screens): status, details, trackers, peers, pieces and files of the service's selected
 * ("big") torrent, each in a StateFlow, refreshed from the engine on every refresh request. It
 * hears of the torrent's removal through the bound service while it has one.
 */
class TorrentDownloaderViewModel(application: Application) : BaseViewModel(application), TorrentDownloaderService.TorrentListener,
    TorrentDownloaderService.StorageMoveListener {
    private val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    @JvmField
    val currentTabState = MutableStateFlow(DetailsTab.STATUS)
    @JvmField
    val currentTab: StateFlow<DetailsTab> = currentTabState.asStateFlow()
    /** A folder chooser asked for: shown, and the path it starts at. */
    @JvmField
    val refreshState: MutableStateFlow<Pair<Boolean, String?>>
    @JvmField
    val refreshing: StateFlow<Pair<Boolean, String?>>
    /** Each emission reads the selected torrent from the engine again. */
    @JvmField
    val refreshRequests: MutableSharedFlow<Unit>
    @JvmField
    val torrentName: MutableStateFlow<String?>
    @JvmField
    val nameFlow: StateFlow<String?>
    @JvmField
    val torrentStatus: MutableStateFlow<BigTorrentStatus?>
    @JvmField
    val torrentDetails: MutableStateFlow<TorrentDetails?>
    @JvmField
    val torrentDetailsFlow: StateFlow<TorrentDetails?>
    @JvmField
    val torrentState: MutableStateFlow<Byte?>
    @JvmField
    val dataFiles: MutableStateFlow<Array<TorrentDataFile>?>
    @JvmField
    val fileProgress: MutableStateFlow<FloatArray?>
    @JvmField
    val peers: MutableStateFlow<SnapshotStateList<PeerInfo>?>
    @JvmField
    val trackers: MutableStateFlow<SnapshotStateList<TrackerInfo>?>
    @JvmField
    val pieceProgress: MutableStateFlow<PieceProgressStatus?>
    @JvmField
    val torrentHashState: MutableStateFlow<String?>
    @JvmField
    val torrentDao: TorrentDao
    /** The torrent's row in t_torrents (its own seeding limits), read again when the hash changes. */
    @JvmField
    val torrentEntityFlow: MutableStateFlow<TorrentEntity?>
    /** What the details show of the torrent: one engine read, and its own seeding limits. */
    @JvmField
    val statusData: StateFlow<TorrentStatusData?>
    /** A message the details show until it was seen (a storage move's result), or null. */
    @JvmField
    val itemsState: MutableStateFlow<Any?>
    @JvmField
    val torrentDeletedEvent: MutableSharedFlow<Unit>
    /** The file-category filter: each category the files have, and whether it is selected. */
    @JvmField
    val filterState: MutableStateFlow<Map<FileCategory, Boolean>?>
    /** The files the filter lets through, pad files left out, with their progress. */
    @JvmField
    val displayedFiles: StateFlow<List<FileItem>>
    @JvmField
    val loadingState: MutableStateFlow<Boolean>
    @JvmField
    val loading: StateFlow<Boolean>
    @JvmField
    val statusLoader: TaskStatusLoader
    /** The names MainActivity's pane reads them by: the message (saveResult), the shown torrent's hash, which the pane sets (selectedTorrent), the folder request. */
    @JvmField
    val saveResult: MutableStateFlow<Any?>
    @JvmField
    val selectedTorrent: MutableStateFlow<String?>
    @JvmField
    val saveFolderRequest: MutableStateFlow<Pair<Boolean, String?>>
    /** The root folder of the files' tree, whose priorities TorrentPriorityJob sends; null without files. */
    @JvmField
    val selectedFolder = MutableStateFlow<FileTreeNode?>(null)
    /** The folder the Files page shows without a category filter; null for the tree's root (selectedFolder). */
    @JvmField
    val currentFolder = MutableStateFlow<FileTreeNode?>(null)
    /** The folders opened on the Files page, the last on top; going up (TorrentPriorityJob's default) pops it. */
    @JvmField
    val folderBackStack = MutableStateFlow<List<BackStackEntry>>(emptyList())
    /** The file whose priority dialog the Files page shows, or null. */
    @JvmField
    val selectedFile = MutableStateFlow<FileItem?>(null)
    /** The dialog an action opened (rename, limits, trackers ...), or null. */
    @JvmField
    val dialogState = MutableStateFlow<StatusDialog?>(null)

    init {
        // false with null is the idle value that resetRefreshing restores.
        refreshState = MutableStateFlow(Pair(false, null))
        refreshing = refreshState.asStateFlow()
        refreshRequests = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
        torrentName = MutableStateFlow(null)
        nameFlow = torrentName.asStateFlow()
        torrentStatus = MutableStateFlow(null)
        torrentDetails = MutableStateFlow(null)
        torrentDetailsFlow = torrentDetails.asStateFlow()
        torrentState = MutableStateFlow(null)
        dataFiles = MutableStateFlow(null)
        fileProgress = MutableStateFlow(null)
        peers = MutableStateFlow(null)
        trackers = MutableStateFlow(null)
        pieceProgress = MutableStateFlow(null)
        torrentHashState = MutableStateFlow(null)
        torrentDao = FludDatabase.getInstance(application).torrentDao()
        torrentEntityFlow = MutableStateFlow(null)
        // Eagerly, so that a screen reads the last snapshot at once; null until the engine answered.
        statusData = combine(torrentName, torrentStatus, torrentDetails, torrentEntityFlow) { name, status, details, entity ->
            if (status == null && details == null) null else TorrentStatusData(name, status, details, entity?.seedingLimits)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // With replay 1, a collector that subscribes after the emit still receives the event.
        torrentDeletedEvent = MutableSharedFlow(replay = 1)
        filterState = MutableStateFlow(null)
        displayedFiles = combine(dataFiles, fileProgress, filterState) { files, progress, filter ->
            filterFiles(application, files, progress, filter)
        }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        loadingState = MutableStateFlow(false)
        loading = loadingState.asStateFlow()
        statusLoader = TaskStatusLoader(this, application)
        itemsState = MutableStateFlow(null)
        saveResult = itemsState
        selectedTorrent = torrentHashState
        saveFolderRequest = refreshState
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        refreshRequests.onEach { refresh() }.launchIn(viewModelScope)

        // The categories are worked out once per file list, not on each progress update.
        dataFiles.distinctUntilChanged { old, new -> (old == null) == (new == null) && old?.size == new?.size }
            .onEach { files ->
                selectedFolder.value = files?.let { FileTreeNode(TorrentFileTree(it).root) }
                // A new tree: the Files page starts again at its root, with nothing selected.
                resetSelection()
                currentFolder.value = null
                folderBackStack.value = emptyList()
                statusLoader(files)
            }
            .launchIn(viewModelScope)

        // Another torrent (the pane selects one, or the service's selection changed): what was read for the
        // last one goes, and the new one is read.
        torrentHashState.onEach { hash ->
            torrentDeletedEvent.resetReplayCache()
            clear()
            loadEntity(hash)
            refreshRequests.tryEmit(Unit)
        }.launchIn(viewModelScope)
    }

    /**
     * Listeners are removed from the old service before super replaces the reference, then added
     * to the new one; otherwise the old service would keep calling back here. A null service
     * leaves nothing registered.
     */
    override fun setService(torrentDownloaderService: TorrentDownloaderService?) {
        serviceReference.get()?.let {
            it.removeListener(this as TorrentDownloaderService.TorrentListener)
            if (it.storageMoveListener === this) it.setStorageMoveListener(null)
        }
        super.setService(torrentDownloaderService)
        serviceReference.get()?.let {
            it.addListener(this as TorrentDownloaderService.TorrentListener)
            it.setStorageMoveListener(this)
            torrentHashState.value = it.getSelectedSha1()
            refreshRequests.tryEmit(Unit)
        }
    }

    fun resetRefreshing() {
        refreshState.update { Pair(false, null) }
    }

    fun setCurrentTab(tab: DetailsTab) {
        currentTabState.value = tab
    }

    fun showDialog(dialog: StatusDialog?) {
        dialogState.value = dialog
    }

    /** The Files page's file selection (the file its priority dialog is for) goes. */
    fun resetSelection() {
        selectedFile.value = null
    }

    /** Reads everything the screen shows of the selected torrent from the engine (TorrentSuspendLambda kind 4). */
    suspend fun refresh() {
        val service = serviceReference.get() ?: return
        if (service.getSelectedSha1() == null) return
        TorrentSuspendLambda(this, service, null, 4).invoke(Unit)
        if (dataFiles.value == null && service.torrentSession().getBigTorrentHasMetadata()) {
            loadFiles(service)
        }
    }

    /** The file list (with each file's priority) of the selected torrent, once it has metadata. */
    suspend fun loadFiles(service: TorrentDownloaderService) {
        val sha1 = service.getSelectedSha1() ?: return
        val files = service.getTorrentInfo(sha1, false)?.files ?: return
        TorrentSuspendLambda(this, files, null, 9).invoke(Unit)
        TorrentSuspendLambda(this, service.getBigTorrentFileProgress(null), null, 8).invoke(Unit)
    }

    /** Called by TaskStatusLoader: adds the category of every file to [categories]. */
    fun loadStatuses(context: Context, files: Array<TorrentDataFile>, categories: EnumSet<FileCategory>) {
        for (file in files) {
            if (!file.padFile) collectCategories(context, file, categories)
        }
    }

    /** A shown chip turns on or off; turning finished on turns not finished off, and the other way round. */
    fun toggleFilter(category: FileCategory) {
        filterState.update { map ->
            map?.let {
                val enabled = !(it[category] ?: false)
                it.mapValues { (key, value) ->
                    when {
                        key == category -> enabled
                        enabled && category == FileCategory.FINISHED -> value && key != FileCategory.NOT_FINISHED
                        enabled && category == FileCategory.NOT_FINISHED -> value && key != FileCategory.FINISHED
                        else -> value
                    }
                }
            }
        }
    }

    private fun clear() {
        torrentName.update { null }
        torrentDetails.update { null }
        torrentStatus.update { null }
        torrentState.update { null }
        dataFiles.update { null }
        fileProgress.update { null }
        trackers.update { null }
        peers.update { null }
        pieceProgress.update { null }
        filterState.update { null }
    }

    private suspend fun loadEntity(hash: String?) {
        torrentEntityFlow.value = if (hash == null) null else withContext(Dispatchers.IO) { torrentDao.findTorrent(hash) }
    }

    /** Runs [block] with the bound service in viewModelScope, then reads the torrent again. */
    private fun withService(block: suspend (TorrentDownloaderService) -> Unit) {
        viewModelScope.launch {
            val service = serviceReference.get() ?: return@launch
            block(service)
            refresh()
        }
    }

    fun pause() = withService { it.torrentSession().pauseBigTorrent() }

    fun resume() = withService { it.torrentSession().resumeBigTorrent() }

    fun forceRecheck() = withService { it.torrentSession().forceBigTorrentRecheck() }

    fun forceReannounce() = withService { it.torrentSession().forceBigTorrentReannounce() }

    fun setSequentialDownload(enabled: Boolean) = withService { service ->
        service.setBigTorrentDownloadSequentially(enabled)
        // Stored with the torrent, so the service adds it back the same way on its next start.
        torrentHashState.value?.let { UpdateTorrentFlagJob(service, it, (if (enabled) 0 else 1).toByte()).invoke(viewModelScope) }
    }

    fun setFirstAndLastPiecesFirst(enabled: Boolean) = withService { service ->
        service.setBigTorrentFirstAndLastPiecesFirst(enabled)
        torrentHashState.value?.let { DownloadCoroutine(0, null, service, it, enabled).invoke(viewModelScope) }
    }

    /** The engine takes the new name; the stored row follows. */
    fun rename(newName: String) = withService { service ->
        val sha1 = service.getSelectedSha1() ?: return@withService
        service.setBigTorrentNameNative(newName)
        service.persistTorrentName(sha1, newName)
        torrentName.value = newName
    }

    fun moveStorage(path: String) = withService { it.moveBigTorrentStorageNative(path) }

    /** Limits in bytes per second, 0 for none. kind: 0 download, 1 upload, 2 connections (SetTorrentLimitCoroutine). */
    fun setLimit(kind: Byte, limit: Int) = withService { SetTorrentLimitCoroutine(limit, null, kind).invoke(it, null) }

    fun setSeedingLimits(limits: UserSettings.TorrentSettings.SeedingLimits?) = withService { service ->
        TorrentSuspendLambda(null, limits, null, 7).invoke(service)
        // The service writes the row later: the shown row becomes a new value with these limits, so the summary follows.
        val active = limits?.takeIf { com.welvano.flud.proto.ProtoUtils.hasActiveLimits(it) }
        torrentEntityFlow.update { e ->
            e?.let { TorrentEntity(it.name, it.state, it.isPaused, it.source, it.savePath, it.sha1, it.addedDate, it.completedDate, it.queueNo, it.firstAndLastPiecesFirst, active).also { n -> n.id = it.id } }
        }
    }

    /** The torrent's trackers become [urls] (TorrentSuspendLambda kind 11). */
    fun setTrackers(urls: List<String>) = withService { service -> TorrentSuspendLambda(null, urls, null, 11).invoke(service) }

    fun addPeers(addresses: Array<PeerAddress>) = withService { service -> TorrentSuspendLambda(null, addresses, null, 5).invoke(service) }

    /**
     * The file at [index] of dataFiles gets [priority] in the file tree; TorrentPriorityJob 0 sends the tree's
     * priorities to the engine (dispatch).
     */
    fun setFilePriority(index: Int, priority: Byte) {
        selectedFolder.value?.leaf(index)?.setState(priority) ?: return
        viewModelScope.launch(block = TorrentPriorityJob(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /** Runs [request] with the bound service: kind 6 gives the engine the file priorities, and the files show them. */
    fun dispatch(request: ServiceRequest) = withService { service ->
        if (request.kind.toInt() == 6) {
            service.torrentSession().setBigFilePriorities(request.payload as ByteArray)
            dataFiles.value = dataFiles.value?.copyOf()
        }
    }

    /** The engine removes the torrent (with its data when asked) through the service's executor. */
    fun remove(deleteData: Boolean) {
        serviceReference.get()?.removeBigTorrent(deleteData)
    }

    override fun onTorrentRemoved(torrentHashes: TorrentHashes) {
        val hash = torrentHashState.value ?: return
        if (torrentHashes.allSha1s().contains(hash)) {
            torrentDeletedEvent.tryEmit(Unit)
        }
    }

    /** The move this screen asked for is done: the details say so, and read the new path. */
    override fun onStorageMoved(sha1: String) {
        if (sha1 != torrentHashState.value) return
        itemsState.value = R.string.move_success
        refreshRequests.tryEmit(Unit)
    }

    override fun onStorageMoveFailed(sha1: String) {
        if (sha1 != torrentHashState.value) return
        itemsState.value = R.string.move_failed
    }

    override fun onDestroy() {
        serviceReference.get()?.let {
            it.removeListener(this as TorrentDownloaderService.TorrentListener)
            if (it.storageMoveListener === this) it.setStorageMoveListener(null)
        }
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /** One file as the Files page shows it: [index] into dataFiles, and its share done. */
    data class FileItem(val index: Int, val file: TorrentDataFile, val progress: Float)

    companion object {
        /** Adds the category of [file] to [categories]. */
        @JvmStatic
        fun collectCategories(context: Context, file: TorrentDataFile, categories: EnumSet<FileCategory>) {
            val name = file.path ?: return
            when (FileTypeUtils.getFileType(context, FileTypeUtils.getExtension(name))) {
                FileType.AUDIO -> categories.add(FileCategory.AUDIO)
                FileType.VIDEO -> categories.add(FileCategory.VIDEO)
                FileType.IMAGE -> categories.add(FileCategory.IMAGE)
                FileType.APP -> categories.add(FileCategory.APP)
                FileType.EBOOK -> categories.add(FileCategory.EBOOK)
                FileType.DOCUMENT -> categories.add(FileCategory.DOCUMENT)
                else -> {}
            }
        }

        /**
         * The files of the selected categories: a file passes when it is in any selected one
         * (finished counts a file whose share done is 1). With none selected, every file passes.
         */
        @JvmStatic
        fun filterFiles(context: Context, files: Array<TorrentDataFile>?, progress: FloatArray?, filter: Map<FileCategory, Boolean>?): List<FileItem> {
            if (files == null) return emptyList()
            val selected = filter?.filterValues { it }?.keys ?: emptySet()
            val items = ArrayList<FileItem>()
            var visibleIndex = 0
            files.forEachIndexed { index, file ->
                if (file.padFile) return@forEachIndexed
                val done = progress?.getOrNull(visibleIndex) ?: 0f
                visibleIndex++
                if (selected.isEmpty() || selected.any { category -> matches(context, category, file, done) }) {
                    items.add(FileItem(index, file, done))
                }
            }
            return items
        }

        private fun matches(context: Context, category: FileCategory, file: TorrentDataFile, done: Float): Boolean = when (category) {
            FileCategory.FINISHED -> done >= 1f
            FileCategory.NOT_FINISHED -> done < 1f
            else -> EnumSet.noneOf(FileCategory::class.java).also { collectCategories(context, file, it) }.contains(category)
        }
    }
}
