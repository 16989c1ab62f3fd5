package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

/** Drops doubled separators and a trailing one: "/a//b/" gives "/a/b". */
fun normalizePath(path: String): String = File(path).path

/**
 * The granted document tree that holds path, as (the tree's path, the tree uri); the deepest one
 * when several do. Only trees of shared storage granted for reading and writing count. Null when
 * none holds the path.
 */
fun findStorageRoot(context: Context, path: String): Pair<String, Uri>? {
    var found: Pair<String, Uri>? = null
    for (permission in context.contentResolver.persistedUriPermissions) {
        val treeUri = permission.uri
        if (!permission.isReadPermission || !permission.isWritePermission ||
            treeUri.authority != EXTERNAL_STORAGE_AUTHORITY || !DocumentsContract.isTreeUri(treeUri)) {
            continue
        }
        val treePath = treePath(context, DocumentsContract.getTreeDocumentId(treeUri))
        if (isUnder(path, treePath) && (found == null || treePath.length > found.first.length)) {
            found = Pair(treePath, treeUri)
        }
    }
    return found
}

/**
 * The root of the storage volume that holds path ("/storage/1234-5678" for a card), or null when
 * the path is on no volume the app has a files folder on.
 */
fun getBaseFolder(context: Context, path: String): String? {
    for (root in volumeRoots(context)) {
        if (isUnder(path, root.absolutePath)) {
            return root.absolutePath
        }
    }
    return null
}

/**
 * Copies the bytes of the document from over the document to, which is truncated first. A
 * document that can't be opened gives FileNotFoundException, a failed transfer IOException.
 */
@Throws(IOException::class)
fun copyDocument(resolver: ContentResolver, from: Uri, to: Uri) {
    val input = resolver.openInputStream(from) ?: throw FileNotFoundException(from.toString())
    input.use {
        val output = resolver.openOutputStream(to, "wt") ?: throw FileNotFoundException(to.toString())
        output.use { out -> input.copyTo(out) }
    }
}

/** Volume roots taken from the app's files folders: ".../Android/data/<package>/files" loses "/Android/...". */
private fun volumeRoots(context: Context): List<File> =
    context.getExternalFilesDirs(null).filterNotNull().map { dir ->
        val index = dir.absolutePath.indexOf("/Android/data/")
        if (index > 0) File(dir.absolutePath.substring(0, index)) else dir
    }

/** The path of a shared storage document id: "primary:Download" or "1234-5678:Movies". */
fun treePath(context: Context, documentId: String): String {
    val volume = documentId.substringBefore(':')
    val relative = documentId.substringAfter(':', "").trim('/')
    val root = if (volume == "primary") {
        Environment.getExternalStorageDirectory()
    } else {
        volumeRoots(context).find { it.name == volume } ?: File("/storage", volume)
    }
    return if (relative.isEmpty()) root.absolutePath else "${root.absolutePath}/$relative"
}

private fun isUnder(path: String, root: String): Boolean = path == root || path.startsWith("$root/")
