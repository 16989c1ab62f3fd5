/*
 * Path-based storage operations that return 0, a file descriptor or a negative error code;
 * getDocumentFile and recursiveCopy deal in document nodes.
 */
package com.welvano.flud.storage

import unnamed.DocumentNode

interface StorageInterface {
    fun createDirectory(path: String): Int
    fun createFile(path: String): Int
    fun getDocumentFile(path: String): DocumentNode?
    fun getNewFileDescriptor(path: String, mode: Int): Int
    fun recursiveCopy(
        infilePath: String,
        infile: DocumentNode?,
        outFile: DocumentNode?,
        deleteSource: Boolean
    ): Int
    fun remove(path: String): Int
    fun rename(oldPath: String, newPath: String): Int
}
