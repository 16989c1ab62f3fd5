/*
 * Runs one of several callbacks chosen by the kind byte, casting first, second and the argument to
 * the types that kind expects. Kinds 2 and 3 work on the download service: one finishes a storage
 * move and rescans the files, the other moves a torrent's saved state from its older info-hashes
 * to the best one, saves its .torrent file and may copy it to a chosen folder. Kinds 6 and 7 write
 * into the main activity's preferences and view-model flows. Kinds 8 and 9 turn a folder picked in
 * the system picker into a stored path. Every handled kind returns Unit, and any other kind
 * throws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.welvano.flud.MainActivity;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.storage.ScopedStorageFactory;
import com.welvano.flud.storage.StorageInterface;
import com.welvano.libtorrent.TorrentHashes;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The service's and the main screen's one-argument callbacks (kind 2: a torrent's storage moved, 3: a magnet's
 * metadata came, both run off the main thread by TorrentDownloaderService; 6: the wi-fi only answer, 7: the add
 * button's overlay was placed, 8: the folder chosen for a .torrent file; 9: a settings folder chosen in the system
 * picker, PrefsComposable's),
 * split from the held ContinuationCallbackHeld, whose other kinds stay held.
 *
 * Shared implementation of several one-argument callbacks, chosen by {@link #kind}.
 */
