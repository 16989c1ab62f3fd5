package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backup: the settings saved to a file and read back. Its entry in MainPreferenceActivity carries the
 * storage-permission prompt.
 * Singleton key: equality is by type.
 */
public final class BackupNavKey extends PreferenceNavKey {
    public static final BackupNavKey INSTANCE = new BackupNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 9);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof BackupNavKey;
    }

    @Override
    public int hashCode() {
        return BackupNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "BackupNavKey";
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
