package unnamed

import android.media.MediaScannerConnection
import android.net.Uri

/** The service's media scanner client: files are handed to scanFile, and nothing waits for the result. */
class MediaScannerClient : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {}

    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
