/*
 * Creates, looks up, opens, copies, deletes and renames files and directories by absolute path,
 * choosing for each path between direct java.io.File access and a walk over DocumentNode objects.
 * createDirectory, createFile, getDocumentFile, getNewFileDescriptor and remove first drop one
 * trailing separator, then try the entries of externalFilesDirs by string prefix, then ask
 * getBaseFolder and, through writableCache, whether that base folder can be used directly.
 * Document-tree lookups walk backwards through documentCache to the deepest cached ancestor, or
 * start from the root that findStorageRoot returns, and then walk forwards with findFile, caching
 * each node they pass. documentCache and writableCache are shared by all these operations, and
 * rename is built from getDocumentFile, createDirectory, createFile and recursiveCopy.
 */
package com.welvano.flud.storage

import android.content.Context
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import unnamed.ComposeUtils
import unnamed.ContextProvider
import unnamed.DocumentNode
import unnamed.DocFileCache
import unnamed.ExistsCache
import unnamed.FileCopier
import unnamed.RawDocFile
import unnamed.getBaseFolder
import unnamed.copyDocument
import unnamed.findStorageRoot

/**
 * Storage back end that routes each path either to java.io.File or to the document tree behind
 * DocumentNode. Resolved documents are kept in documentCache, keyed by path without a trailing
 * separator. Integer results are 0 on success and negative codes otherwise: -2 for not found, -13
 * for permission denied, and -39 where ContextProvider.isNonEmptyDirectory refuses a delete.
 */
class Pre11Storage(val context: Context, val documentCache: DocFileCache) : StorageInterface {
    /**
     * storageLock is taken around the document-tree walks in createDirectory, createFile and
     * getNewFileDescriptor, and around finding or creating each child in recursiveCopy;
     * getDocumentFile and remove walk the tree without it.
     */
    companion object {
        // Serialises lookups and creation of documents through the document tree
        @JvmField
        val storageLock = Any()
    }

    /**
     * Holds the result of getExternalFilesDirs(null), rewritten in place by init. In
     * createDirectory, createFile, getDocumentFile and remove, the first non-null entry that is a
     * string prefix of a path decides the result with java.io.File alone. Null entries are skipped
     * everywhere.
     */
    val externalFilesDirs: Array<File?>? = context.getExternalFilesDirs(null)
    /**
     * Maps a base folder string to the result of ComposeUtils.canAccessDirectly for it.
     * Constructed with the number of entries in externalFilesDirs, or with 2 when that array is
     * null.
     */
    val writableCache: ExistsCache<String, Boolean>

    init {
        // With a null array there are no prefix roots, so every path goes through getBaseFolder.
        if (externalFilesDirs != null) {
            // Index 0 is replaced by the primary external storage directory, so later prefix
            // checks match any path on that volume, not only this app's own files directory.
            externalFilesDirs[0] = Environment.getExternalStorageDirectory()
            // Turn the app's files directories into the roots of their volumes
            for (i in 1 until externalFilesDirs.size) {
                val dir = externalFilesDirs[i]
                if (dir != null) {
                    var absolutePath = dir.absolutePath
                    // Example: /storage/XXXX/Android/data/app/files becomes
                    // /storage/XXXX/Android/data/app. The length checks leave a path that is only
                    // /files or /files/ unchanged.
                    if (absolutePath.length > 6 && absolutePath.endsWith("/files")) {
                        absolutePath = absolutePath.substring(0, absolutePath.length - 6)
                    } else if (absolutePath.length > 7 && absolutePath.endsWith("/files/")) {
                        absolutePath = absolutePath.substring(0, absolutePath.length - 7)
                    }
                    externalFilesDirs[i] = File(absolutePath)
                }
            }
            writableCache = ExistsCache(externalFilesDirs.size)
        } else {
            writableCache = ExistsCache(2)
        }
    }
    
