// Stand-in helper for the native torrent library (libclient.so), part of LocalLibtorrent: reads and
// writes whole files through StorageInterface, which hands out raw file descriptors.
package com.welvano.flud

import android.os.ParcelFileDescriptor
import com.welvano.flud.storage.StorageInterface
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

internal object StorageIo {
    /** Opens a file for positional reads; null when the storage can't give it (a negative errno). */
    fun openRead(storage: StorageInterface, path: String): FileChannel? {
        val fd = storage.getNewFileDescriptor(path, ParcelFileDescriptor.MODE_READ_ONLY)
        if (fd < 0) return null
        return ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.adoptFd(fd)).channel
    }

    /** Reads length bytes at position into out at outOffset; false when the file is shorter. */
    fun readFully(channel: FileChannel, position: Long, out: ByteArray, outOffset: Int, length: Int): Boolean {
        val buffer = ByteBuffer.wrap(out, outOffset, length)
        var at = position
        while (buffer.hasRemaining()) {
            val n = channel.read(buffer, at)
            if (n < 0) return false
            at += n
        }
        return true
    }

    /** The whole file, or null when it can't be read. */
    fun read(storage: StorageInterface, path: String): ByteArray? = try {
        openRead(storage, path)?.use { channel ->
            val size = channel.size()
            if (size > Int.MAX_VALUE) return null
            ByteArray(size.toInt()).takeIf { readFully(channel, 0, it, 0, it.size) }
        }
    } catch (e: IOException) {
        null
    }

    /** Creates (or replaces the content of) a file; false when the storage refuses. */
    fun write(storage: StorageInterface, path: String, data: ByteArray): Boolean = try {
        storage.createFile(path)
        val fd = storage.getNewFileDescriptor(
            path,
            ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE,
        )
        if (fd < 0) {
            false
        } else {
            ParcelFileDescriptor.AutoCloseOutputStream(ParcelFileDescriptor.adoptFd(fd)).use { out ->
                out.write(data)
                // The storage may open without truncating ("rw"), so cut off what an older, longer file left.
                out.channel.truncate(data.size.toLong())
            }
            true
        }
    } catch (e: IOException) {
        false
    }
}
