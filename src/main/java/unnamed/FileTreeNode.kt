package unnamed

/**
 * A folder of the details' file tree (a [FolderNode] of [TorrentFileTree]) as TorrentPriorityJob reads and sets it:
 * the view model's selectedFolder holds the tree's root, currentFolder the folder the Files page shows.
 */
class FileTreeNode(@JvmField val folder: FolderNode) {
    /** The folder holding this one, or null for the tree's root. */
    @JvmField
    val parent: FileTreeNode? = folder.parent?.let { FileTreeNode(it) }

    /** (index in the torrent's files, priority) of every file under the folder. */
    fun getFilePriorities(): Array<Pair<Int, Byte>> = folder.leaves().map { Pair(it.fileIndex, it.priority) }.toTypedArray()

    /** The files under the folder, in the torrent's order, take the priorities from bytes[offset] on (pad files have none). */
    fun applyPriorities(offset: Int, bytes: ByteArray) {
        folder.leaves().sortedBy { it.fileIndex }.forEachIndexed { i, leaf -> leaf.priority = bytes[offset + i] }
    }

    /** The file at [index] of the torrent's files, or null. */
    fun leaf(index: Int): FileLeaf? = folder.leaves().firstOrNull { it.fileIndex == index }
}

/** A folder the Files page opened (TorrentDownloaderViewModel.folderBackStack); going up pops it. */
class BackStackEntry(@JvmField val node: FileTreeNode?)

/**
 * What the details' view model asks the bound service for (TorrentDownloaderViewModel.dispatch), by kind: 6 the
 * selected torrent's file priorities ([payload]: one byte per file, by original index).
 */
class ServiceRequest(@JvmField val kind: Byte, @JvmField val target: Any?, @JvmField val payload: Any?)
