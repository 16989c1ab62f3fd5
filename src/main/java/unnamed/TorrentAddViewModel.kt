package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.welvano.flud.TorrentDownloaderService
import com.welvano.flud.crashlytics.FludCrashlytics
import com.welvano.flud.proto.UserSettings.TorrentSettings.SeedingLimits
import com.welvano.flud.storage.Pre11Storage
import com.welvano.flud.storage.ScopedStorageFactory
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class TorrentAddViewModel(
    @JvmField val app: Application,
    @JvmField val settings: SavedStateHandle,
    @JvmField val pre11Storage: Pre11Storage,
    @JvmField val scopedStorageFactory: ScopedStorageFactory,
    @JvmField val pathResolver: SettingsComponent,
    @JvmField val torrentSource: BaseParcelable
) : BaseViewModel(app) {

    @JvmField
    var hasStarted = false
    @JvmField var loadJob: Job? = null

    /** Held while a torrent is handed to the service (AddTorrentContinuation), so Add runs once at a time. */
    @JvmField
    val mutex = Mutex()

    /** Set once the service took the torrent; a metadata download left behind is removed on clear otherwise. */
    @JvmField
    var torrentAdded = false

    @JvmField val refreshEvents: MutableSharedFlow<Unit>
    @JvmField val magnetUri: String?
    @JvmField val loadState: MutableStateFlow<UiState?>
    @JvmField val loadStateFlow: StateFlow<UiState?>
    @JvmField val preferences: SharedPreferences
    @JvmField val sessionName: MutableStateFlow<String?>
    @JvmField val nameState: MutableStateFlow<String?>
    @JvmField val nameStateFlow: StateFlow<String?>
    @JvmField val torrentNameSetting: StateFlow<String?>
    @JvmField val hashesState: MutableStateFlow<TorrentHashes?>
    @JvmField val hashesStateFlow: StateFlow<TorrentHashes?>
    @JvmField val sequentialDownload: StateFlow<Boolean>
    @JvmField val firstAndLastPiecesFirst: StateFlow<Boolean>
    @JvmField val seedingLimits: StateFlow<SeedingLimits?>
    @JvmField val selectedTab: StateFlow<TorrentTab>
    /** The .torrent file's bytes, once read; null for a magnet link. */
    @JvmField val metadataState: MutableStateFlow<ByteArray?>
    /** The torrent whose files are shown. */
    @JvmField val dirtyState: MutableStateFlow<TorrentInfo?>
    @JvmField val events: MutableSharedFlow<Any>
    @JvmField val filesState: StateFlow<TorrentFileTree?>
    /** The file search; null while none runs. */
    @JvmField val filterState: MutableStateFlow<String?>
    /** The names of the folders from the top down to the one shown. */
    @JvmField val selectedCategories: MutableStateFlow<ArrayList<String>>
    /** The free space at the save path, as shown. */
    @JvmField val savePathState: MutableStateFlow<String?>
    @JvmField val isBusy: MutableStateFlow<Boolean>
    @JvmField val torrentInfoState: MutableStateFlow<TorrentInfoResult?>
    @JvmField val pendingState: MutableStateFlow<AdState?>
    @JvmField val pendingStateFlow: StateFlow<AdState?>
    /** The file-type chips of the file browser: the categories of the torrent's files, each on or off. */
    @JvmField val filters = MutableStateFlow<Map<FileCategory, Boolean>?>(null)
    @JvmField val savePath: StateFlow<String?>

    /** What the activity's screen collects: the screen state, the file browser and the name field. */
    val infoState: StateFlow<UiState?> get() = loadStateFlow
    val optionsState: StateFlow<AdState?> get() = pendingStateFlow
    val nameFlow: StateFlow<String?> get() = torrentNameSetting
    val torrentInfoFlow: StateFlow<TorrentFileTree?> get() = filesState
    val hashesFlow: StateFlow<TorrentHashes?> get() = hashesStateFlow

    companion object {
        @JvmStatic
        fun addMimeCategories(context: Context, mimeType: FileNode, target: EnumSet<FileCategory>) {
            when (mimeType) {
                is FileLeaf -> {
                    when (FileTypeUtils.getFileType(context, FileTypeUtils.getExtension(mimeType.name))) {
                        FileType.AUDIO -> target.add(FileCategory.AUDIO)
                        FileType.VIDEO -> target.add(FileCategory.VIDEO)
                        FileType.IMAGE -> target.add(FileCategory.IMAGE)
                        FileType.APP -> target.add(FileCategory.APP)
                        FileType.EBOOK -> target.add(FileCategory.EBOOK)
                        FileType.DOCUMENT -> target.add(FileCategory.DOCUMENT)
                        else -> {}
                    }
                }

                is FolderNode -> {
                    for (child in mimeType.children) {
                        addMimeCategories(context, child, target)
                    }
                }
            }
        }
    }

    init {
        // replay = 1 keeps the last refresh request, so a collector that subscribes late still
        // receives it.
        refreshEvents = MutableSharedFlow(replay = 1)

        // Magnet URI derived from the torrent source, if it has one
        magnetUri = when (torrentSource) {
            is MagnetUri -> when (torrentSource.uri.scheme) {
                "magnet" -> torrentSource.uri.toString()
                else -> null
            }

            is TorrentSha1Hash -> "magnet:?xt=urn:btih:${torrentSource.hash}"
            is TorrentSha256Hash -> "magnet:?xt=urn:btmh:1220${torrentSource.hash}"
            else -> null
        }

        loadState = MutableStateFlow(null)
        loadStateFlow = loadState.asStateFlow()
        preferences = PreferenceManager.getDefaultSharedPreferences(app)
        sessionName = MutableStateFlow(null)
        // Kept in SavedStateHandle, so the chosen tab survives process recreation.
        selectedTab = settings.getStateFlow("selectedTab", TorrentTab.INFO)
        nameState = MutableStateFlow(null)
        nameStateFlow = nameState.asStateFlow()
        torrentNameSetting = settings.getStateFlow<String?>("torrentName", null)
        hashesState = MutableStateFlow(null)
        hashesStateFlow = hashesState.asStateFlow()
        // A value in the saved state wins; the preference only supplies the default when the key
        // has not been saved yet.
        sequentialDownload = settings.getStateFlow(
            "sequentialDownload",
            preferences.getBoolean("sequential_download", false)
        )
        firstAndLastPiecesFirst = settings.getStateFlow(
            "firstAndLastPiecesFirst",
            preferences.getBoolean("first_and_last_pieces_first", false)
        )
        val seedingLimitsBytes = settings.getStateFlow<ByteArray?>("seedingLimitsOverride", null)
        // Read synchronously so that seedingLimits starts with the saved override already parsed,
        // rather than with null until the mapped flow first emits.
        val seedingLimitsInput = settings.get<ByteArray>("seedingLimitsOverride")
        seedingLimits = seedingLimitsBytes
            .map { bytes -> bytes?.let { SeedingLimits.parseFrom(it) } }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                seedingLimitsInput?.let { input -> SeedingLimits.parseFrom(input) }
            )
        metadataState = MutableStateFlow(null)
        dirtyState = MutableStateFlow(null)
        // replay = 1: the latest event is kept and replayed to any new collector.
        events = MutableSharedFlow(replay = 1)
        // The tree is built off the main thread. Eagerly starts it at once, with null until the
        // first tree is ready.
        filesState = dirtyState
            .map { buildFileTree(it) }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        filterState = MutableStateFlow(null)
        selectedCategories = MutableStateFlow(ArrayList())
        savePathState = MutableStateFlow(null)
        isBusy = MutableStateFlow(false)
        torrentInfoState = MutableStateFlow(null)
        pendingState = MutableStateFlow(null)
        pendingStateFlow = pendingState.asStateFlow()
        if (StorageUtils.hasLegacyStorage(app)) {
            // Value is read but not used
            val defaultSavePath = TorrentDownloaderService.defaultSavePath
        }
        savePath = settings.getStateFlow<String?>("savePath", null)

        viewModelScope.launch {
            loadTorrentDetails()
        }

        refreshEvents.onEach { onRefreshRequested(it) }.launchIn(viewModelScope)
        dirtyState.onEach { onTorrentLoaded(it) }.launchIn(viewModelScope)
        metadataState.onEach { onMetadataChanged(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
        dirtyState.onEach { updateStorageStatus(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
        events.onEach { handleEvent(it) }.launchIn(viewModelScope)

        // Rebuilds the file list whenever any of its inputs change
        combine(
            filesState,
            torrentInfoState,
            filterState,
            savePathState,
            isBusy,
            selectedCategories
        ) { values ->
            onFileStateChanged(values)
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

        // Rebuilds the torrent options whenever any of the settings change
        combine(
            hashesState,
            torrentNameSetting,
            savePath,
            sequentialDownload,
            firstAndLastPiecesFirst,
            pendingStateFlow,
            sessionName,
            selectedTab,
            savePathState
        ) { values ->
            onSettingsChanged(values)
        }.launchIn(viewModelScope)

        nameState.onEach { onNameChanged(it) }.launchIn(viewModelScope)
        filesState.onEach { onFilesChanged(it) }.launchIn(viewModelScope)
        filesState.onEach { updateSelection(it) }.launchIn(viewModelScope)
    }

    override fun onServiceAttached(service: TorrentDownloaderService) {
        super.onServiceAttached(service)

        // A non-null dirtyState means a torrent was already loaded, so re-attaching the service
        // does not start a second load or reset what the user changed.
        if (dirtyState.value != null || loadState.value != null) return

        when (torrentSource) {
            is FileUri -> {
                viewModelScope.launch {
                    loadFromTorrentFile()
                }
            }

            is MagnetUri -> {
                // magnetUri is non-null here only for the magnet scheme. Any other URI is loaded
                // from its content or its string form.
                if (magnetUri != null) {
                    resolveMagnetUri()
                } else {
                    val contentUri = torrentSource.uri
                    when (contentUri.scheme) {
                        "content" -> {
                            // Cancels any earlier load so that only one job writes loadState.
                            loadJob?.cancel()
                            loadState.update { LoadingContent }
                            loadJob = viewModelScope.launch {
                                loadFromContentUri(contentUri)
                            }
                        }

                        else -> {
                            // Same cancel as the content branch, for URIs with any scheme other
                            // than magnet or content.
                            loadJob?.cancel()
                            loadState.update {
                                // Starts at zero progress with a size of 0 bytes until the
                                // download reports real figures.
                                AddTorrentFileDownloadingUiState(true, 0f, TorrentInfo.formatSize(app, 0L))
                            }
                            val uriString = contentUri.toString()
                            loadJob = viewModelScope.launch {
                                loadFromUriString(uriString)
                            }
                        }
                    }
                }
            }

            is TorrentSha1Hash, is TorrentSha256Hash -> {
                resolveMagnetUri()
            }
        }
    }

    fun resolveMagnetUri() {
        // A local copy lets the null check smart-cast the property.
        val magnetUri = magnetUri
        if (magnetUri == null) {
            throw IllegalStateException()
        }
        // With no service attached, this returns without changing any state.
        val service = serviceRef.get() ?: return

        // Set before the engine calls, so a crash inside them is reported with the magnet URI.
        FludCrashlytics.setCustomKey("magnetUri", magnetUri)

        val isMagnetUriValid = service.torrentEngine().isMagnetUriValid(magnetUri)
        if (!isMagnetUriValid) {
            loadState.update { InvalidUri(LoadError.INVALID_URI) }
            return
        }

        // hashesState and nameState are written before the hashes are checked, so the name stays
        // set even when loading then fails.
        hashesState.update { service.torrentEngine().getHashesFromMagnetUri(magnetUri) }
        nameState.update { service.torrentEngine().getNameFromMagnetUri(magnetUri)?.let { NameFormatter.format(it) } }

        val hashes = hashesState.value
        if (hashes == null) {
            loadState.update { InvalidUri(LoadError.MAGNET_SHA1_NONEXISTENT) }
            return
        } else if (hashes.sha1 == null && hashes.sha256 == null) {
            hashesState.update { null }
            loadState.update { InvalidUri(LoadError.MAGNET_SHA1_NONEXISTENT) }
            return
        }

        // Keeps the tab the user is on if the screen is already ready; otherwise it starts on
        // INFO.
        loadState.update {
            ReadyState(
                if (it is ReadyState) it.selectedTab else TorrentTab.INFO,
                sessionName.value,
                torrentNameSetting.value ?: "",
                hashes,
                null,
                null,
                null,
                null,
                null,
                savePath.value,
                sequentialDownload.value,
                firstAndLastPiecesFirst.value,
                savePathState.value,
                pendingStateFlow.value
            )
        }
        // Runs after the ready state is published, so the UI does not wait for the save.
        viewModelScope.launch {
            TorrentDownloadStarter(hashes, service, this@TorrentAddViewModel, magnetUri).invoke()
        }
    }

    /**
     * updateSavePath runs on the IO dispatcher; callers suspend until it finishes.
     */
    suspend fun setSavePath(path: String) {
        withContext(Dispatchers.IO) {
            updateSavePath(path)
        }
    }

    fun clearSavePath() {
        // A null savePathState clears the chosen path, and both combines rebuild with it.
        savePathState.update { null }
    }

    /**
     * Starts with the default save folder (save_path) unless this add already has one, then follows
     * the torrent's metadata: its name, its hashes and the ready state, its files.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadTorrentDetails() {
        if (savePath.value == null) {
            val path = preferences.getString("save_path", null)
                ?: if (StorageUtils.hasLegacyStorage(app)) TorrentDownloaderService.defaultSavePath else null
            if (path != null) settings["savePath"] = path
        }
        torrentInfoState.collect { result ->
            (TorrentStateSuspendLambda(this, null, 1) as suspend (Any?) -> Unit)(result)
            (TorrentStateSuspendLambda(this, null, 3) as suspend (Any?) -> Unit)(result)
            when (result) {
                is TorrentInfoSuccess -> (TorrentStateSuspendLambda(this, null, 0) as suspend (Any?) -> Unit)(result.info)
                is TorrentInfoFailure -> loadState.update {
                    InvalidUri(if (result.error == TorrentInfoError.INVALID_URL) LoadError.INVALID_TORRENT_FILE else LoadError.UNKNOWN)
                }
            }
        }
    }

    /** The selection changed (a priority, all, none): the file browser and the status are made again. */
    private suspend fun onRefreshRequested(request: Unit) {
        (NetworkStatusCollector(this, null, 0) as suspend (Any?) -> Unit)(null)
        val tree = filesState.value ?: return
        onFileStateChanged(arrayOf(tree, torrentInfoState.value, filterState.value, savePathState.value, isBusy.value, selectedCategories.value))
    }

    /** A new torrent's files start at the top folder, with no search. */
    private fun onTorrentLoaded(info: TorrentInfo?) {
        if (info != null) filterState.update { null }
    }

    /** The .torrent file's bytes are read into its metadata. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun onMetadataChanged(bytes: ByteArray?) {
        (TorrentStateSuspendLambda(this, null, 2) as suspend (Any?) -> Unit)(bytes)
    }

    /** The free space at the save path is shown against the torrent's size. */
    private suspend fun updateStorageStatus(info: TorrentInfo?) {
        val path = savePath.value
        if (info != null && path != null) updateSavePath(path)
    }

    /** A magnet link's metadata came from the engine (TorrentListener.onMagnetMetadataReceived). */
    private fun handleEvent(event: Any) {
        if (event is TorrentInfo && magnetUri != null && torrentInfoState.value !is TorrentInfoSuccess) {
            val hashes = hashesState.value ?: return
            if (event.hashes.allSha1s().any { it in hashes.allSha1s() }) {
                torrentInfoState.update { TorrentInfoSuccess(event) }
            }
        }
    }

    fun onMetadataDownloaded(info: TorrentInfo) {
        viewModelScope.launch { events.emit(info) }
    }

    /**
     * The file browser from (tree, metadata, search, free space, busy, folder path): the folder's
     * entries, or every file whose name holds the search under the folder.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onFileStateChanged(values: Array<Any?>) {
        val tree = values[0] as TorrentFileTree?
        val query = values[2] as String?
        val path = values[5] as List<String>
        if (tree == null) {
            pendingState.update { null }
            return
        }
        val folder = tree.folderAt(path) ?: tree.root
        val chips = filters.value
        val chosen = chips.orEmpty().filterValues { it }.keys
        // With a chip on, the folder's files of the chosen types stand in one list.
        val entries: List<FileNode> = if (query != null || chosen.isNotEmpty()) {
            folder.leaves().filter { leaf ->
                (query == null || leaf.name.contains(query, ignoreCase = true)) &&
                    (chosen.isEmpty() || EnumSet.noneOf(FileCategory::class.java).also { addMimeCategories(app, leaf, it) }.any(chosen::contains))
            }
        } else {
            ArrayList(folder.children)
        }
        pendingState.update {
            AdState(tree, folder, entries, folder === tree.root && query == null, query, tree.selectedSize, tree.selectedCount, chips)
        }
    }

    /** The ready state follows the options: name, hashes, save path, switches, tab, status, files. */
    @Suppress("UNCHECKED_CAST")
    private fun onSettingsChanged(values: Array<Any?>) {
        loadState.update {
            if (it !is ReadyState) it else it.copy(
                hashes = values[0] as TorrentHashes? ?: it.hashes,
                torrentName = values[1] as String? ?: "",
                savePath = values[2] as String?,
                sequentialDownload = values[3] as Boolean,
                firstAndLastPiecesFirst = values[4] as Boolean,
                files = values[5] as AdState?,
                statusMessage = values[6] as String?,
                selectedTab = values[7] as TorrentTab,
                freeSpace = values[8] as String?,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun onNameChanged(name: String?) {
        if (name != null) (TorrentStateSuspendLambda(this, null, 4) as suspend (Any?) -> Unit)(name)
    }

    /** The count of files shown on the info page follows the tree, and the chips its file types. */
    private fun onFilesChanged(tree: TorrentFileTree?) {
        if (tree == null) return
        filters.value = EnumSet.noneOf(FileCategory::class.java).also { addMimeCategories(app, tree.root, it) }.associateWith { false }
        viewModelScope.launch { refreshEvents.emit(Unit) }
        loadState.update { if (it is ReadyState) it.copy(fileCount = tree.leaves.size) else it }
    }

    /** A new tree starts at its top folder. */
    private fun updateSelection(tree: TorrentFileTree?) {
        if (tree != null) selectedCategories.update { ArrayList() }
    }

    /** The tree of the torrent's files. */
    private fun buildFileTree(info: TorrentInfo?): TorrentFileTree? = info?.let { TorrentFileTree(it.files) }

    /** Reads the .torrent file the input names (or the one TorrentDownloadStarter saved). */
    suspend fun loadFromTorrentFile(path: String = (torrentSource as FileUri).path) {
        readBytes(LoadError.INVALID_TORRENT_FILE) { File(path).readBytes() }
    }

    /** Reads a content:// document. */
    private suspend fun loadFromContentUri(uri: Uri) {
        readBytes(LoadError.INVALID_TORRENT_FILE) {
            app.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw FileNotFoundException(uri.toString())
        }
    }

    /**
     * Fetches an http(s) link (or reads a file:// one) to bytes, showing the progress while the size
     * is known. A link that gives no bytes is refused with DOWNLOAD_FAILED.
     */
    private suspend fun loadFromUriString(uriString: String) {
        val uri = Uri.parse(uriString)
        if (uri.scheme == "file") {
            readBytes(LoadError.INVALID_TORRENT_FILE) { File(uri.path ?: "").readBytes() }
            return
        }
        readBytes(LoadError.DOWNLOAD_FAILED) {
            val connection = URL(uriString).openConnection() as HttpURLConnection
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            try {
                connection.instanceFollowRedirects = true
                if (connection.responseCode !in 200..299) throw IOException("HTTP " + connection.responseCode)
                val length = connection.contentLengthLong
                connection.inputStream.use { input ->
                    val out = java.io.ByteArrayOutputStream()
                    val buffer = ByteArray(16384)
                    var read = 0L
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        out.write(buffer, 0, count)
                        read += count
                        loadState.update {
                            AddTorrentFileDownloadingUiState(length <= 0, if (length > 0) read.toFloat() / length else 0f,
                                TorrentInfo.formatSize(app, read))
                        }
                    }
                    out.toByteArray()
                }
            } finally {
                connection.disconnect()
            }
        }
    }

    /**
     * Reads the bytes on the IO dispatcher and hands them to the metadata. A missing or unreadable
     * input gives readError, a refused one UNKNOWN, one too large for memory FILE_TOO_BIG.
     */
    private suspend fun readBytes(readError: LoadError, read: () -> ByteArray) {
        try {
            val bytes = withContext(Dispatchers.IO) { read() }
            loadState.update { null }
            metadataState.update { bytes }
        } catch (e: SecurityException) {
            loadState.update { InvalidUri(LoadError.UNKNOWN) }
        } catch (e: OutOfMemoryError) {
            loadState.update { InvalidUri(LoadError.FILE_TOO_BIG) }
        } catch (e: IOException) {
            loadState.update { InvalidUri(readError) }
        } catch (e: IllegalArgumentException) {
            loadState.update { InvalidUri(readError) }
        } catch (e: IllegalStateException) {
            loadState.update { InvalidUri(readError) }
        }
    }

    /** The free space at path, as shown. */
    private fun updateSavePath(path: String) {
        val free = StorageUtils.freeBytes(app, path)
        savePathState.update { if (free < 0) null else TorrentInfo.formatSize(app, free) }
    }

    fun selectTab(tab: TorrentTab) {
        settings["selectedTab"] = tab
    }

    fun toggleSequentialDownload() {
        settings["sequentialDownload"] = !sequentialDownload.value
    }

    fun toggleFirstAndLastPiecesFirst() {
        settings["firstAndLastPiecesFirst"] = !firstAndLastPiecesFirst.value
    }

    /** Every file shown gets normal priority. */
    fun selectAllFiles() {
        pendingState.value?.files?.forEach { it.setState(4) }
        viewModelScope.launch { refreshEvents.emit(Unit) }
    }

    /** No file shown is downloaded. */
    fun unselectAllFiles() {
        pendingState.value?.files?.forEach { it.setState(0) }
        viewModelScope.launch { refreshEvents.emit(Unit) }
    }

    /** A file-type chip turns on or off (the first commit's chip update, ResumableTaskSlot kind 5); the browser follows. */
    fun updateChipSelected(category: FileCategory, enabled: Boolean) {
        filters.update { map -> map?.mapValues { (key, value) -> if (key === category) enabled else value } }
        viewModelScope.launch { refreshEvents.emit(Unit) }
    }

    /** A search of the files under the folder shown; null stops it. */
    fun setFileSearchQuery(query: String?) {
        filterState.update { query }
    }

    fun stopSearchingFiles() {
        filterState.update { null }
    }

    /** Shows the folder above the one shown (NetworkStatusCollector 1). */
    @Suppress("UNCHECKED_CAST")
    fun goUp() {
        viewModelScope.launch { (NetworkStatusCollector(this@TorrentAddViewModel, null, 1) as suspend (Any?) -> Unit)(null) }
    }

    /** Shows the folder at index of the file browser. */
    fun openFolder(index: Int) {
        val folder = pendingState.value?.files?.getOrNull(index) as? FolderNode ?: return
        filterState.update { null }
        selectedCategories.update { ArrayList(folder.path()) }
    }

    /** The metadata download is removed with the screen; an added torrent keeps its own. */
    override fun onDestroy() {
        super.onDestroy()
        val hashes = hashesState.value
        if (magnetUri != null && hashes != null) {
            serviceRef.get()?.torrentEngine()?.removeMetadataDownloadTorrent(hashes.best)
        }
    }
}