    /**
     * Returns 0 when the directory already exists or has been created, -13 when it cannot be
     * created or findStorageRoot finds no root, and -2 when the document tree yields no node for a
     * component. Each directory created through File, and each node passed in the document tree,
     * is put in documentCache under its path.
     */
    override fun createDirectory(path: String): Int {
        // Only one trailing separator is dropped, so / stays as it is and a/b// becomes a/b/.
        val path = if (path.length > 1 && path.endsWith(File.separator)) path.substring(0,
                path.length - (File.separator).length) else path
        if (externalFilesDirs != null) {
            for (aFile in externalFilesDirs) {
                if (aFile == null)
                    continue
                // Only the first non-null entry that is a string prefix of path is tried, and its
                // result is returned at once; an entry that does not match just moves the loop on.
                val result = if (path.startsWith(aFile.absolutePath)) {
                    val fle = File(path)
                    if (!fle.isDirectory) {
                        // mkdirs returns false when the directory already exists, so the second
                        // isDirectory check turns a creation that happened after the first check
                        // into success.
                        if (fle.mkdirs() || fle.isDirectory) {
                            documentCache.putDocument(path, RawDocFile(fle))
                            0
                        } else -13  // Permission denied
                    } else 0
                } else continue
                return result
            }
        }

        // Paths outside externalFilesDirs are classified by getBaseFolder; a null result falls
        // back to plain File creation, with only an error logged.
        val baseFolder = getBaseFolder(context, path)
        if (baseFolder == null) {
            Log.e(Pre11Storage::class.java.simpleName, "baseFolder is null")
            val f = File(path)
            if (f.isDirectory) {
                return 0
            }
            // When mkdirs fails here, control falls through to the final -13.
            if (f.mkdirs() || f.isDirectory) {
                documentCache.putDocument(path, RawDocFile(f))
                return 0
            }
        } else {
            val isRawDocFile: Boolean
            // This caches canAccessDirectly per base folder, so the check runs once per
            // folder. A false value sends the path through the document tree below, and true sends
            // it through File.
            if (writableCache.containsKey(baseFolder)) {
                isRawDocFile = writableCache.get(baseFolder)!!
            } else {
                isRawDocFile = ComposeUtils.canAccessDirectly(context, RawDocFile(File(baseFolder)))
                writableCache.put(baseFolder, isRawDocFile)
            }
            if (!isRawDocFile) {
                synchronized(storageLock) {
                    // Find out where we need to stop finding existing file
                    val dirs = path.split(File.separator).toTypedArray()
                    var file: DocumentNode? = null
                    var mark = ""
                    var start_i = 0
                    var trimmed = 0
                    // Walks from the full path towards the root, shortening mark by one component
                    // per step, until it reaches a cached ancestor that still exists; stale cached
                    // entries met on the way are removed. Example: for /storage/XXXX/a/b, dirs is
                    // [, storage, XXXX, a, b]; mark goes /storage/XXXX/a/b, then /storage/XXXX/a,
                    // and a live hit there at i = 3 gives start_i 4, so only b is left to resolve.
                    for (i in dirs.indices.reversed()) {
                        mark = path.substring(0, path.length - trimmed)
                        val cached = documentCache.get(mark)
                        if (cached != null) {
                            if (cached.exists()) {
                                start_i = i + 1
                                file = cached
                                break
                            } else {
                                documentCache.remove(mark)
                            }
                        }
                        // The +1 also removes the separator in front of dirs[i], so the next mark
                        // ends at the previous component with no trailing separator.
                        trimmed += dirs[i].length + 1
                    }
                    if (file == null) {
                        // With no usable cached ancestor, findStorageRoot supplies the root path
                        // string and the uri of its node; a null result is reported as -13. The
                        // root is cached so the next backward walk can stop there.
                        val finalPair = findStorageRoot(context, path) ?: return -13 // Permission denied
                        file = DocumentNode.fromUri(context, finalPair.second)
                        mark = finalPair.first
                        documentCache.putDocument(mark, file)
                        // start_i is the number of components in the root path, so the forward
                        // walk begins at the first component below the root; for root
                        // /storage/XXXX that is 3, which is dirs[3].
                        start_i = mark.split(File.separator).size
                    }
                    for (i in start_i until dirs.size) {
                        // Empty components, from a leading or doubled separator, are skipped and
                        // do not extend mark.
                        if (dirs[i].isNotEmpty()) {
                            // Each missing component is created as a directory. A null from both
                            // findFile and createDirectory stops the walk with -2, and the
                            // components created before it stay in place and cached.
                            var newFile = file!!.findFile(dirs[i])
                            if (newFile == null)
                                newFile = file.createDirectory(dirs[i])
                            if (newFile == null)
                                return -2  // No such file or directory
                            // mark always holds the path of file, so each node is cached under the
                            // same key that a later backward walk will build.
                            mark += File.separator + dirs[i]
                            documentCache.putDocument(mark, newFile)
                            file = newFile
                        }
                    }
                    return 0
                }
            } else {
                // The base folder can be used directly: the same File handling as the
                // null-baseFolder branch, with a failed mkdirs falling through to -13.
                val f = File(path)
                if (f.isDirectory) {
                    return 0
                }
                if (f.mkdirs() || f.isDirectory) {
                    documentCache.putDocument(path, RawDocFile(f))
                    return 0
                }
            }
        }
        return -13  // Permission Denied
    }
    