public final class ContinuationCallback implements UnaryFunction {
    /**
     * Selects the case in invoke; kinds other than 2, 3 and 6 to 9 throw IllegalArgumentException.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    public ContinuationCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        int i = 0;
        // Stays non-zero when the copy below throws
        int copyResult = 1;
        switch (kind) {
            // Runs against the service. It updates the moving count, runs the location task into
            // location (the row's old folder), and tells the details screen. Then it scans the
            // torrent's files, saves the state and refreshes the notification.
            case 2:
                {
                    String hash = (String) this.first;
                    String savePath = (String) this.second;
                    TorrentDownloaderService service = (TorrentDownloaderService) arg;
                    service.movingStorageCount.updateAndGet(new StateUpdate());
                    Ref.ObjectRef location = new Ref.ObjectRef();
                    // runBlocking waits for the task, so location.element is already set, or still
                    // null, when the listener and the scan loop read it.
                    ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, new TorrentLocationTask(service, hash, location, savePath, null));
                    TorrentDownloaderService.StorageMoveListener moveListener = service.storageMoveListener;
                    if (moveListener != null) {
                        moveListener.onStorageMoved(hash);
                    }
                    try {
                        String[] torrentFilePaths = service.getEngine().getTorrentFilePaths(hash);
                        if (torrentFilePaths != null) {
                            int length = torrentFilePaths.length;
                            // When location.element is set, each file is scanned twice: once under
                            // the old location and once under savePath. With a null location
                            // only the savePath scan runs. Either scan is skipped while the
                            // scanner is disconnected.
                            for (; i < length; i++) {
                                if (location.element != null) {
                                    MediaScannerConnection connection = service.mediaScannerConnection;
                                    if (connection == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                                        throw null;
                                    }
                                    if (connection.isConnected()) {
                                        MediaScannerConnection connection1 = service.mediaScannerConnection;
                                        if (connection1 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                                            throw null;
                                        }
                                        Object locationPath = location.element;
                                        String filePath = torrentFilePaths[i];
                                        // With location /sdcard/Old, savePath /sdcard/New and file
                                        // path Show/ep1.mkv, the two scans are
                                        // /sdcard/Old/Show/ep1.mkv and /sdcard/New/Show/ep1.mkv.
                                        connection1.scanFile(locationPath + "/" + filePath, null);
                                    }
                                }
                                MediaScannerConnection connection = service.mediaScannerConnection;
                                if (connection == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                                    throw null;
                                }
                                if (connection.isConnected()) {
                                    MediaScannerConnection connection1 = service.mediaScannerConnection;
                                    if (connection1 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
                                        throw null;
                                    }
                                    connection1.scanFile(savePath + "/" + torrentFilePaths[i], null);
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        // An OutOfMemoryError while listing or scanning the files is swallowed, so
                        // the save and notification update below still run.
                        e.getMessage();
                    }
                    service.scheduleSaveState();
                    service.updateNotification();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    TorrentHashes hashes = (TorrentHashes) this.first;
                    String name = (String) this.second;
                    TorrentDownloaderService service = (TorrentDownloaderService) arg;
                    Set pausedHashSet = service.pausedHashes;
                    Set downloadingHashSet = service.downloadingHashes;
                    // Every SHA-1 that differs from the best hash is collected first, so the best
                    // hash is never migrated onto itself.
                    String best = hashes.getBest();
                    Iterable<String> allSha1s = (Iterable) hashes.allSha1s();
                    ArrayList list = new ArrayList<>();
                    for (Object hash : allSha1s) {
                        if (!Intrinsics.areEqual((String) hash, best)) {
                            list.add(hash);
                        }
                    }
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object item = list.get(index);
                        index++;
                        String oldHash = (String) item;
                        // Membership moves to the best hash in each set separately: a torrent
                        // paused under an old hash becomes paused under the best hash, and one in
                        // neither set stays out of both.
                        if (downloadingHashSet.remove(oldHash)) {
                            downloadingHashSet.add(best);
                        }
                        if (pausedHashSet.remove(oldHash)) {
                            pausedHashSet.add(best);
                        }
                        // runBlocking makes each old hash's move task finish before the next one
                        // starts.
                        ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, new MoveTorrentTask(service, oldHash, best, null, (byte) 1));
                    }
                    String bestHash = hashes.getBest();
                    File file;
                    // Without an external files dir no .torrent is saved and file stays null,
                    // which also skips the copy below.
                    if (service.externalFilesDir != null) {
                        File torrentDir = service.externalFilesDir;
                        String fileName = bestHash.concat(".torrent");
                        file = new File(torrentDir, fileName);
                        String absolutePath = file.getAbsolutePath();
                        StorageInterface storage;
                        // API level 29 and above goes through scoped storage for that directory;
                        // older devices use the legacy storage.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ScopedStorageFactory factory = service.getScopedStorageFactory();
                            File dir = service.externalFilesDir;
                            String dirPath = dir.getAbsolutePath();
                            storage = factory.get(dirPath);
                        } else {
                            storage = service.getLegacyStorage();
                        }
                        // Any previous file at that path is removed before the engine writes the
                        // new one.
                        storage.remove(absolutePath);
                        // A saved file names the torrent from its path; if saving fails and a
                        // SHA-256 exists, the magnet URI is used instead; with neither, no name
                        // update runs.
                        if (service.getEngine().saveTorrentFile(storage, bestHash, absolutePath)) {
                            ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new TorrentNameUpdater(service, bestHash, absolutePath, (byte) 0).update(c));
                        } else if (hashes.getSha256() != null) {
                            String magnetUri = service.getEngine().getMagnetUri(bestHash);
                            if (magnetUri != null) {
                                ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new TorrentNameUpdater(service, bestHash, magnetUri, (byte) 1).update(c));
                            }
                        }
                    } else {
                        file = null;
                    }
                    SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(service);
                    // The copy runs only when the preference is on (it defaults to off) and the
                    // saved file exists.
                    if (preferences.getBoolean("copy_torrent_files", false) && file != null && file.exists()) {
                        // Trim leading and trailing whitespace from the torrent name
                        int end = name.length() - 1;
                        int start = 0;
                        int startFound = 0;
                        // Walks forward past leading whitespace, then backward past trailing
                        // whitespace: for "  My Show " start stops at 2 and end at 8, giving "My
                        // Show"; an all-whitespace name leaves start past end and gives an empty
                        // string.
                        while (start <= end) {
                            boolean isSpace = CharsKt.isWhitespace(name.charAt(startFound == 0 ? start : end));
                            if (startFound == 0) {
                                if (!isSpace) {
                                    startFound = 1;
                                    continue;
                                }
                                start++;
                                continue;
                            }
                            if (!isSpace) {
                                break;
                            }
                            end--;
                        }
                        // The copy name is the sanitized name, an underscore and the first 10
                        // characters of the best hash, so a hash starting abcdef1234 yields the
                        // sanitized name followed by _abcdef1234.torrent.
                        String copyName = String.join("",
                                FileNameUtils.sanitize(name.subSequence(start, end + 1).toString()), "_",
                                StringsKt.take(bestHash, 10), ".torrent");
                        if (copyName.length() == 0) {
                            copyName = bestHash.concat(".torrent");
                        }
                        CopyCallback callback = new CopyCallback(service, (byte) 1);
                        // The destination folder falls back to the service's default save path
                        // when none is stored.
                        String copyLocation = preferences.getString("copy_torrent_location",
                                TorrentDownloaderService.defaultSavePath);
                        StorageInterface copyStorage = service.getScopedStorageFactory().get(copyLocation);
                        RawDocFile source = new RawDocFile(file);
                        try {
                            String targetPath = new File(copyLocation, copyName).getAbsolutePath();
                            DocumentNode documentFile = copyStorage.getDocumentFile(targetPath);
                            // A missing target document is created first and then looked up again
                            // before copying.
                            if (documentFile == null || !documentFile.exists()) {
                                copyStorage.createFile(targetPath);
                                documentFile = copyStorage.getDocumentFile(targetPath);
                            }
                            String sourcePath = file.getAbsolutePath();
                            copyResult = copyStorage.recursiveCopy(sourcePath, source, documentFile, false);
                        } catch (RuntimeException e) {}
                        // Any result other than 0, including the initial 1 kept after a
                        // RuntimeException, posts a TimeoutTask carrying the copy callback to the
                        // main thread.
                        if (copyResult != 0) {
                            MainLayout.postToMain(new TimeoutTask((byte) 7, null, callback));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SharedPreferences preferences = (SharedPreferences) this.first;
                    MainActivity activity = (MainActivity) this.second;
                    boolean booleanValue = (Boolean) arg;
                    // The answer is stored as wifi_only and the first-time prompt flag is cleared
                    // in one apply, which writes asynchronously.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("wifi_only", booleanValue);
                    editor.putBoolean("firstTimeWifiOnly", false);
                    editor.apply();
                    activity.launchInLifecycleScope(new WifiOnlySetting(booleanValue, null, (byte) 1));
                    MutableStateFlow wifiOnly = activity.getMainViewModel().wifiOnly;
                    Object current;
                    // The compare-and-set loop retries until it stores Boolean.FALSE in the view
                    // model's wifiOnly flow, whatever the answer was.
                    do {
                        current = wifiOnly.getValue();
                    } while (!wifiOnly.compareAndSet(current, Boolean.FALSE));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    MainActivity activity = (MainActivity) this.first;
                    Density density = (Density) this.second;
                    long dimensions = MainLayout.sizeOf((LayoutCoordinates) arg);
                    TorrentListViewModel viewModel = activity.getMainViewModel();
                    // The low 32 bits of the packed size are read as an int pixel height and
                    // converted to dp: 168 px at density 2.0 gives 84.
                    float height = (int) (dimensions & 0xffffffffL) / density.getDensity() + 0.0F;
                    MutableStateFlow headerHeight = viewModel.headerHeight;
                    Object current;
                    // Same retrying compare-and-set, here storing the new header height as a
                    // DpValue.
                    do {
                        current = headerHeight.getValue();
                    } while (!headerHeight.compareAndSet(current, new DpValue(height)));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    MainActivity activity = (MainActivity) this.first;
                    TorrentDownloaderService service = (TorrentDownloaderService) this.second;
                    Uri uri = (Uri) arg;
                    Unit result = Unit.INSTANCE;
                    // A null uri leaves everything unchanged and still returns Unit.
                    if (uri != null) {
                        String resolvePath = ResourceKt.getPathFromTreeUri(activity, uri);
                        // A tree uri that maps to no file path shows a long toast and stores
                        // nothing.
                        if (resolvePath == null) {
                            Toast.makeText(activity, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show();
                        } else {
                            // Flag value 3 combines the read and write grants, which are kept
                            // across restarts before the uri and path are saved and directory
                            // access is checked.
                            service.getContentResolver().takePersistableUriPermission(uri, 3);
                            ResourceKt.saveTreeUri(activity, uri, resolvePath);
                            MainActivityJobsKt.checkDirectoryAccess(activity, service.storageProvider(), resolvePath);
                        }
                    }
                    return result;
                }
            case 9:
                {
                    Context activity = (com.welvano.flud.preferences.MainPreferenceActivity) this.first;
                    kotlin.jvm.functions.Function1 onSuccess = (kotlin.jvm.functions.Function1) this.second;
                    Uri uri = (Uri) arg;
                    Unit result = Unit.INSTANCE;
                    if (uri != null) {
                        String resolvePath = ResourceKt.getPathFromTreeUri(activity, uri);
                        if (resolvePath == null) {
                            Toast.makeText(activity, R.string.only_physical_storage_supported, Toast.LENGTH_LONG).show();
                        } else {
                            activity.getContentResolver().takePersistableUriPermission(uri, 3);
                            ResourceKt.saveTreeUri(activity, uri, resolvePath);
                            // Same steps as kind 8, but the permission goes through the activity's
                            // content resolver and the resolved path is handed to onSuccess
                            // instead of a directory check.
                            onSuccess.invoke(resolvePath);
                        }
                    }
                    return result;
                }
            // Kinds not handled here are rejected with their number rather than ignored.
            default:
                throw new IllegalArgumentException("ContinuationCallback kind " + kind);
        }
    }
}
