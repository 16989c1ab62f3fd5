package com.welvano.flud.storage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import unnamed.ComposeUtils
import unnamed.RawDocFile
import unnamed.findStorageRoot
import java.io.File

/** Storage Access Framework helpers: volume roots, direct access to a folder, granted trees. */
object SafUtils {

    /** The root of the storage volume that holds path, or null. */
    @JvmStatic
    fun getBaseFolder(context: Context, path: String): String? = unnamed.getBaseFolder(context, path)

    /** Whether files in folder can be written with java.io (the check needs no context). */
    @JvmStatic
    fun canAccessDirectly(folder: File): Boolean = ComposeUtils.canAccessDirectly(null, RawDocFile(folder))

    /** The granted document tree that holds baseFolder, or null when none does. */
    @JvmStatic
    fun getTreeUri(context: Context, baseFolder: String): Uri? = findStorageRoot(context, baseFolder)?.second

    /** Whether path is on the primary shared storage, which needs no granted tree. */
    @JvmStatic
    fun isOnPrimaryStorage(context: Context, path: String): Boolean {
        val primary = Environment.getExternalStorageDirectory().absolutePath
        return path == primary || path.startsWith("$primary/")
    }

    /** Whether a granted tree holds path (getTreeUri finds one). */
    @JvmStatic
    fun hasPersistedPermission(context: Context, path: String): Boolean = getTreeUri(context, path) != null

    /**
     * Whether treeUri, a tree the user picked, is on the storage volume whose root is baseFolder:
     * its document id names that volume ("1234-5678:..." for a card, "primary:..." for shared
     * storage).
     */
    @JvmStatic
    fun isTreeUriForVolume(context: Context, treeUri: Uri?, baseFolder: String): Boolean {
        if (treeUri == null || !DocumentsContract.isTreeUri(treeUri)) return false
        val volume = DocumentsContract.getTreeDocumentId(treeUri).substringBefore(':')
        return if (isOnPrimaryStorage(context, baseFolder)) volume == "primary" else volume == File(baseFolder).name
    }

    /**
     * Keeps the read and write grant of treeUri for baseFolder's volume; the kept grants are what
     * getTreeUri looks through.
     */
    @JvmStatic
    fun saveTreeUri(context: Context, baseFolder: String, treeUri: Uri) {
        context.contentResolver.takePersistableUriPermission(
            treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }
}
