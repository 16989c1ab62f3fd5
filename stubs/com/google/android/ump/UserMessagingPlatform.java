// Stands in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform). Consent comes
// from what the app stored in its default preferences: outside the EEA ("isUserInEea" false) none is needed,
// inside it ads may be requested once "firstTimeSetupConsentGiven" is set.
package com.google.android.ump;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return () -> !preferences.getBoolean("isUserInEea", false) || preferences.getBoolean("firstTimeSetupConsentGiven", false);
    }
}
