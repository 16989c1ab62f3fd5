/*
 * Parcelable value wrapper around a hash string, with equality and hashing based only on that
 * string. writeToParcel writes just the string, and the static CREATOR is a TorrentHashCreator
 * built with kind 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable SHA-256 hash of a torrent to add.
 */
public final class TorrentSha256Hash extends BaseParcelable {
    public static final Parcelable.Creator<TorrentSha256Hash> CREATOR = new TorrentHashCreator((byte) 5);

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
        // Intrinsics.areEqual accepts nulls, so two instances both holding a null hash compare
        // equal.
        if (!Intrinsics.areEqual(hash, sha256t.hash)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hash.hashCode(), so it requires a non-null hash.
        return hash.hashCode();
    }

    @Override
    public final String toString() {
        return "AddTorrentSha256Hash(hash=" + hash + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hash);
    }

}
