/*
 * A navigation key with no state: it parcels as a single int, and any ThemeNavKey, however it is
 * made, equals INSTANCE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The premium screen: what it unlocks, and the purchase.
 * Singleton key: equality is by type.
 */
public final class ThemeNavKey extends PreferenceNavKey {
    public static final ThemeNavKey INSTANCE = new ThemeNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 11);

    @Override
    public boolean equals(Object obj) {
        // Any ThemeNavKey matches, not only INSTANCE.
        return this == obj || obj instanceof ThemeNavKey;
    }

    @Override
    public int hashCode() {
        // The hash comes from the class name, so every instance hashes alike, as equals needs.
        return ThemeNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "ThemeNavKey";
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
