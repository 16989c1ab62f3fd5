/*
 * Wraps one Uri so it can be parcelled and compared by value. The uri round-trips through its
 * string form: writeToParcel writes uri.toString() and CREATOR rebuilds it with Uri.parse. equals
 * and hashCode delegate to the Uri, so two wrappers of equal uris are equal.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The add-torrent input (t_input) of a link: a magnet link, a content:// or file:// document, or
 * an http(s) address of a .torrent file.
 */
public final class MagnetUri extends BaseParcelable {
    public static final Parcelable.Creator<MagnetUri> CREATOR = new Parcelable.Creator<MagnetUri>() {
        @Override
        public MagnetUri createFromParcel(Parcel parcel) {
            // Parses exactly the string that writeToParcel wrote, so the order and count of parcel
            // fields must stay in step with it.
            return new MagnetUri(Uri.parse(parcel.readString()));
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
        parcel.writeString(uri.toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MagnetUri && uri.equals(((MagnetUri) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return "AddTorrentUri(uri=" + uri + ")";
    }
}
