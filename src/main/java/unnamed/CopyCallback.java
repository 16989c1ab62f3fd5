/*
 * Failure callback that shows folder_inaccess as a long toast, using the service as its context.
 * Toast.makeText needs a thread with a Looper, so this must run on one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.widget.Toast;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

/** The .torrent copy into copy_torrent_location failed (ContinuationCallback kind 3): the folder can't be written. */
public final class CopyCallback implements Function0 {
    public final TorrentDownloaderService service;
    public final byte kind;

    public CopyCallback(TorrentDownloaderService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Toast.makeText(service, R.string.folder_inaccess, Toast.LENGTH_LONG).show();
        return kotlin.Unit.INSTANCE;
    }
}
