/*
 * Maps absolute file-system paths onto Storage Access Framework document nodes, or onto plain
 * files when no storage root is known, and creates, opens, deletes, copies and renames them,
 * returning 0 or a negative error code. Lookups go through a node cache keyed by path. resolvePath
 * starts from the longest cached ancestor and walks down by child name, caching every node it
 * passes, and findFile retries once after dropping stale ancestors. rename is built from
 * createDirectory or createFile followed by a moving recursiveCopy. Steps that may create children
 * hold the syncLock shared by all instances, so two threads cannot create the same child twice.
 */
package com.welvano.flud.storage

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.welvano.flud.crashlytics.FludCrashlytics
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import unnamed.ComposeUtils
import unnamed.ContextProvider
import unnamed.DocumentNode
import unnamed.RawDocFile
import unnamed.ScopedDocumentFileCache
import unnamed.UriNode
import unnamed.copyDocument
import unnamed.findStorageRoot
import unnamed.normalizePath

/**
 * Most overridden operations catch exceptions, record them with FludCrashlytics and return -13
 * (null for getDocumentFile) instead of throwing.
 */
class ScopedStorage(
    val rootPath: String,
    val rootUri: Uri?,
    val context: Context,
    val fileCache: ScopedDocumentFileCache,
) : StorageInterface {

    /**
     * The root node for rootPath is the tree URI when one was given, otherwise a plain File
     * wrapper.
     */
    val rootFile: DocumentNode = if (rootUri != null) {
        DocumentNode.fromUri(context, rootUri)
    } else {
        RawDocFile(File(rootPath))
    }

    init {
        // Registering the root under rootPath lets resolvePath's cache search stop at the root
        // instead of falling back to a storage-root lookup.
        fileCache[rootPath] = rootFile
    }

    /**
     * Resolves with allowCreate false, so missing parts, the last one included, are made as
     * folders. Returns 0 once a node is resolved and -2 when resolution yields null.
     */
    override fun createDirectory(path: String): Int {
        return try {
            val normalizedPath = normalizePath(path)
            if (findFile(normalizedPath, false) == null) {
                return -2
            }
            return 0
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            -13
        }
    }

    /**
     * Works like createDirectory, except that a missing last part is created as a file.
     */
    override fun createFile(path: String): Int {
        return try {
            val normalizedPath = normalizePath(path)
            if (findFile(normalizedPath, true) == null) {
                -2
            } else {
                0
            }
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            -13
        }
    }

    /**
     * Builds a document URI from the path instead of walking the tree child by child.
     */
    override fun getDocumentFile(path: String): DocumentNode? {
        val normalizedPath = normalizePath(path)
        return try {
            if (rootUri != null && normalizedPath.startsWith("$rootPath${File.separator}")) {
                // Use tree uri and root path
                val pathSegment: String = rootUri.pathSegments[1]
                val relativePath = normalizedPath.substringAfter(rootPath, normalizedPath)
                val combinedPath = pathSegment + relativePath
                val encodedPath: String = Uri.encode(combinedPath)
                val fullTreeUri: Uri? = Uri.parse("$rootUri/document/$encodedPath")
                return UriNode(context, fullTreeUri!!)
            }

            // Use more general storage root search
            val storagePathAndUri = findStorageRoot(context, normalizedPath)
            // Does the same construction against whichever storage root findStorageRoot reports
            // for the path.
            if (storagePathAndUri != null) {
                val pathSegment: String = storagePathAndUri.second.pathSegments[1]
                val relativePath = normalizedPath.substringAfter(storagePathAndUri.first, normalizedPath)
                val combinedPath = pathSegment + relativePath
                val encodedPath: String = Uri.encode(combinedPath)
                val fullTreeUri: Uri? = Uri.parse("${storagePathAndUri.second}/document/$encodedPath")
                UriNode(context, fullTreeUri!!)
            } else {
                // With no known root it falls back to a plain File; a RuntimeException while
                // wrapping it yields null.
                try {
                    RawDocFile(File(normalizedPath))
                } catch (ex: RuntimeException) {
                    null
                }
            }
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            null
        }
    }

    /**
     * Returns a raw descriptor number detached from its ParcelFileDescriptor, so the caller owns
     * it and must close it. The cached node is tried before a new one is built.
     */
    override fun getNewFileDescriptor(path: String, mode: Int): Int {
        val normalizedPath = normalizePath(path)
        return try {
            var documentFile: DocumentNode? =
                fileCache.cache.get(fileCache.keyOf(normalizedPath)) ?: getDocumentFile(normalizedPath)

            // A read-only open of a missing document fails with -2 and does not create the
            // document.
            if (mode == ParcelFileDescriptor.MODE_READ_ONLY &&
                mode and ParcelFileDescriptor.MODE_CREATE == 0 &&
                (documentFile == null || !documentFile.exists())) {
                return -2
            }
            // Create a new file if needed
            if (mode and ParcelFileDescriptor.MODE_CREATE != 0 &&
                (documentFile == null || !documentFile.exists())) {
                // The stale cached node is dropped first so that findFile resolves the path anew
                // and creates the file.
                fileCache.cache.remove(fileCache.keyOf(normalizedPath))
                documentFile = findFile(normalizedPath, true) ?: return -13
            }
            // The node that is about to be opened is cached for later calls on the same path.
            documentFile?.let {
                fileCache[normalizedPath] = it;
            }

            val contentResolver: ContentResolver = context.contentResolver
            // Any mode with the write bit, write-only included, opens with "rw"; others open with "r".
            val isReadWrite = mode and ParcelFileDescriptor.MODE_WRITE_ONLY != 0
            var pfd: ParcelFileDescriptor? = null;
            // A FileNotFoundException or IllegalArgumentException from the provider leaves pfd
            // null, and that becomes -2 below.
            try {
                pfd = if (isReadWrite) {
                    contentResolver.openFileDescriptor(documentFile!!.uri, "rw")
                } else {
                    contentResolver.openFileDescriptor(documentFile!!.uri, "r")
                }
            } catch (e: FileNotFoundException) {
            } catch (ex: IllegalArgumentException) {
            }
            pfd?.detachFd() ?: -2
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            -13 // EACCES
        }
    }

    /**
     * Copies infile into outFile, recursing through directories; with deleteSource set, each
     * source is deleted after it is copied, which makes this a move. infilePath keys cache
     * evictions and builds the child paths. Returns 0, -2 if a source is missing, or -13 on a type
     * mismatch, a failed create or an I/O error.
     */
    override fun recursiveCopy(
        infilePath: String,
        infile: DocumentNode?,
        outFile: DocumentNode?,
        deleteSource: Boolean
    ): Int {
        if (outFile == null) {
            return -13
        }
        if (infile == null || !infile.exists()) {
            return -2
        }

        val inFileName = infile.name
        val outFileName = outFile.name
        try {
            // Copy a single file
            if (infile.isFile()) {
                // The target file has to exist already
                if (!outFile.exists()) {
                    return -13
                }

                // Copy only if files aren't the same
                if (infile.uri != outFile.uri) {
                    try {
                        val contentResolver: ContentResolver = context.contentResolver
                        copyDocument(contentResolver, infile.uri, outFile.uri)

                        // Delete the original file to complete the move
                        if (deleteSource) {
                            // The cache entry is dropped before the delete so that later lookups
                            // cannot return the deleted node.
                            fileCache.cache.remove(fileCache.keyOf(infilePath))
                            infile.delete()
                        }
                    } catch (ex: FileNotFoundException) {
                        return -2
                    } catch (ex: IOException) {
                        return -13
                    }
                }
                return 0
            }

            // Traverse directory
            val files: Array<DocumentNode> = infile.listFiles()
            var returnVal = 0
            for (file in files) {
                // Don't let another thread run concurrently in this block
                val outFileChild: DocumentNode? = synchronized(syncLock) {
                    val outChild: DocumentNode? = ComposeUtils.findChildByName(context, outFile, file.name!!)
                    if (outChild != null) {
                        if (file.isDirectory()) {
                            if (!outChild.isDirectory()) {
                                // Because synchronized is inline, this return leaves recursiveCopy
                                // itself and aborts the whole copy with -13 when a child exists
                                // with the other type. The lock is released on the way out.
                                return -13
                            }
                        } else if (!outChild.isFile()) {
                            return -13
                        }
                        return@synchronized outChild
                    } else if (file.isFile()) {
                        // resolveChild covers providers that store a new child under a changed
                        // name.
                        return@synchronized resolveChild(outFile, file.name!!, true)
                    } else if (file.isDirectory()) {
                        return@synchronized resolveChild(outFile, file.name!!, false)
                    }
                    null
                }
                if (outFileChild == null) {
                    return -13
                }

                // Recurse into the directory children
                val newInPath = "${infilePath}${File.separator}${file.name}"
                val result = recursiveCopy(newInPath, file, outFileChild, deleteSource)
                if (result == -2) {
                    // Continue processing other files, but report the missing one
                    returnVal = result
                } else if (result != 0) {
                    return result
                }
            }

            // Have all children been copied successfully?
            if (deleteSource && returnVal == 0) {
                // A directory with any child that reported -2 is kept, and the -2 is passed up to
                // the caller.
                fileCache.cache.remove(fileCache.keyOf(infilePath))
                infile.delete()
            }
            return returnVal
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            return -13
        }
    }

    /**
     * Refuses a non-empty directory with -39 and otherwise deletes the node. A missing node and a
     * failed delete both give -2.
     */
    override fun remove(path: String): Int {
        val normalizedPath = normalizePath(path)
        return try {
            val documentFile =
                fileCache.cache.get(fileCache.keyOf(normalizedPath)) ?: getDocumentFile(normalizedPath)
            if (documentFile != null && ContextProvider.isNonEmptyDirectory(documentFile)) {
                return -39 // ENOTEMPTY
            }
            // The cache entry is removed before the delete is tried, so it is evicted even when
            // the delete fails.
            fileCache.cache.remove(fileCache.keyOf(normalizedPath))
            if (documentFile != null && documentFile.delete()) {
                0
            } else {
                -2
            }
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            -13 // EACCES
        }
    }

    /**
     * Implements rename as "make the target, then move into it". The target is recreated with the
     * source's type when it is missing or of the other type, and recursiveCopy with deleteSource
     * true moves the content. An existing directory target is merged into, not replaced.
     */
    override fun rename(oldPath: String, newPath: String): Int {
        if (oldPath == newPath) {
            return 0
        }

        return try {
            var oldDocumentFile = getDocumentFile(oldPath) ?: return -2
            var newDocumentFile = getDocumentFile(newPath)

            if (oldDocumentFile.isDirectory() && (newDocumentFile == null || !newDocumentFile.isDirectory())) {
                if (newDocumentFile != null) {
                    newDocumentFile.delete()
                    newDocumentFile = null
                }
                // Dropping the cache entry makes createDirectory resolve the target afresh instead
                // of returning the deleted node.
                fileCache.cache.remove(fileCache.keyOf(newPath))
                val rc = createDirectory(newPath)
                if (rc != 0) {
                    return rc
                }
            } else if (oldDocumentFile.isFile() && (newDocumentFile == null || !newDocumentFile.isFile())) {
                if (newDocumentFile != null) {
                    newDocumentFile.delete()
                    newDocumentFile = null
                }
                fileCache.cache.remove(fileCache.keyOf(newPath))
                val rc = createFile(newPath)
                if (rc != 0) {
                    return rc
                }
            }
            // After a create, newDocumentFile is null, so the target is looked up again; if that
            // fails the result is -13.
            newDocumentFile = newDocumentFile ?: getDocumentFile(newPath) ?: return -13

            recursiveCopy(oldPath, oldDocumentFile, newDocumentFile, true)
        } catch (ex: Exception) {
            FludCrashlytics().recordException(ex)
            -13 // EACCES
        }
    }

    // Gets a new child of outFile. If the provider returned it under another name because
    // a child of that name already exists, the new child is deleted and the existing one is returned.
    fun resolveChild(outFile: DocumentNode, fileName: String, isFile: Boolean): DocumentNode? {
        // Example: if asked for notes and the provider returns a node named notes 2, the existing
        // notes is found, the new node is deleted and notes is returned.
        val childFile: DocumentNode? = if (isFile) outFile.createFile(fileName) else outFile.createDirectory(fileName)
        if (childFile != null && childFile.name != fileName) {
            var matchingFile: DocumentNode? = ComposeUtils.findChildByName(context, outFile, fileName)
            if (matchingFile == null) {
                // fallback to custom listFiles
                matchingFile = outFile.listFiles().find {
                    it.uri != childFile.uri && it.name.equals(fileName, ignoreCase = true)
                }
                if (matchingFile == null) {
                    return childFile
                }
            }
            Log.w("ScopedStorage", "${childFile.name} was created for existing ${matchingFile.name}, deleting it.")
            childFile.delete()
            return matchingFile;
        }
        return childFile
    }

    // Don't let another thread run concurrently in this block so we know that
    // either a new file was created by this thread or there is already an existing child
    fun findFile(normalizedPath: String, allowCreate: Boolean): DocumentNode? = synchronized(syncLock) {
        // A null result can come from stale cached ancestors, so the ancestors between the path
        // and rootPath are evicted and resolution is tried once more. Example: /r/a/b/c with
        // rootPath /r evicts /r/a/b and /r/a, then stops at /r. A path outside rootPath, such as
        // /s/x/y, evicts /s/x and /s.
        var documentFile = resolvePath(normalizedPath, allowCreate)
        if (documentFile == null) {
            // Drop the cached parent folders below the root and try again
            var currentPath = normalizedPath
            while (true) {
                currentPath = currentPath.substringBeforeLast(File.separator, "")
                if (currentPath.isEmpty() || currentPath == rootPath) {
                    break
                }
                fileCache.cache.remove(fileCache.keyOf(currentPath))
            }
            documentFile = resolvePath(normalizedPath, allowCreate)
        }
        documentFile
    }

    // Resolves the path starting from its longest cached parent folder and creates the
    // missing parts on the way (the last one as a file if isFile is set, else as folders).
    fun resolvePath(path: String, isFile: Boolean): DocumentNode? {
        // An absolute path splits with an empty first part: /r/a/b becomes ['', r, a, b].
        val parts: Array<String> = path.split(File.separator).toTypedArray()
        var startIndex = 0
        var rootPath = ""
        var root: DocumentNode? = null

        // Attempt to find the folder in the cache from the longest to shortest folder tree path
        var index = parts.size - 1
        var offset = 0
        // Each step trims one part. For /r/a/b it tries /r/a/b, /r/a, /r and finally the empty
        // string. A hit at /r (index 1) sets startIndex to 2, so only a and b are walked.
        while (index >= 0) {
            rootPath = path.substring(0, path.length - offset);
            val cachedNode = fileCache.cache.get(fileCache.keyOf(rootPath))
            if (cachedNode != null) {
                root = cachedNode
                startIndex = index + 1
                break
            }
            offset += parts[index].length + 1
            index--
        }

        // Always fallback to the storage root file node
        if (root == null) {
            // The local rootPath shadows the property. With no cached ancestor, the walk starts at
            // a storage root, and startIndex becomes that root's part count (2 for /r) so the walk
            // begins just below it.
            rootPath = this.rootPath
            root = if (rootUri != null && path.startsWith("$rootPath${File.separator}")) {
                // Use tree uri and root path
                rootFile
            } else {
                // Use more general storage root search
                val storagePathAndUri = findStorageRoot(context, path)
                if (storagePathAndUri != null) {
                    rootPath = storagePathAndUri.first
                    DocumentNode.fromUri(context, storagePathAndUri.second)
                } else {
                    RawDocFile(File(rootPath))
                }
            }
            // The chosen root is cached so that the next lookup under it is found by the cache
            // search.
            fileCache[rootPath] = root
            startIndex = rootPath.split(File.separator).size
        }

        // Traverse the rest of the file tree from cached child
        var current: DocumentNode = root
        for (i in startIndex until parts.size) {
            // Empty parts from repeated separators are skipped.
            if (parts[i].isNotEmpty()) {
                var child: DocumentNode? = ComposeUtils.findChildByName(context, current, parts[i])
                if (child == null) {
                    // Only the last part is created as a file, and only when isFile is set;
                    // intermediate parts become folders. A failed create ends the walk with null.
                    child = resolveChild(current, parts[i], i == parts.size - 1 && isFile) ?: return null
                }
                rootPath = "$rootPath${File.separator}${parts[i]}"
                // Every node passed is cached under its accumulated path, which the longest-prefix
                // search above relies on.
                fileCache[rootPath] = child
                current = child
            }
        }

        // If the full path was already cached, the loop does nothing and the cached node is
        // returned as it is.
        return current
    }

    companion object {
        @JvmField
        val syncLock = Any()
    }
}
