/*
 * Carries one torrent's status snapshot and sends it between Android components through a Parcel.
 * The state byte packs a base state code in its low bits with separate queued and paused flag
 * bits. onlyState and the companion helpers clear those flags, and getStateStringId turns the byte
 * into a string resource. writeToParcel and CREATOR must keep the same field order and encodings.
 */
package com.welvano.libtorrent

import android.os.Parcel
import android.os.Parcelable
import com.welvano.flud.R
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

data class SmallTorrentStatus(
	val name: String,
	val isPaused: Boolean,
	val isChecked: Boolean,
	val state: Byte,
	val progress: Float,
	val downloadRate: Int,
	val uploadRate: Int,
	val doneSize: Long,
	val totalSize: Long,
	val isError: Boolean,
	val numPeers: Int,
	val numConnectedPeers: Int,
	val hash: String,
	val eta: Double,
	val queuePosition: Int,
	val addedTimestamp: Long,
	val finishedTimestamp: Long
) : Parcelable {
	// State with the paused and queued flag bits cleared
	val onlyState: Byte
		get() = (state and (PAUSED or QUEUED).inv().toByte())

	/**
	 * True for both finished and seeding, whatever the flags, since it tests the masked state; for
	 * example, 70 (64+6) counts as finished.
	 */
	val isFinished: Boolean
		get() {
			val onlyState = onlyState
			return onlyState == FINISHED || onlyState == SEEDING
		}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields go out in constructor order, with booleans as 1 or 0. A change here needs the same
	 * change in createFromParcel, or every later field is read misaligned.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeInt(if (isPaused) 1 else 0)
		dest.writeInt(if (isChecked) 1 else 0)
		dest.writeByte(state)
		dest.writeFloat(progress)
		dest.writeInt(downloadRate)
		dest.writeInt(uploadRate)
		dest.writeLong(doneSize)
		dest.writeLong(totalSize)
		dest.writeInt(if (isError) 1 else 0)
		dest.writeInt(numPeers)
		dest.writeInt(numConnectedPeers)
		dest.writeString(hash)
		dest.writeDouble(eta)
		dest.writeInt(queuePosition)
		dest.writeLong(addedTimestamp)
		dest.writeLong(finishedTimestamp)
	}

	companion object {
		/**
		 * Base codes sit in the low bits, and QUEUED and PAUSED are flags ORed onto any of them.
		 */
		const val CHECKING_RESUME_DATA: Byte = 0
		const val DOWNLOADING_METADATA: Byte = 3
		const val DOWNLOADING: Byte = 4
		const val FINISHED: Byte = 5
		const val SEEDING: Byte = 6
		const val ALLOCATING: Byte = 7
		const val CHECKING_FILES: Byte = 2
		const val QUEUED: Byte = 32
		const val PAUSED: Byte = 64

		@JvmField
		val CREATOR: Parcelable.Creator<SmallTorrentStatus> = object : Parcelable.Creator<SmallTorrentStatus> {
			// Reads in the exact order writeToParcel wrote. A boolean is true only when its int is
			// 1, and a null string becomes empty.
			override fun createFromParcel(source: Parcel): SmallTorrentStatus {
				return SmallTorrentStatus(
					source.readString() ?: "",
					source.readInt() == 1,
					source.readInt() == 1,
					source.readByte(),
					source.readFloat(),
					source.readInt(),
					source.readInt(),
					source.readLong(),
					source.readLong(),
					source.readInt() == 1,
					source.readInt(),
					source.readInt(),
					source.readString() ?: "",
					source.readDouble(),
					source.readInt(),
					source.readLong(),
					source.readLong()
				)
			}

			override fun newArray(size: Int): Array<SmallTorrentStatus?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * The state with the paused and queued flag bits cleared, as onlyState gives it.
		 */
		@JvmStatic
		fun getState(state: Byte): Byte = state and (PAUSED or QUEUED).inv().toByte()

		/**
		 * The masked state widened to Int; for example, 36 (32+4) gives 4.
		 */
		@JvmStatic
		fun getStateCode(state: Byte): Int = getState(state).toInt()

		/**
		 * The label of a state: a paused flag wins over a queued one, and both over the state.
		 */
		@JvmStatic
		fun getStateStringId(state: Byte): Int = when {
			// For example, 100 (64+32+4) has both flags set and gets the paused label here.
			state and PAUSED != 0.toByte() -> R.string.state_paused
			state and QUEUED != 0.toByte() -> R.string.state_queued
			else -> when (getState(state)) {
				// Codes 0 and 2 share one label, and any code not listed falls to unknown.
				CHECKING_RESUME_DATA, CHECKING_FILES -> R.string.state_checking
				DOWNLOADING_METADATA -> R.string.downloading_metadata
				DOWNLOADING -> R.string.state_downloading
				FINISHED -> R.string.state_finished
				SEEDING -> R.string.state_seeding
				ALLOCATING -> R.string.state_allocating
				else -> R.string.state_unknown
			}
		}
	}
}