    /**
     * Follows the same routes as createDirectory, but the last component is created as a file and
     * any missing components before it as directories. Returns 0 when the file exists or has been
     * created, -13 on an IOException from createNewFile or when findStorageRoot fails, and -2
     * otherwise.
     */
    override fun createFile(path: String): Int {
        val path = if (path.length > 1 && path.endsWith(File.separator)) path.substring(0,
                path.length - (File.separator).length) else path
        if (externalFilesDirs != null) {
            for (aFile in externalFilesDirs) {
                if (aFile == null)
                    continue
                return if (path.startsWith(aFile.absolutePath)) {
                    val fle = File(path)
                    if (!fle.isFile) {
                        try {
                            // createNewFile returns false when the name already exists, here as
                            // something other than a regular file, such as a directory, and that
                            // gives -2.
                            if (fle.createNewFile()) {
                                documentCache.putDocument(path, RawDocFile(fle))
                                0
                            } else -2  // No such file or directory
                        } catch (e: IOException) {
                            -13  // Permission denied
                        }
                    } else 0
                } else continue
            }
        }

        val baseFolder = getBaseFolder(context, path)
        if (baseFolder == null) {
            Log.e(Pre11Storage::class.java.simpleName, "baseFolder is null")
            val f = File(path)
            // An existing regular file counts as success and leaves documentCache untouched.
            if (f.isFile) {
                return 0
            }
            try {
                if (f.createNewFile()) {
                    documentCache.putDocument(path, RawDocFile(f))
                    return 0
                }
            } catch (e: IOException) {
                return -13  // Permission denied
            }

        } else {
            val isRawDocFile: Boolean
            // Per-base-folder direct-access check, looked up and cached in the same way as in
            // createDirectory.
            if (writableCache.containsKey(baseFolder)) {
                isRawDocFile = writableCache.get(baseFolder)!!
            } else {
                isRawDocFile = ComposeUtils.canAccessDirectly(context, RawDocFile(File(baseFolder)))
                writableCache.put(baseFolder, isRawDocFile)
            }
            if (!isRawDocFile) {
                synchronized(storageLock) {
                    // Find out where we need to stop finding existing file
                    val dirs = path.split(File.separator).toTypedArray()
                    var file: DocumentNode? = null
                    var mark = ""
                    var start_i = 0
                    var trimmed = 0
                    // The same backward search as in createDirectory, stopping at the deepest
                    // cached ancestor that still exists and removing stale entries.
                    for (i in dirs.indices.reversed()) {
                        mark = path.substring(0, path.length - trimmed)
                        val cached = documentCache.get(mark)
                        if (cached != null) {
                            if (cached.exists()) {
                                start_i = i + 1
                                file = cached
                                break
                            } else {
                                documentCache.remove(mark)
                            }
                        }
                        trimmed += dirs[i].length + 1
                    }
                    if (file == null) {
                        val finalPair = findStorageRoot(context, path) ?: return -13 // Permission denied
                        file = DocumentNode.fromUri(context, finalPair.second)
                        mark = finalPair.first
                        documentCache.putDocument(mark, file)
                        start_i = mark.split(File.separator).size
                    }

                    for (i in start_i until dirs.size) {
                        if (dirs[i].isNotEmpty()) {
                            var newFile = file!!.findFile(dirs[i])
                            if (newFile == null)
                                // Example: for /storage/XXXX/a/b.txt with only the root cached, a
                                // is created as a directory (i is 3, less than dirs.size - 1 = 4)
                                // and b.txt as a file (i is 4). An existing node of either kind is
                                // reused as found, so a directory already named b.txt also gives
                                // 0.
                                newFile = if (i < dirs.size - 1) file.createDirectory(dirs[i]) else file.createFile(dirs[i])
                            if (newFile == null)
                                return -2  // No such file or directory
                            mark += File.separator + dirs[i]
                            documentCache.putDocument(mark, newFile)
                            file = newFile
                        }
                    }
                    return 0
                }
            } else {
                val f = File(path)
                if (f.isFile) {
                    return 0
                }
                try {
                    if (f.createNewFile()) {
                        documentCache.putDocument(path, RawDocFile(f))
                        return 0
                    }
                } catch (e: IOException) {
                    return -13  // Permission denied
                }

            }
        }

        // Reached when createNewFile returns false in the null-baseFolder or direct-access branch.
        return -2  // No such file or directory
    }
    
