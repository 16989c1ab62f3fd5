package unnamed

import com.welvano.libtorrent.TorrentDataFile

/**
 * The files of a torrent as folders, from their paths ("name/dir/file"). A file's priority is what
 * Add gives the engine: 0 skips it, 1 low, 4 normal, 7 high. Padding files are left out.
 */
class TorrentFileTree(files: Array<TorrentDataFile>) {
    @JvmField
    val root = FolderNode("", null)

    @JvmField
    val leaves = ArrayList<FileLeaf>()

    init {
        files.forEachIndexed { index, file ->
            if (file.padFile) return@forEachIndexed
            val parts = (file.path ?: "").split('/').filter { it.isNotEmpty() }
            var folder = root
            for (part in parts.dropLast(1)) {
                folder = folder.children.firstOrNull { it is FolderNode && it.name == part } as FolderNode?
                    ?: FolderNode(part, folder).also { folder.children.add(it) }
            }
            val leaf = FileLeaf(parts.lastOrNull() ?: "", folder, index, file.size, file.priority)
            folder.children.add(leaf)
            leaves.add(leaf)
        }
        root.sort()
    }

    /** (index in the torrent's files, priority) of every file. */
    fun getFilePriorities(): Array<Pair<Int, Byte>> = leaves.map { Pair(it.fileIndex, it.priority) }.toTypedArray()

    /** The folder at path (names from the top), or null when there is none. */
    fun folderAt(path: List<String>): FolderNode? {
        var folder = root
        for (name in path) {
            folder = folder.children.firstOrNull { it is FolderNode && it.name == name } as FolderNode? ?: return null
        }
        return folder
    }

    val selectedSize: Long get() = leaves.filter { it.priority.toInt() != 0 }.sumOf { it.size }

    val selectedCount: Int get() = leaves.count { it.priority.toInt() != 0 }
}

/** A file or folder of a [TorrentFileTree]. */
sealed class FileNode(@JvmField val name: String, @JvmField val parent: FolderNode?) {
    abstract val size: Long

    /** The priority of the file, or of every file under the folder; MIXED when they differ. */
    abstract fun getState(): Byte

    /** Gives the file, or every file under the folder, this priority. */
    abstract fun setState(priority: Byte)

    /** The names of the folders from the top down to this node, itself included. */
    fun path(): List<String> = generateSequence(this) { it.parent }.filter { it.parent != null }.map { it.name }.toList().reversed()

    companion object {
        const val MIXED: Byte = -1
    }
}

class FileLeaf(name: String, parent: FolderNode?, @JvmField val fileIndex: Int, override val size: Long, @JvmField var priority: Byte) :
    FileNode(name, parent) {
    override fun getState(): Byte = priority

    override fun setState(priority: Byte) {
        this.priority = priority
    }
}

class FolderNode(name: String, parent: FolderNode?) : FileNode(name, parent) {
    @JvmField
    val children = ArrayList<FileNode>()

    override val size: Long get() = children.sumOf { it.size }

    override fun getState(): Byte {
        val states = children.map { it.getState() }.distinct()
        return if (states.size == 1) states[0] else MIXED
    }

    override fun setState(priority: Byte) = children.forEach { it.setState(priority) }

    /** The files under this folder, at any depth. */
    fun leaves(): List<FileLeaf> = children.flatMap { if (it is FolderNode) it.leaves() else listOf(it as FileLeaf) }

    /** Folders first, then by name. */
    fun sort() {
        children.sortWith(compareBy<FileNode>({ it !is FolderNode }, { it.name.lowercase() }))
        children.forEach { (it as? FolderNode)?.sort() }
    }
}
