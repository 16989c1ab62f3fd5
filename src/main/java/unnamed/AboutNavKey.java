package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bandwidth settings (rate and connection limits, active torrents, new torrents' defaults, seeding limits).
 * Singleton key: equality is by type.
 */
public final class AboutNavKey extends PreferenceNavKey {
    public static final AboutNavKey INSTANCE = new AboutNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 5);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof AboutNavKey;
    }

    @Override
    public int hashCode() {
        return AboutNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "AboutNavKey";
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
