package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The network settings (port, encryption, UPnP / NAT-PMP / DHT / LSD / uTP, trackers, IP filter, interface,
 * proxy).
 * Singleton key: equality is by type.
 */
public final class ToggleNavKey extends PreferenceNavKey {
    public static final ToggleNavKey INSTANCE = new ToggleNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 8);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ToggleNavKey;
    }

    @Override
    public int hashCode() {
        return ToggleNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "ToggleNavKey";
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
