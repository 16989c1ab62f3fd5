package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.welvano.flud.FludApplication
import com.welvano.flud.R
import com.welvano.flud.storage.ScopedStorageFactory
import java.io.File

/** Opening a downloaded file in another app. */
object ScopedStorageHelper {
    /**
     * Shows the file at [path] with an app that views its type: a file reached as a plain file
     * goes out through the app's FileProvider, a document of a granted tree by its own uri.
     */
    @JvmStatic
    fun openPath(activity: Activity, factory: ScopedStorageFactory, path: String) {
        val node = factory.get(File(path).parent ?: path).getDocumentFile(path)
        if (node == null || !node.exists()) {
            Toast.makeText(activity, R.string.file_not_created, Toast.LENGTH_LONG).show()
            return
        }
        val uri = if (node.uri.scheme == "file") {
            (activity.application as FludApplication).getUriForFile(activity, File(path))
        } else {
            node.uri
        }
        val extension = path.substringAfterLast('.', "").lowercase()
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.no_app_can_open, Toast.LENGTH_LONG).show()
        }
    }
}
