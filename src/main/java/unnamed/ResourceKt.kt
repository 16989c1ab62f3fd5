@file:JvmMultifileClass
@file:JvmName("ResourceKt")

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import com.welvano.flud.storage.SafUtils
import java.io.File

/* Save-folder helpers: document trees the user picks, and whether the app may write a folder. */

private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

/** The path of a picked shared-storage document tree, or null for a tree that is no folder on a volume. */
fun getPathFromTreeUri(context: Context, treeUri: Uri): String? {
    if (treeUri.authority != EXTERNAL_STORAGE_AUTHORITY || !DocumentsContract.isTreeUri(treeUri)) return null
    return treePath(context, DocumentsContract.getTreeDocumentId(treeUri))
}

/** Keeps the tree's read and write grant for the folder at path (SafUtils.saveTreeUri). */
fun saveTreeUri(context: Context, treeUri: Uri, path: String) {
    SafUtils.saveTreeUri(context, path, treeUri)
}

/** Whether the app may write anywhere in shared storage (all files access, API 30 and later). */
fun hasStorageAccess(context: Context): Boolean = Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()

/**
 * How the app reaches the folder at path: the folder itself when it is one of the app's own, the
 * granted tree that holds it, or null when it can't be written.
 */
fun resolvePath(context: Context, path: String): String? {
    val own = listOfNotNull(context.filesDir, context.cacheDir) + context.getExternalFilesDirs(null).filterNotNull()
    if (own.any { path == it.absolutePath || path.startsWith(it.absolutePath + File.separator) }) return path
    return findStorageRoot(context, path)?.second?.toString()
}
