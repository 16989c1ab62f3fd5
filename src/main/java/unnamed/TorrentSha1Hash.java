/*
 * Carries an info-hash string through a Parcel: writeToParcel writes it as one string, CREATOR
 * reads it back, and two instances are equal when their strings are.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The add-torrent input (t_input) of a v1 info-hash (40 hex digits). */
public final class TorrentSha1Hash extends BaseParcelable {
    public static final Parcelable.Creator<TorrentSha1Hash> CREATOR = new Parcelable.Creator<TorrentSha1Hash>() {
        @Override
        public TorrentSha1Hash createFromParcel(Parcel parcel) {
            // Reads the single string that writeToParcel wrote, so any new field must be written
            // and read in the same order.
            return new TorrentSha1Hash(parcel.readString());
        }

        @Override
        public TorrentSha1Hash[] newArray(int size) {
            return new TorrentSha1Hash[size];
        }
    };

    public final String hash;

    public TorrentSha1Hash(String hash) {
        this.hash = hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hash);
    }

    @Override
    public boolean equals(Object other) {
        // String.equals is case-sensitive, so hashes differing only in letter case are unequal.
        return other instanceof TorrentSha1Hash && hash.equals(((TorrentSha1Hash) other).hash);
    }

    @Override
    public int hashCode() {
        return hash.hashCode();
    }

    @Override
    public String toString() {
        return "AddTorrentSha1Hash(hash=" + hash + ")";
    }
}
