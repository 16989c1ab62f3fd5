// Stands in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform) ConsentInformation.
// It shows no form and asks no server: it reports the consent the app stored.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
