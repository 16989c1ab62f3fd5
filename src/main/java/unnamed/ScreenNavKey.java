/*
 * A parcelable navigation key with one shared instance. Equality, hashing and toString depend only
 * on the type, so any two ScreenNavKey objects compare equal and hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The feeds settings (refresh and clean intervals).
 * Singleton key: equality is by type.
 */
public final class ScreenNavKey extends PreferenceNavKey {
    public static final ScreenNavKey INSTANCE = new ScreenNavKey();
    /**
     * The creator is built with the tag 6, while writeToParcel writes only the int 1.
     */
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 6);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ScreenNavKey;
    }

    @Override
    public int hashCode() {
        // Hashing the class name keeps hashCode consistent with the type-only equals.
        return ScreenNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "ScreenNavKey";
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
