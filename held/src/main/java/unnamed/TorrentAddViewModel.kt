package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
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
import kotlinx.coroutines.withContext

class TorrentAddViewModel(
    val app: Application,
    val settings: SavedStateHandle,
    val pre11Storage: Pre11Storage,
    val scopedStorageFactory: ScopedStorageFactory,
    val pathResolver: PreferencesRepository,
    val torrentSource: BaseParcelable
) : BaseViewModel(app) {

    var hasStarted = false
    var loadJob: Job? = null

    val refreshEvents: MutableSharedFlow<Int>
    val magnetUri: String?
    val loadState: MutableStateFlow<UiState?>
    val loadStateFlow: StateFlow<UiState?>
    val session: TorrentAddSession
    val preferences: SharedPreferences
    val sessionName: MutableStateFlow<String?>
    val nameState: MutableStateFlow<String?>
    val nameStateFlow: StateFlow<String?>
    val torrentNameSetting: StateFlow<String?>
    val hashesState: MutableStateFlow<TorrentHashes?>
    val hashesStateFlow: StateFlow<TorrentHashes?>
    val sequentialDownload: StateFlow<Boolean>
    val firstAndLastPiecesFirst: StateFlow<Boolean>
    val seedingLimits: StateFlow<SeedingLimits?>
    val metadataState: MutableStateFlow<String?>
    val dirtyState: MutableStateFlow<String?>
    val events: MutableSharedFlow<Any>
    val filesState: StateFlow<Any?>
    val filterState: MutableStateFlow<String?>
    val selectedCategories: MutableStateFlow<ArrayList<String>>
    val savePathState: MutableStateFlow<String?>
    val isBusy: MutableStateFlow<Boolean>
    val torrentInfoState: MutableStateFlow<String?>
    val pendingState: MutableStateFlow<StorageStatus?>
    val pendingStateFlow: StateFlow<StorageStatus?>
    val savePath: StateFlow<String?>

    companion object {
        @JvmStatic
        fun addMimeCategories(context: Context, mimeType: MimeRef, target: EnumSet<FileCategory>) {
            when (mimeType) {
                is MimeTypeRef -> {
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

                is MimeListRef -> {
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

            is TorrentSha1Source -> "magnet:?xt=urn:btih:${torrentSource.hash}"
            is TorrentSha256Hash -> "magnet:?xt=urn:btmh:1220${torrentSource.hash}"
            else -> null
        }

        loadState = MutableStateFlow(null)
        loadStateFlow = loadState.asStateFlow()
        session = TorrentAddSession()
        preferences = PreferenceManager.getDefaultSharedPreferences(app)
        sessionName = MutableStateFlow(null)
        // Kept in SavedStateHandle, so the chosen tab survives process recreation.
        val selectedTab = settings.getStateFlow("selectedTab", TorrentTab.INFO)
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
            .map { bytes -> bytes?.let { SeedingLimits.parseBytes(it) } }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                seedingLimitsInput?.let { input -> SeedingLimits.parseBytes(input) }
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
        selectedCategories = MutableStateFlow(ArrayList<String>())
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
        }.launchIn(viewModelScope)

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
        if (dirtyState.value != null) return

        when (torrentSource) {
            is TorrentFileSource -> {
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
                                LoadingState(true, 0f, TorrentInfo.formatSize(app, 0L))
                            }
                            val uriString = contentUri.toString()
                            loadJob = viewModelScope.launch {
                                loadFromUriString(uriString)
                            }
                        }
                    }
                }
            }

            is TorrentSha1Source, is TorrentSha256Hash -> {
                resolveMagnetUri()
            }
        }
    }

    fun resolveMagnetUri() {
        // A local copy lets the null check smart-cast the property.
        val magnetUri = magnetUri
        if (magnetUri == null) {
            AppAsserts.fail(null)
            return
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
        nameState.update { service.torrentEngine().getNameFromMagnetUri(magnetUri)?.trimName() }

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
            saveMagnetDetails(hashes, service, magnetUri)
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
}
