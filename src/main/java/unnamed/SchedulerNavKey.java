package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The storage settings (save path, move on complete, .torrent copies, watched folder). Its entry in
 * MainPreferenceActivity carries the directory-creation dialog, which these folder choices open.
 * Singleton key: equality is by type.
 */
public final class SchedulerNavKey extends PreferenceNavKey {
    public static final SchedulerNavKey INSTANCE = new SchedulerNavKey();
    public static final Parcelable.Creator<PreferenceNavKey> CREATOR = new PreferenceNavKeyCreator((byte) 1);

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SchedulerNavKey;
    }

    @Override
    public int hashCode() {
        return SchedulerNavKey.class.getName().hashCode();
    }

    @Override
    public String toString() {
        return "SchedulerNavKey";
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
