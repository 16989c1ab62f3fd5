package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The theme settings (dark mode, colour source, palette). MainPreferenceActivity.applyThemeChange broadcasts the
 * new theme when this screen is left, and its colour options are a premium feature.
 * Singleton key: equality is by type.
 */
public final class PremiumNavKey extends PreferenceNavKey {
    public static final PremiumNavKey INSTANCE = new PremiumNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 3);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof PremiumNavKey;
    }

    @Override
    public int hashCode() {
        return PremiumNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "PremiumNavKey";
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
