/*
 * A field-less navigation key for the log screen. Every instance equals every other, hashes by
 * class name and writes a single int 1 when parcelled; CREATOR is PreferenceNavKeyCreator with
 * kind 10.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app's log.
 * Singleton key: equality is by type.
 */
public final class LogNavKey extends PreferenceNavKey {
    public static final LogNavKey INSTANCE = new LogNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 10);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof LogNavKey;
    }

    @Override
    public int hashCode() {
        // Hashing the class name keeps hashCode consistent with type-based equals for any
        // instance.
        return LogNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "LogNavKey";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }
}
