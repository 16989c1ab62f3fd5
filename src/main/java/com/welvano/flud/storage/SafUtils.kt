package com.welvano.flud.storage

import android.content.Context
import android.net.Uri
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
}
