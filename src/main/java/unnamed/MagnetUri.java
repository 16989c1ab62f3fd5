package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The add-torrent input of a link: a magnet link, or a .torrent at an http(s) or content address
 * (AddTorrentActivity's t_input). Temporary: branch add owns this class, and its version replaces this one.
 */
public final class MagnetUri extends BaseParcelable {
    public static final Parcelable.Creator<MagnetUri> CREATOR = new Parcelable.Creator<MagnetUri>() {
        @Override
        public MagnetUri createFromParcel(Parcel source) {
            return new MagnetUri(source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MagnetUri[] newArray(int size) {
            return new MagnetUri[size];
        }
    };

    public final Uri uri;

    public MagnetUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(uri, flags);
    }
}