    /**
     * Returns the node for an existing path, or null, and never creates anything. A documentCache
     * hit is returned first without checking that it still exists. Otherwise the path is resolved
     * through externalFilesDirs, getBaseFolder or the document tree, each node found is cached,
     * and a failed findStorageRoot gives null.
     */
    override fun getDocumentFile(path: String): DocumentNode? {
        var path = path
        path = if (path.length > 1 && path.endsWith(File.separator)) path.substring(0,
                path.length - (File.separator).length) else path
        val cachedFile = documentCache.get(path)
        if (cachedFile != null)
            return cachedFile
        if (externalFilesDirs != null) {
            for (aFile in externalFilesDirs) {
                if (aFile == null)
                    continue
                return if (path.startsWith(aFile.absolutePath)) {
                    val fle = File(path)
                    // A missing file under a known prefix gives null at once, without trying
                    // getBaseFolder.
                    if (fle.exists()) {
                        val rawDocFile = RawDocFile(fle)
                        documentCache.putDocument(path, rawDocFile)
                        rawDocFile
                    } else {
                        null
                    }
                } else continue
            }
        }
        val baseFolder = getBaseFolder(context, path)
        if (baseFolder == null) {
            Log.e(Pre11Storage::class.java.simpleName, "baseFolder is null")
            val f = File(path)
            if (f.exists()) {
                val rawDocFile = RawDocFile(f)
                documentCache.putDocument(path, rawDocFile)
                return rawDocFile  // All good, can use File methods.
            }
        } else {
            val isRawDocFile: Boolean
            if (writableCache.containsKey(baseFolder)) {
                isRawDocFile = writableCache.get(baseFolder)!!
            } else {
                isRawDocFile = ComposeUtils.canAccessDirectly(context, RawDocFile(File(baseFolder)))
                writableCache.put(baseFolder, isRawDocFile)
            }
            if (!isRawDocFile) {
                // Find out where we need to stop finding existing file
                val dirs = path.split(File.separator).toTypedArray()
                var file: DocumentNode? = null
                var mark = ""
                var start_i = 0
                var trimmed = 0
                // Unlike the walks in createDirectory and createFile, this backward search takes a
                // cached ancestor as found without the exists() check and removes no entries.
                for (i in dirs.indices.reversed()) {
                    mark = path.substring(0, path.length - trimmed)
                    file = documentCache.get(mark)
                    if (file != null) {
                        start_i = i + 1
                        break
                    }
                    trimmed += dirs[i].length + 1
                }
                if (file == null) {
                    val finalPair = findStorageRoot(context, path) ?: return null
                    file = DocumentNode.fromUri(context, finalPair.second)
                    mark = finalPair.first
                    documentCache.putDocument(mark, file)
                    start_i = mark.split(File.separator).size
                }
                for (i in start_i until dirs.size) {
                    if (dirs[i].isNotEmpty()) {
                        // Any missing component ends the lookup with null; the ancestors found
                        // before it stay cached.
                        file = file!!.findFile(dirs[i])
                        if (file == null)
                            return null
                        mark += File.separator + dirs[i]
                        documentCache.putDocument(mark, file)
                    }
                }
                // When path is the storage root itself, start_i equals dirs.size, the forward loop
                // does not run, and the root node is returned.
                return file
            } else {
                val f = File(path)
                if (f.exists()) {
                    val rawDocFile = RawDocFile(f)
                    documentCache.putDocument(path, rawDocFile)
                    return rawDocFile  // All good, can use File methods.
                }
            }
        }
        return null
    }
    
