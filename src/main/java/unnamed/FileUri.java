package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The add-torrent input of a .torrent file by path (AddTorrentActivity's t_input). Temporary: branch add owns
 * this class, and its version replaces this one.
 */
public final class FileUri extends BaseParcelable {
    public static final Parcelable.Creator<FileUri> CREATOR = new Parcelable.Creator<FileUri>() {
        @Override
        public FileUri createFromParcel(Parcel source) {
            return new FileUri(source.readString());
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
}
