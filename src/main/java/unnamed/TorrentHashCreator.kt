/*
 * Android calls createFromParcel to rebuild a model from a Parcel and newArray to size arrays of
 * it; this creator answers both by switching on the id it was built with.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.welvano.libtorrent.BigTorrentStatus

/**
 * Parcelable creator shared by several models; the id picks the model: 5 TorrentSha256Hash (the
 * add-torrent input), 11 BigTorrentStatus. Each reads the
 * fields back in the order and types its writeToParcel wrote; booleans travel as ints.
 */
@Suppress("UNCHECKED_CAST")
class TorrentHashCreator<T>(private val id: Byte) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        // The unchecked cast to T holds only when T is the model for the id.
        return when (id.toInt()) {
            // A single string, possibly null, since it is passed on without a default.
            5 -> TorrentSha256Hash(parcel.readString())
            // Every value is read in one pass in the writer's order; a missing or reordered field
            // shifts all later reads, and null strings become empty ones.
            11 -> BigTorrentStatus(
                parcel.readString() ?: "",
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readByte(),
                parcel.readInt() == 1,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() == 1,
                parcel.readString() ?: "",
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as T
    }

    /**
     * An array of nulls of the id's model type, size long, for Parcel to fill.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (id.toInt()) {
            5 -> arrayOfNulls<TorrentSha256Hash>(size)
            11 -> arrayOfNulls<BigTorrentStatus>(size)
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as Array<T?>
    }
}
