/*
 * Runs against the torrent service when a downloaded file completes. If the service is neither
 * idle nor shutting down and scanning is requested, it asks a connected media scanner to index the
 * file. Unless broadcasts are suppressed, it then announces the file's path and size. On API
 * levels below 29, with the service's addToDownloadsApp flag on, it also registers the file with
 * the system DownloadManager.
 */
package unnamed;

import android.content.Context;
import android.app.DownloadManager;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteAction implements UnaryFunction {
  public final long fileSize;
  public final boolean shouldScan;
  public final boolean suppressBroadcast;
  public final String filePath;

  public DownloadCompleteAction(String str, long j, boolean z, boolean z2) {
    this.filePath = str;
    this.fileSize = j;
    this.shouldScan = z;
    this.suppressBroadcast = z2;
  }

  @Override // unnamed.UnaryFunction
  public final Object invoke(Object obj) {
    String filePath = this.filePath;
    long fileSize = this.fileSize;
    boolean shouldScan = this.shouldScan;
    boolean suppressBroadcast = this.suppressBroadcast;
    TorrentDownloaderService torrentDownloaderService = (TorrentDownloaderService) obj;
    torrentDownloaderService.getClass();
    // All three conditions gate everything. With shouldScan false, not even the broadcast is sent.
    if (!torrentDownloaderService.isIdle && !torrentDownloaderService.shuttingDown && shouldScan) {
      MediaScannerConnection mediaScannerConnection = torrentDownloaderService.mediaScannerConnection;
      // An unset lateinit connection throws UninitializedPropertyAccessException instead of being
      // skipped.
      if (mediaScannerConnection == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
        throw null;
      }
      // A scanner that is not connected is skipped silently, and the broadcast below still goes
      // out.
      if (mediaScannerConnection.isConnected()) {
        MediaScannerConnection mediaScannerConnection2 = torrentDownloaderService.mediaScannerConnection;
        if (mediaScannerConnection2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mediaScannerConnection");
          throw null;
        }
        mediaScannerConnection2.scanFile(filePath, null);
      }
      if (!suppressBroadcast) {
        Intent intent = new Intent("com.welvano.flud.ACTION_FILE_COMPLETE");
        intent.putExtra("EXTRA_FILE_PATH", filePath);
        intent.putExtra("EXTRA_FILE_SIZE", fileSize);
        torrentDownloaderService.sendBroadcast(intent);
        if (torrentDownloaderService.addToDownloadsApp && Build.VERSION.SDK_INT < 29) {
          // The name after the last '/' is taken, and then the lowercased text after its last '.'.
          // For example, "/sdcard/Download/Movie.MKV" gives "Movie.MKV" and then "mkv". A name
          // without a dot is used whole as the extension.
          String substring = filePath.substring(filePath.lastIndexOf('/') + 1);
          String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring.substring(substring.lastIndexOf('.') + 1).toLowerCase());
          // Files with an unknown MIME type are not registered with the DownloadManager.
          if (mimeType != null) {
            try {
              Object systemService = torrentDownloaderService.getSystemService(Context.DOWNLOAD_SERVICE);
              systemService.getClass();
              ((DownloadManager) systemService).addCompletedDownload(substring,
                  torrentDownloaderService.getString(R.string.downloaded_using_flud), false, mimeType, filePath,
                  fileSize, false);
            } catch (IllegalArgumentException | IllegalStateException e) {
              // The download manager rejected the entry; the file itself is complete.
            }
          }
        }
      }
    }
    // Returns Unit whichever steps ran.
    return Unit.INSTANCE;
  }
}
