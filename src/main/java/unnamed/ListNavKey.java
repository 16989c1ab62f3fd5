package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The power-management settings (battery limit, charging, Wi-Fi only, CPU awake, keep running).
 * Singleton key: equality is by type.
 */
public final class ListNavKey extends PreferenceNavKey {
    public static final ListNavKey INSTANCE = new ListNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 7);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ListNavKey;
    }

    @Override
    public int hashCode() {
        return ListNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "ListNavKey";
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
