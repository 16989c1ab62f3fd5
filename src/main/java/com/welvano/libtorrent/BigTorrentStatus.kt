/*
 * Carries a snapshot of one torrent's status across Android process or component boundaries as a
 * Parcelable data class. writeToParcel writes each constructor field in declaration order, and the
 * CREATOR in the companion object is the matching reader, so both must agree on field order and
 * types.
 */
package com.welvano.libtorrent

import android.os.Parcel
import android.os.Parcelable
import unnamed.TorrentHashCreator

data class BigTorrentStatus(
        val name: String,
        val isPaused: Boolean,
        val isChecked: Boolean,
        val state: Byte,
        val isMoving: Boolean,
        val progress: Float,
        val downloadRate: Int,
        val doneSize: Long,
        val totalSize: Long,
        val isError: Boolean,
        val hash: String,
        val eta: Double,
        val queuePosition: Int,
        val shareRatio: Float,
        val uploadRate: Int,
        val pieceSize: Int,
        val totalPieceCount: Int,
        val numComplete: Int,
        val numIncomplete: Int,
        val numConComplete: Int,
        val numConIncomplete: Int,
        val availability: Float,
        val uploaded: Long,
        val numberOfCompletedPieces: Int,
        val activeTime: Long,
        val seedingTime: Long,
        val addedTimestamp: Long,
        val finishedTimestamp: Long
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Booleans go out as a full Int, 1 for true and 0 otherwise, so a reader must take an Int
        // here and for isChecked, isMoving and isError.
        dest.writeInt(if (isPaused) 1 else 0)
        dest.writeInt(if (isChecked) 1 else 0)
        // state is the only field written as a single byte, and writing it as an Int would shift
        // every value read after it.
        dest.writeByte(state)
        dest.writeInt(if (isMoving) 1 else 0)
        dest.writeFloat(progress)
        dest.writeInt(downloadRate)
        dest.writeLong(doneSize)
        dest.writeLong(totalSize)
        dest.writeInt(if (isError) 1 else 0)
        dest.writeString(hash)
        dest.writeDouble(eta)
        dest.writeInt(queuePosition)
        dest.writeFloat(shareRatio)
        dest.writeInt(uploadRate)
        dest.writeInt(pieceSize)
        dest.writeInt(totalPieceCount)
        dest.writeInt(numComplete)
        dest.writeInt(numIncomplete)
        dest.writeInt(numConComplete)
        dest.writeInt(numConIncomplete)
        dest.writeFloat(availability)
        dest.writeLong(uploaded)
        dest.writeInt(numberOfCompletedPieces)
        dest.writeLong(activeTime)
        dest.writeLong(seedingTime)
        dest.writeLong(addedTimestamp)
        dest.writeLong(finishedTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BigTorrentStatus> = TorrentHashCreator(11)
    }
}
