package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.io.File

/** Storage facts the add-torrent screen needs. */
object StorageUtils {
    /** Whether shared storage is reached with plain file paths (before scoped storage). */
    @JvmStatic
    fun hasLegacyStorage(context: Context): Boolean =
        Build.VERSION.SDK_INT < 29 || (Build.VERSION.SDK_INT == 29 && Environment.isExternalStorageLegacy())

    /** The bytes free on the volume of path (its nearest existing folder), or -1 when none can be asked. */
    @JvmStatic
    fun freeBytes(context: Context, path: String): Long {
        var file: File? = File(path)
        while (file != null && !file.exists()) file = file.parentFile
        if (file == null) return -1L
        return try {
            StatFs(file.absolutePath).availableBytes
        } catch (e: IllegalArgumentException) {
            -1L
        }
    }
}