    /**
     * Resolves path to a DocumentNode, creating missing parts only when mode has MODE_CREATE, then
     * opens it through the ContentResolver and returns the raw descriptor number. Returns -2 when
     * the target is missing or cannot be opened, and -13 when no storage root is found or a
     * component cannot be created.
     */
    override fun getNewFileDescriptor(path: String, mode: Int): Int {
        var path = path
        path = if (path.length > 1 && path.endsWith(File.separator)) path.substring(0,
                path.length - (File.separator).length) else path
        var file: DocumentNode? = documentCache.get(path)
        // Only a mode exactly equal to MODE_READ_ONLY takes this branch. An uncached path is
        // checked as a plain File, and that RawDocFile, being non-null, skips the whole lookup
        // below and is opened through its own uri; a missing file, cached or not, gives -2.
        if (mode == ParcelFileDescriptor.MODE_READ_ONLY && mode and ParcelFileDescriptor.MODE_CREATE == 0) {
            if (file == null) {
                val fle = File(path)
                file = RawDocFile(fle)
            }
            if (!file.exists())
                return -2  // No such file or directory
        }

        if (file == null) {
            // A prefix match builds a RawDocFile, but unlike the other methods this one still
            // consults getBaseFolder afterwards.
            if (externalFilesDirs != null) {
                for (aFile in externalFilesDirs) {
                    if (aFile == null)
                        continue
                    if (path.startsWith(aFile.absolutePath)) {
                        val fle = File(path)
                        file = RawDocFile(fle)
                        documentCache.putDocument(path, file)
                        break
                    }
                }
            }

            // A null baseFolder replaces any node chosen above with a RawDocFile for the same
            // path. From here on a null file therefore implies a non-null baseFolder, which the !!
            // in the next check relies on.
            val baseFolder = getBaseFolder(context, path)
            if (baseFolder == null) {
                Log.e(Pre11Storage::class.java.simpleName, "baseFolder is null")
                val fle = File(path)
                file = RawDocFile(fle)
                documentCache.putDocument(path, file)
            }

            if (file == null) {
                val isRawDocFile: Boolean
                if (writableCache.containsKey(baseFolder!!)) {
                    isRawDocFile = writableCache.get(baseFolder)!!
                } else {
                    isRawDocFile = ComposeUtils.canAccessDirectly(context, RawDocFile(File(baseFolder)))
                    writableCache.put(baseFolder, isRawDocFile)
                }
                // Only a true result picks File; false leaves file null for the document-tree
                // walk.
                if (isRawDocFile) {
                    val fle = File(path)
                    file = RawDocFile(fle)
                    documentCache.putDocument(path, file)
                }
            }
            if (file == null) {
                synchronized(storageLock) {
                    // Find out where we need to stop finding existing file
                    val dirs = path.split(File.separator).toTypedArray()
                    var mark = ""
                    var start_i = 0
                    var trimmed = 0
                    // Backward search for the deepest cached ancestor, taking hits without an
                    // exists() check, as getDocumentFile does.
                    for (i in dirs.indices.reversed()) {
                        mark = path.substring(0, path.length - trimmed)
                        file = documentCache.get(mark)
                        if (file != null) {
                            start_i = i + 1
                            break
                        }
                        trimmed += dirs[i].length + 1
                    }
                    if (file == null) {
                        val finalPair = findStorageRoot(context, path) ?: return -13 // Permission denied
                        file = DocumentNode.fromUri(context, finalPair.second)
                        mark = finalPair.first
                        documentCache.putDocument(mark, file!!)
                        start_i = mark.split(File.separator).size
                    }

                    for (i in start_i until dirs.size) {
                        if (dirs[i].isNotEmpty()) {
                            var newFile = file!!.findFile(dirs[i])
                            if (newFile == null) {
                                // Without MODE_CREATE a missing component gives -2; with it,
                                // missing intermediate components become directories and the last
                                // one a file, as in createFile.
                                if (mode and ParcelFileDescriptor.MODE_CREATE != 0) {
                                    newFile = if (i < dirs.size - 1) file!!.createDirectory(dirs[i]) else file!!.createFile(dirs[i])
                                } else {
                                    return -2  // No such file or directory
                                }
                            }
                            if (newFile == null) {
                                // Drop every cached ancestor of the path
                                while (true) {
                                    path = path.substringBeforeLast(File.separator, "")
                                    if (!path.isEmpty()) {
                                        documentCache.remove(path)
                                    } else {
                                        return -13
                                    }
                                }
                            }
                            mark += File.separator + dirs[i]
                            documentCache.putDocument(mark, newFile)
                            file = newFile
                        }
                    }

                }
            }
        }
        // Every route that reaches here leaves file non-null, since each failed lookup returns
        // early.
        val pfdDesc: ParcelFileDescriptor?
        val cr = context.contentResolver
        try {
            // Any mode with the write bit set, including write-only, opens the file "rw". A pure
            // read opens it "r".
            if (mode and ParcelFileDescriptor.MODE_WRITE_ONLY == ParcelFileDescriptor.MODE_WRITE_ONLY) {
                pfdDesc = cr.openFileDescriptor(file!!.uri, "rw")
            } else {
                pfdDesc = cr.openFileDescriptor(file!!.uri, "r")
            }
            if (pfdDesc != null) {
                // detachFd hands ownership of the descriptor to the caller, which must close it;
                // the ParcelFileDescriptor no longer does.
                return pfdDesc.detachFd()
            }
        } catch (e: FileNotFoundException) {
            // Drop the stale cache entry
            documentCache.remove(path)
        } catch (e: IllegalArgumentException) {
        }

        // Also reached when openFileDescriptor returns null, throws FileNotFoundException (after
        // the cache entry for path has been dropped) or throws IllegalArgumentException.
        return -2  // No such file or directory
    }
    
