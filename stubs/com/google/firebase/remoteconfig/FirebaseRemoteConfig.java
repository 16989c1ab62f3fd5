// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which can't be had here. It fetches
// nothing: every key has Firebase's static default (0, false, ""), and no update ever comes.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        return 0L;
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }

    public double getDouble(String key) {
        return 0.0;
    }

    /** Real-time updates: nothing is fetched here, so the listener is never called; remove() ends the listening. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        return () -> {
        };
    }
}
