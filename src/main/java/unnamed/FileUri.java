/*
 * Parcelable add-torrent input holding the path of a .torrent file; the parcel carries only that
 * string, and two instances with the same path are equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The add-torrent input (t_input) of a .torrent file given by its path. */
public final class FileUri extends BaseParcelable {
    public static final Parcelable.Creator<FileUri> CREATOR = new Parcelable.Creator<FileUri>() {
        @Override
        public FileUri createFromParcel(Parcel parcel) {
            // Reads the single string writeToParcel writes, so both must change together.
            return new FileUri(parcel.readString());
        }

        @Override
        public FileUri[] newArray(int size) {
            return new FileUri[size];
        }
    };

    public final String path;

    public FileUri(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both go by path alone, which keeps them consistent in sets and
        // maps.
        return other instanceof FileUri && path.equals(((FileUri) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "AddTorrentFile(path=" + path + ")";
    }
}
