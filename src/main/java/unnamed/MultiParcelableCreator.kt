/*
 * Rebuilds parcelled models, choosing the model by the creator id. Only id 24 is handled, giving a
 * TorrentInfo. Any other id makes createFromParcel and newArray throw IllegalArgumentException.
 * Results are cast to T without a check.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.welvano.libtorrent.TorrentDataFile
import com.welvano.libtorrent.TorrentHashes
import com.welvano.libtorrent.TorrentInfo

/**
 * Parcelable creator shared by several models; the id picks the model: 24 TorrentInfo. It reads
 * the fields back in the order and types TorrentInfo.writeToParcel wrote.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MultiParcelableCreator<T>(private val id: Byte) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (id.toInt()) {
            24 -> TorrentInfo().apply {
                // A Parcel carries no field tags, so adding, dropping or reordering a read here
                // without the matching write misreads every field after it.
                name = parcel.readString()
                totalSize = parcel.readLong()
                pieceLength = parcel.readInt()
                magnetLink = parcel.readString()
                // TorrentHashes' class loader is passed so the nested parcelable's class can be
                // found.
                hashes = parcel.readParcelable(TorrentHashes::class.java.classLoader)
                state = parcel.readByte()
                savePath = parcel.readString()
                files = parcel.createTypedArray(TorrentDataFile.CREATOR)
                creationDate = parcel.readLong()
                comment = parcel.readString()
            }
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as T
    }

    /**
     * The array starts with every slot null, sized as asked.
     */
    override fun newArray(size: Int): Array<T?> {
        return when (id.toInt()) {
            24 -> arrayOfNulls<TorrentInfo>(size)
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as Array<T?>
    }
}
