/*
 * A navigation key with no state of its own: any two instances are equal, hash alike and print the
 * same, and parceling writes a single int, leaving reconstruction to CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * About: version, licences, privacy policy, privacy choices and the translation link.
 * Singleton key: equality is by type.
 */
public final class DetailsNavKey extends PreferenceNavKey {
    public static final DetailsNavKey INSTANCE = new DetailsNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 12);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof DetailsNavKey;
    }

    @Override
    public int hashCode() {
        // Derived from the class name so that every instance, not just INSTANCE, hashes the same,
        // as equals requires.
        return DetailsNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "DetailsNavKey";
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
