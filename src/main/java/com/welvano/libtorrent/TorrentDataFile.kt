/*
 * Describes one file inside a torrent and passes it between Android components as a Parcelable;
 * path and priority can change, and the other fields are fixed.
 */
package com.welvano.libtorrent

import android.os.Parcel
import android.os.Parcelable

data class TorrentDataFile(
	var path: String?,
	val size: Long,
	val originalIndex: Int,
	var priority: Byte,
	val padFile: Boolean
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order here must match createFromParcel. padFile is written as 1 or 0, and a null path is
	 * read back as null.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(path)
		dest.writeLong(size)
		dest.writeInt(originalIndex)
		dest.writeByte(priority)
		dest.writeInt(if (padFile) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TorrentDataFile> =
			object : Parcelable.Creator<TorrentDataFile> {
				override fun createFromParcel(source: Parcel): TorrentDataFile {
					return TorrentDataFile(
						source.readString(),
						source.readLong(),
						source.readInt(),
						source.readByte(),
						source.readInt() == 1
					)
				}

				override fun newArray(size: Int): Array<TorrentDataFile?> {
					return arrayOfNulls(size)
				}
			}
	}
}
