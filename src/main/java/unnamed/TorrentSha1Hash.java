package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable SHA-1 (v1 info-hash) of a torrent to add. Temporary: branch add owns this class, and its version replaces this one.
 */
public final class TorrentSha1Hash extends BaseParcelable {
    /**
     * The creator is selected by byte 5 and must read back the single string written below.
     */
    public static final Parcelable.Creator<TorrentSha1Hash> CREATOR = new Parcelable.Creator<TorrentSha1Hash>() {
        @Override
        public TorrentSha1Hash createFromParcel(Parcel source) {
            return new TorrentSha1Hash(source.readString());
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
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof TorrentSha1Hash)) {
            return false;
        }

        TorrentSha1Hash sha256t = (TorrentSha1Hash) that;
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
        return "AddTorrentSha1Hash(hash=" + hash + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel holds only this one string.
        parcel.writeString(hash);
    }

}
