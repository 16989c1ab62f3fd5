package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A sort of the torrent list: which key and in which order. The torrent list's view model keeps
 * it (as SortProperty / SortDirection, the same two enums), and SortByDialogFragment edits it.
 */
data class SortSelection(@JvmField val key: SortKey, @JvmField val order: SortOrder) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key.name)
        dest.writeString(order.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortSelection> = object : Parcelable.Creator<SortSelection> {
            override fun createFromParcel(source: Parcel): SortSelection =
                SortSelection(SortKey.valueOf(source.readString()!!), SortOrder.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<SortSelection?> = arrayOfNulls(size)
        }
    }
}
