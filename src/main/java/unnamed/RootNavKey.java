package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings list: one entry for each screen below (MainPreferenceActivity's stack starts with it).
 * Singleton key: equality is by type.
 */
public final class RootNavKey extends PreferenceNavKey {
    public static final RootNavKey INSTANCE = new RootNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 0);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof RootNavKey;
    }

    @Override
    public int hashCode() {
        return RootNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "RootNavKey";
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
