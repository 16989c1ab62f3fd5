/*
 * Rebuilds settings nav keys from a Parcel. A key class holds a creator with its own kind
 * (PremiumNavKey uses 3), and createFromParcel returns the singleton for that kind, so an
 * unparcelled key is the same instance as the one written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The Parcelable.Creator of the settings nav keys: each key writes only the int 1, and reading gives its singleton. */
public final class PreferenceNavKeyCreator implements Parcelable.Creator<PreferenceNavKey> {
    public final byte kind;

    public PreferenceNavKeyCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public PreferenceNavKey createFromParcel(Parcel parcel) {
        // The int 1 written by writeToParcel is read and dropped, so the parcel's position moves
        // past this key.
        parcel.readInt();
        switch (kind) {
            case 0:
                return RootNavKey.INSTANCE;
            case 1:
                return SchedulerNavKey.INSTANCE;
            case 2:
                return FilesNavKey.INSTANCE;
            case 3:
                return PremiumNavKey.INSTANCE;
            case 4:
                return InterfacePreferenceNavKey.INSTANCE;
            case 5:
                return AboutNavKey.INSTANCE;
            case 6:
                return ScreenNavKey.INSTANCE;
            case 7:
                return ListNavKey.INSTANCE;
            case 8:
                return ToggleNavKey.INSTANCE;
            case 9:
                return BackupNavKey.INSTANCE;
            case 10:
                return LogNavKey.INSTANCE;
            case 11:
                return ThemeNavKey.INSTANCE;
            // Kind 12 and any other kind not listed give DetailsNavKey.
            default:
                return DetailsNavKey.INSTANCE;
        }
    }

    @Override
    public PreferenceNavKey[] newArray(int size) {
        return new PreferenceNavKey[size];
    }
}
