package unnamed

import java.io.File
import java.io.IOException

/**
 * Moves of plain files and folders. The target must not exist; a rename is tried first, and
 * where it fails (for example across volumes) the source is copied and then deleted.
 */
object FileCopier {

    @JvmStatic
    @Throws(IOException::class)
    fun moveDirectory(source: File, target: File) {
        move(source, target)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun moveFile(source: File, target: File) {
        move(source, target)
    }

    private fun move(source: File, target: File) {
        if (!source.exists()) {
            throw IOException("Source does not exist: $source")
        }
        if (target.exists()) {
            throw IOException("Target already exists: $target")
        }
        if (source.renameTo(target)) {
            return
        }
        source.copyRecursively(target)
        if (!source.deleteRecursively()) {
            throw IOException("Cannot delete $source after copying it")
        }
    }
}
