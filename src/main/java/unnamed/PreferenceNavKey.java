package unnamed;

import android.os.Parcelable;

import androidx.navigation3.runtime.NavKey;

/**
 * A screen of the settings: MainPreferenceActivity keeps a back stack of these, and MainActivity names one in the
 * pref_screen extra (Parcelable for that). Each screen is a singleton key; which settings it shows is written on its
 * class.
 */
public abstract class PreferenceNavKey implements NavKey, Parcelable {
}
