package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scheduling settings (start and shutdown times, run once, resume all).
 * Singleton key: equality is by type.
 */
public final class FilesNavKey extends PreferenceNavKey {
    public static final FilesNavKey INSTANCE = new FilesNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 2);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof FilesNavKey;
    }

    @Override
    public int hashCode() {
        return FilesNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "FilesNavKey";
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
