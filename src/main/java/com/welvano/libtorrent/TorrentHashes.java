package com.welvano.libtorrent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The info-hashes of one torrent as hex strings: v1 (SHA-1, 40 characters) and v2 (SHA-256, 64
 * characters). A v1-only torrent has no sha256, a v2-only one no sha1, a hybrid both. The app keys
 * a torrent by a 40-character hash; a sha256 gives its first 40 characters.
 */
public final class TorrentHashes implements Parcelable {
    public static final Parcelable.Creator<TorrentHashes> CREATOR = new Parcelable.Creator<TorrentHashes>() {
        @Override
        public TorrentHashes createFromParcel(Parcel parcel) {
            return new TorrentHashes(parcel.readString(), parcel.readString());
        }

        @Override
        public TorrentHashes[] newArray(int size) {
            return new TorrentHashes[size];
        }
    };

    private final String sha1;
    private final String sha256;

    public TorrentHashes(String sha1, String sha256) {
        this.sha1 = sha1;
        this.sha256 = sha256;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSha256() {
        return sha256;
    }

    /**
     * The key the engine files the torrent under: the v2 hash cut to 40 characters when there is
     * one, else the v1 hash (as libtorrent's info_hash_t::get_best). A magnet known by its v1 hash
     * moves to this key once metadata shows a v2 hash.
     */
    public String getBest() {
        return sha256 != null ? sha256.substring(0, 40) : sha1;
    }

    /**
     * Every 40-character key this torrent may be stored under: the sha1, then the sha256 cut to 40.
     */
    public List<String> allSha1s() {
        List<String> keys = new ArrayList<>(2);
        if (sha1 != null) {
            keys.add(sha1);
        }
        if (sha256 != null) {
            keys.add(sha256.substring(0, 40));
        }
        return keys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sha1);
        parcel.writeString(sha256);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TorrentHashes)) {
            return false;
        }
        TorrentHashes that = (TorrentHashes) other;
        return Objects.equals(sha1, that.sha1) && Objects.equals(sha256, that.sha256);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sha1, sha256);
    }

    @Override
    public String toString() {
        return "TorrentHashes(sha1=" + sha1 + ", sha256=" + sha256 + ")";
    }
}