    /**
     * Copies srcFile onto destFile, which must already exist, and with move also deletes the
     * source; path is the source path whose cache entry is dropped on a move. A file is copied
     * with copyDocument. A directory is copied child by child, creating matching children in
     * destFile and recursing with path extended by the child name. Returns -2 for a null srcFile
     * or a FileNotFoundException, and -13 for a null destFile, a missing destination file, a type
     * clash or another IOException.
     */
    override fun recursiveCopy(path: String, srcFile: DocumentNode?, destFile: DocumentNode?, move: Boolean): Int {
        if (destFile == null)
            return -13
        else if (srcFile == null)
            return -2
        else {
            srcFile.name
            destFile.name
            val isFile = srcFile.isFile
            if (isFile) {
                if (destFile.exists()) {
                    // Equal uris mean source and destination are one document, so nothing is
                    // copied or deleted, even with move.
                    if (srcFile.uri != destFile.uri) {
                        try {
                            copyDocument(context.contentResolver,
                                    srcFile.uri, destFile.uri)
                            // On a move the source is deleted only after copyDocument has returned
                            // without throwing.
                            if (move) {
                                documentCache.remove(path)
                                srcFile.delete()
                            }
                            return 0
                        } catch (e: FileNotFoundException) {
                            return -2  // No such file or directory
                        } catch (e: IOException) {
                            return -13  // Permission denied
                        }

                    } else {
                        return 0
                    }
                }
                return -13  // Permission denied
            } else {
                val childFiles = srcFile.listFiles()
                var retVal = 0
                for (n in childFiles.indices) {
                    var destChild: DocumentNode? = null
                    synchronized(storageLock) {
                        destChild = destFile.findFile(childFiles[n].name)
                        if (destChild != null) {
                            // An existing child of the other kind, a file where a directory is
                            // needed or the reverse, stops the whole copy with -13; children
                            // handled earlier keep their results.
                            if (if (childFiles[n].isDirectory) !destChild!!.isDirectory else !destChild!!.isFile) {
                                return -13  // Permission denied
                            }
                        } else {
                            // A source child that is neither a file nor a directory leaves
                            // destChild null, which gives -13 below.
                            if (childFiles[n].isFile) {
                                destChild = destFile.createFile(childFiles[n].name)
                            } else if (childFiles[n].isDirectory) {
                                destChild = destFile.createDirectory(childFiles[n].name)
                            }
                        }
                    }


                    if (destChild != null) {
                        val ret = recursiveCopy(path + File.separator + childFiles[n].name,
                                childFiles[n], destChild!!, move)
                        // A -2 from one child is remembered while the remaining children are still
                        // copied; any other non-zero result is returned at once.
                        if (ret == -2) {
                            retVal = -2  // No such file or directory
                        } else if (ret != 0) {
                            return ret
                        }

                    } else
                        return -13  // Permission denied
                }
                // The source directory is deleted only when every child returned 0, so a -2 from
                // any child leaves this directory in place.
                if (move && retVal == 0) {
                    documentCache.remove(path)
                    srcFile.delete()
                }
                return retVal
            }
        }
    }
    
