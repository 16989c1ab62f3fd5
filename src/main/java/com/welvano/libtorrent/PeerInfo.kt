/*
 * Describes one connected peer as a Parcelable: writeToParcel writes the address, port, progress,
 * both rates and client string in that order, and CREATOR must read them back in the same
 * sequence.
 */
package com.welvano.libtorrent

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelableCreator

data class PeerInfo(
        val ipAddress: String,
        val port: Int,
        val progress: Float,
        val downloadRate: Int,
        val uploadRate: Int,
        val client: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ipAddress)
        dest.writeInt(port)
        dest.writeFloat(progress)
        dest.writeInt(downloadRate)
        dest.writeInt(uploadRate)
        dest.writeString(client)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeerInfo> = ParcelableCreator(3)
    }
}
