package com.welvano.flud.models

/**
 * A node of a torrent's file tree: a folder, or a file with its index in the torrent. Files keep
 * the order they were added in (their row), which is the order of the progress and priority
 * arrays handed to setProgresses and setPriorities. A folder's priority is its files' common
 * priority, or -1 when they differ; its size and progress sum its files.
 */
class TorrentFileNode(
    @JvmField val name: String,
    @JvmField val parent: TorrentFileNode?,
    priority: Byte,
    @JvmField var size: Long
) {
    @JvmField
    val children = ArrayList<TorrentFileNode>()

    /**
     * The file's index in the torrent, -1 for a folder.
     */
    @JvmField
    var fileIndex = -1

    /**
     * The number of files below this node.
     */
    @JvmField
    var fileCount = 0

    @JvmField
    var progress = 0f

    @JvmField
    var priority: Byte = priority

    private var row = -1
    private var originalPriority: Byte = priority

    fun isFile(): Boolean = fileIndex >= 0

    /**
     * Adds a file under this node by its path ("dir/sub/name"), making the folders on the way;
     * level is the number of leading path parts to skip.
     */
    fun addChild(path: String, level: Int, size: Long, priority: Byte, fileIndex: Int) {
        val parts = path.split('/').filter { it.isNotEmpty() }
        var node = this
        val row = fileCount
        for (i in level until parts.size) {
            node.fileCount++
            node.size += size
            if (i == parts.size - 1) {
                val file = TorrentFileNode(parts[i], node, priority, size)
                file.fileIndex = fileIndex
                file.fileCount = 1
                file.row = row
                node.children.add(file)
            } else {
                node = node.children.firstOrNull { !it.isFile() && it.name == parts[i] }
                    ?: TorrentFileNode(parts[i], node, priority, 0L).also { node.children.add(it) }
            }
        }
        var folder: TorrentFileNode? = node
        while (folder != null) {
            folder.priority = folder.commonPriority()
            folder = folder.parent
        }
    }

    /**
     * Sets each file's progress from progresses[row - offset] and sums the folders.
     */
    fun setProgresses(progresses: FloatArray, offset: Int) {
        if (isFile()) {
            progress = progresses[row - offset]
            return
        }
        var done = 0.0
        for (child in children) {
            child.setProgresses(progresses, offset)
            done += child.progress.toDouble() * child.size
        }
        progress = if (size > 0) (done / size).toFloat() else 0f
    }

    /**
     * Sets each file's priority from priorities[row - offset]; these become the priorities
     * getChangedFiles compares with.
     */
    fun setPriorities(priorities: ByteArray, offset: Int) {
        if (isFile()) {
            priority = priorities[row - offset]
            originalPriority = priority
            return
        }
        for (child in children) {
            child.setPriorities(priorities, offset)
        }
        priority = commonPriority()
    }

    /**
     * The files whose priority differs from the one they were given, as (file index, priority).
     */
    fun getChangedFiles(): Array<Pair<Int, Byte>> {
        val changed = ArrayList<Pair<Int, Byte>>()
        collectChanged(changed)
        return changed.toTypedArray()
    }

    private fun collectChanged(changed: ArrayList<Pair<Int, Byte>>) {
        if (isFile()) {
            if (priority != originalPriority) changed.add(Pair(fileIndex, priority))
            return
        }
        for (child in children) child.collectChanged(changed)
    }

    /**
     * Gives every file below this node the priority, and updates the folders above.
     */
    fun setPriority(newPriority: Byte) {
        setPriorityBelow(newPriority)
        refreshParents()
    }

    private fun setPriorityBelow(newPriority: Byte) {
        priority = newPriority
        for (child in children) child.setPriorityBelow(newPriority)
    }

    /**
     * Gives the priority to the files below that are not downloaded (priority 0); true when one
     * changed.
     */
    fun updatePriority(newPriority: Byte): Boolean {
        val changed = updateBelow(newPriority)
        if (changed) refreshParents()
        return changed
    }

    private fun updateBelow(newPriority: Byte): Boolean {
        if (isFile()) {
            if (priority.toInt() != 0) return false
            priority = newPriority
            return true
        }
        var changed = false
        for (child in children) {
            if (child.updateBelow(newPriority)) changed = true
        }
        priority = commonPriority()
        return changed
    }

    private fun refreshParents() {
        var folder = parent
        while (folder != null) {
            folder.priority = folder.commonPriority()
            folder = folder.parent
        }
    }

    private fun commonPriority(): Byte {
        if (children.isEmpty()) return priority
        val first = children[0].priority
        return if (children.all { it.priority == first }) first else -1
    }

    /**
     * 0 when nothing below is selected for download, 1 when all is, 2 when some is.
     */
    val checked: Int
        get() = when (priority.toInt()) {
            0 -> 0
            -1 -> 2
            else -> 1
        }

    /**
     * Selects (1) or deselects (0) this node and everything below it.
     */
    fun setChecked(checked: Int) {
        setPriority(if (checked == 0) 0 else 1)
    }

    /**
     * Selects everything below that is not selected; true when one changed.
     */
    fun selectAll(checked: Int): Boolean = updatePriority(if (checked == 0) 0 else 1)
}