    /**
     * Deletes one file or empty directory. Returns 0 on success, -2 when nothing exists at path,
     * -39 for a non-empty directory, and -13 when deletion fails, no storage root is found or any
     * exception is thrown; the document-tree branch instead gives -2 when delete fails.
     */
    override fun remove(path: String): Int {
        var path = path
        try {
            path = if (path.length > 1 && path.endsWith(File.separator)) path.substring(0,
                    path.length - (File.separator).length) else path
            val file = documentCache.get(path)
            // A cached node decides on its own: a stale one gives -2 without the other routes
            // being tried and without its entry being removed.
            if (file != null) {
                if (file.exists()) {
                    if (ContextProvider.isNonEmptyDirectory(file))
                        return -39
                    if (file.delete()) {
                        documentCache.remove(path)
                        return 0  // No problem
                    }
                } else {
                    return -2  // No such file or directory
                }
            } else {
                if (externalFilesDirs != null) {
                    for (aFile in externalFilesDirs) {
                        if (aFile == null)
                            continue
                        // The first entry that is a prefix of path decides with File; entries that
                        // do not match just move the loop on.
                        if (path.startsWith(aFile.absolutePath)) {
                            val fle = File(path)
                            if (fle.exists()) {
                                if (!ContextProvider.isNonEmptyDirectory(fle)) {
                                    if (fle.delete()) {
                                        documentCache.remove(path)
                                        return 0
                                    }
                                    return -13 // Permission denied
                                }
                                return -39
                            }
                            return -2
                        }
                    }
                }

                val baseFolder = getBaseFolder(context, path)
                if (baseFolder == null) {
                    Log.e(Pre11Storage::class.java.simpleName, "baseFolder is null")
                    val fl = File(path)
                    if (!fl.exists()) {
                        return -2
                    } else if (ContextProvider.isNonEmptyDirectory(fl)) {
                        return -39
                    }
                    if (fl.delete()) {
                        documentCache.remove(path)
                        return 0  // No problem
                    }
                } else {
                    val isRawDocFile: Boolean
                    if (writableCache.containsKey(baseFolder)) {
                        isRawDocFile = writableCache.get(baseFolder)!!
                    } else {
                        isRawDocFile = ComposeUtils.canAccessDirectly(context, RawDocFile(File(baseFolder)))
                        writableCache.put(baseFolder, isRawDocFile)
                    }
                    if (!isRawDocFile) {
                        // Find out where we need to stop finding existing file
                        val dirs = path.split(File.separator).toTypedArray()
                        var file: DocumentNode? = null
                        var mark = ""
                        var start_i = 0
                        var trimmed = 0
                        // Backward search that takes cached ancestors without an exists() check,
                        // as in getDocumentFile.
                        for (i in dirs.indices.reversed()) {
                            mark = path.substring(0, path.length - trimmed)
                            file = documentCache.get(mark)
                            if (file != null) {
                                start_i = i + 1
                                break
                            }
                            trimmed += dirs[i].length + 1
                        }
                        if (file == null) {
                            val finalPair = findStorageRoot(context, path) ?: return -13 // Permission denied
                            file = DocumentNode.fromUri(context, finalPair.second)
                            mark = finalPair.first
                            documentCache.putDocument(mark, file)
                            start_i = mark.split(File.separator).size
                        }

                        for (i in start_i until dirs.size) {
                            if (dirs[i].isNotEmpty()) {
                                file = file!!.findFile(dirs[i])
                                if (file == null)
                                    return -2  // No such file or directory
                                mark += File.separator + dirs[i]
                                documentCache.putDocument(mark, file)
                            }
                        }

                        // file is non-null here, being either the last node found in the forward
                        // walk or the root from findStorageRoot.
                        if (ContextProvider.isNonEmptyDirectory(file!!))
                            return -39
                        if (file.delete()) {
                            documentCache.remove(path)
                            return 0  // No problem
                        } else {
                            return -2  // No such file or directory
                        }
                    } else {
                        val fl = File(path)
                        if (!fl.exists()) {
                            return -2
                        } else if (ContextProvider.isNonEmptyDirectory(fl)) {
                            return -39
                        }
                        if (fl.delete()) {
                            documentCache.remove(path)
                            return 0
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(Pre11Storage::class.java.simpleName, "remove: ", e)
        }

        return -13  // Permission denied
    }
    
    /**
     * Moves oldPath to newPath. Returns 0 on success, -2 when the source is missing, -13 on other
     * failures or any exception, or a code passed up from createDirectory, createFile or
     * recursiveCopy. Paths are compared as given, without dropping a trailing separator.
     */
    override fun rename(oldPath: String, newPath: String): Int {
        if (oldPath == newPath)
            return 0

        // Whether each path lies under one of the known storage roots
        var oldUnderRoot = false
        var newUnderRoot = false
        if (externalFilesDirs != null) {
            for (aFile in externalFilesDirs) {
                if (aFile == null) continue
                val absolutePath = aFile.absolutePath
                // Each flag is set by the first entry that prefixes its path, and the loop stops
                // once both are set.
                if (!oldUnderRoot && oldPath.startsWith(absolutePath))
                    oldUnderRoot = true
                if (!newUnderRoot && newPath.startsWith(absolutePath))
                    newUnderRoot = true
                if (oldUnderRoot && newUnderRoot)
                    break
            }
        }
        // Unless both paths lie under a known root, the move goes through DocumentNode: the destination
        // is prepared, then recursiveCopy runs with move = true.
        if (!(oldUnderRoot && newUnderRoot)) {
            try {
                val fold = getDocumentFile(oldPath) ?: return -2
                var fnew: DocumentNode? = getDocumentFile(newPath)
                // A directory source needs a directory at newPath: anything else there is deleted,
                // its cache entry dropped and the directory created. An existing directory is
                // kept, so the source's children are merged into it.
                if (fold.isDirectory && fnew?.isDirectory != true) {
                    if (fnew != null) {
                        fnew.delete()
                        fnew = null
                    }
                    documentCache.remove(newPath)
                    val ret = createDirectory(newPath)
                    if (ret != 0)
                        return ret
                } else if (fold.isFile) {
                    if (fnew != null) {
                        if (!fnew.isFile) {
                            fnew.delete()
                            fnew = null
                        }
                    }
                    if (fnew == null) {
                        documentCache.remove(newPath)
                        val ret = createFile(newPath)
                        if (ret != 0)
                            return ret
                    }
                }
                // A node created above is fetched again through getDocumentFile, which also caches
                // it; if it is still null the result is -13.
                if (fnew == null) {
                    fnew = getDocumentFile(newPath)
                    if (fnew == null)
                        return -13
                }

                // path is oldPath, so on success recursiveCopy drops the cache entries of the
                // source and its children as it deletes them.
                return recursiveCopy(oldPath, fold, fnew, true)
            } catch (e1: Exception) {
                return -13
            }

        } else {
            val srcFile = File(oldPath)
            if (!srcFile.exists()) return -2
            try {
                val dstFile = File(newPath)
                // File equality compares normalised paths, so /x/y/ against /x/y returns 0 here
                // even though the strings differed.
                if (dstFile == srcFile)
                    return 0
                else if (dstFile.exists()) {
                    // Any existing destination is deleted and its cache entry dropped before the
                    // move. File.delete does not remove a non-empty directory, and the move then
                    // fails with -13.
                    dstFile.delete()
                    documentCache.remove(newPath)
                }
                // The directory or file routine of FileCopier is chosen by the kind of the source,
                // and any exception from it gives -13.
                if (srcFile.isDirectory) {
                    FileCopier.moveDirectory(srcFile, dstFile)
                } else {
                    FileCopier.moveFile(srcFile, dstFile)
                }
                return 0
            } catch (ee: Exception) {
                return -13
            }

        }
    }
}
