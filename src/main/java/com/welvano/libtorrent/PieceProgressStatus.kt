/*
 * Holds per-piece completion flags plus piece size and counts, exposed through plain getters and
 * parcelled as three Ints followed by the flag array.
 */
package com.welvano.libtorrent

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelableCreator

class PieceProgressStatus(
        private val pieceSize: Int,
        private val numberOfCompletedPieces: Int,
        private val totalPieceCount: Int,
        private val progresses: BooleanArray
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun getNumberOfCompletedPieces(): Int {
        return numberOfCompletedPieces
    }

    fun getPieceSize(): Int {
        return pieceSize
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this object.
     */
    fun getProgresses(): BooleanArray {
        return progresses
    }

    fun getTotalPieceCount(): Int {
        return totalPieceCount
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pieceSize)
        dest.writeInt(numberOfCompletedPieces)
        dest.writeInt(totalPieceCount)
        // writeBooleanArray writes the length before the elements, so the array comes back at its
        // original size.
        dest.writeBooleanArray(progresses)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PieceProgressStatus> = ParcelableCreator(5)
    }
}
