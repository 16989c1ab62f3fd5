package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable SHA-256 (v2 info-hash) of a torrent to add. Temporary copy: branch add owns this class (held/), and its version replaces this one.
 */
public final class TorrentSha256Hash extends BaseParcelable {
    /**
     * The creator is selected by byte 5 and must read back the single string written below.
     */
    public static final Parcelable.Creator<TorrentSha256Hash> CREATOR = new Parcelable.Creator<TorrentSha256Hash>() {
        @Override
        public TorrentSha256Hash createFromParcel(Parcel source) {
            return new TorrentSha256Hash(source.readString());
        }

        @Override
        public TorrentSha256Hash[] newArray(int size) {
            return new TorrentSha256Hash[size];
        }
    };

    public final String hash;
    public TorrentSha256Hash(String hash) {
        this.hash = hash;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof TorrentSha256Hash)) {
            return false;
        }

        TorrentSha256Hash sha256t = (TorrentSha256Hash) that;
        if (!java.util.Objects.equals(hash, sha256t.hash)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // hash must be non-null here or this throws, even though equals accepts a null hash.
        return hash.hashCode();
    }

    @Override
    public final String toString() {
        return "AddTorrentSha256Hash(hash=" + hash + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel holds only this one string.
        parcel.writeString(hash);
    }

}
