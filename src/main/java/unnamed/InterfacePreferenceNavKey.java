package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The interface settings (theme entry, piece map, notification sound, Downloads app, search history).
 * Singleton key. Equality is by type, so any two instances are equal.
 */
public final class InterfacePreferenceNavKey extends PreferenceNavKey {
    public static final InterfacePreferenceNavKey INSTANCE = new InterfacePreferenceNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 4);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof InterfacePreferenceNavKey;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with the type-based equals.
        return -1237190305;
    }

    @Override
    public final String toString() {
        return "InterfacePreferenceNavKey";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // Only the int 1 is written, because the key has no state to store.
        parcel.writeInt(1);
    }
}
