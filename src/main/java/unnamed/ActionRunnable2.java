/*
 * When kind is 0, runs a watch-directory task for a torrent download service; other kinds do
 * nothing. With arg true it makes sure the directory at the given path exists and replaces any
 * directory observer. It then imports each .torrent file already there through a blocking
 * coroutine, posts a result message for each, and starts the new observer. With arg false it stops
 * and clears the observer. Any exception leaves run unchecked through sneakyThrow.
 */
package unnamed;

import android.os.FileObserver;
import android.os.ParcelFileDescriptor;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.storage.StorageInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionRunnable2 implements Runnable {
    public final Object action;
    /**
     * arg chooses between turning the watch on (true) and off (false).
     */
    public final boolean arg;
    public final Object runnable;
    public final byte kind;

    public ActionRunnable2(byte kind, Object action, Object runnable, boolean arg) {
        this.kind = kind;
        this.arg = arg;
        this.action = action;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            byte kind = this.kind;
            Object runnable = this.runnable;
            Object action = this.action;
            boolean arg = this.arg;
            switch (kind) {
                case 0:
                    // Imports the .torrent files of the watch directory, then watches it for new ones.
                    TorrentDownloaderService service = (TorrentDownloaderService) action;
                    String path = (String) runnable;
                    if (arg) {
                        String tag = TorrentDownloaderService.TAG;
                        // The storage map must hold an entry for path; without one, storage is
                        // null and the next call throws.
                        StorageInterface storage = (StorageInterface) service.getStorageMap().get(path);
                        DocumentNode entry = storage.getDocumentFile(path);
                        // A missing directory is created and looked up again; if that fails or the
                        // entry is not a directory, the observer is left as it was.
                        if (entry == null || !entry.exists()) {
                            storage.createDirectory(path);
                            entry = storage.getDocumentFile(path);
                        }
                        if (entry != null && entry.isDirectory()) {
                            FileObserver observer = service.directoryObserver;
                            if (observer != null) {
                                observer.stopWatching();
                            }
                            // The old observer is stopped before the replacement is built, and the
                            // replacement starts only in the finally block below.
                            service.directoryObserver = new TorrentDirObserver(service, path);
                            DocumentNode[] files = entry.listFiles();
                            ArrayList<DocumentNode> list = new ArrayList<DocumentNode>();
                            for (DocumentNode file : files) {
                                String name;
                                // A file qualifies by its torrent MIME type or by a name ending in
                                // .torrent; the name check is case-sensitive, so a .TORRENT name
                                // counts only if its type matches.
                                if (file.isFile() && (Intrinsics.areEqual(file.getType(), "application/x-bittorrent") || (name = file.getName()) != null && StringsKt.endsWith(name, ".torrent", false))) {
                                    list.add(file);
                                }
                            }
                            try {
                            for (DocumentNode entry2 : list) {
                                ParcelFileDescriptor fileDescriptor = service.getContentResolver().openFileDescriptor(entry2.getUri(), "r");
                                // A file that cannot be opened gives a null descriptor and is
                                // skipped, staying in the directory.
                                if (fileDescriptor == null) continue;
                                byte[] bytes;
                                try {
                                    FileInputStream fileInputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                                    try {
                                        ByteArrayOutputStream sink = new ByteArrayOutputStream();
                                        // The whole file is read into memory in 8192-byte chunks.
                                        ByteStreamsKt.copyTo(fileInputStream, sink, 8192);
                                        bytes = sink.toByteArray();
                                    } catch (Throwable readError) {
                                        // On a read error the stream is closed, with any close
                                        // failure added as suppressed; the error then closes the
                                        // descriptor the same way and is rethrown.
                                        CloseableKt.closeFinally(fileInputStream, readError);
                                        throw readError;
                                    }
                                    fileInputStream.close();
                                } catch (Throwable error) {
                                    try {
                                        throw error;
                                    } finally {
                                        CloseableKt.closeFinally(fileDescriptor, error);
                                    }
                                }
                                // The stream and the descriptor are both closed before the import,
                                // so the file is no longer held open when it is deleted.
                                fileDescriptor.close();
                                ServiceDataCoroutine sdc = new ServiceDataCoroutine(service, bytes, null, (byte)1);
                                // Waits for ServiceDataCoroutine to import the bytes and return a
                                // status: 0 for added, 1 for already present, -1 for invalid.
                                int n = ((Number)ContextProvider.runBlocking(EmptyCoroutineContext.INSTANCE, sdc)).intValue();
                                StringBuilder sb = new StringBuilder();
                                sb.append(service.getString(R.string.pref_watch_directory));
                                sb.append(": ");
                                // Added, duplicate and invalid files are deleted; any other status
                                // keeps the file, and its message holds only the prefix.
                                switch (n) {
                                    case 0: {
                                        sb.append(service.getString(R.string.torrent_add_success));
                                        // Only a fresh add notifies the service.
                                        service.onTorrentAdded();
                                        entry2.delete();
                                        break;
                                    }
                                    case 1: {
                                        sb.append(service.getString(R.string.torrent_exists));
                                        entry2.delete();
                                        break;
                                    }
                                    case -1: {
                                        sb.append(service.getString(R.string.torrent_invalid));
                                        entry2.delete();
                                    }
                                }
                                // A message is posted for every opened file, whatever the status.
                                service.launchCoroutine(new ServiceMessageCoroutine(service, sb, null, (byte)1));
                            }
                            } finally {
                            // Watching starts after the existing files have been handled, even if the
                            // scan ends on an error.
                            FileObserver newObserver = service.directoryObserver;
                            newObserver.getClass();
                            newObserver.startWatching();
                            }
                        }
                    } else {
                        // Turning the watch off only stops and clears an existing observer; with
                        // none set it does nothing.
                        FileObserver observer2 = service.directoryObserver;
                        if (observer2 != null) {
                            observer2.stopWatching();
                            service.directoryObserver = null;
                        }
                    }
                    break;
            }
            return;
        }
        catch (Throwable throwable) {
            // Checked and unchecked failures alike leave run as the original throwable, not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it, as Runnable.run cannot throw checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
