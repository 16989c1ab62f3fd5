package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.welvano.libtorrent.PeerInfo
import com.welvano.libtorrent.PieceProgressStatus

/**
 * Parcelable creator shared by several models; the id picks the model: 3 PeerInfo, 5
 * PieceProgressStatus. Each reads the fields back in the order and types its writeToParcel wrote.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val id: Byte) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        return when (id.toInt()) {
            3 -> PeerInfo(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: ""
            )
            5 -> PieceProgressStatus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createBooleanArray() ?: BooleanArray(0)
            )
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as T
    }

    override fun newArray(size: Int): Array<T?> {
        return when (id.toInt()) {
            3 -> arrayOfNulls<PeerInfo>(size)
            5 -> arrayOfNulls<PieceProgressStatus>(size)
            else -> throw IllegalArgumentException("No model for creator id $id")
        } as Array<T?>
    }
}
