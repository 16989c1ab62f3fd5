package com.welvano.flud;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's device has no shared storage volume, where Environment.isExternalStorageManager
 * reads the first one; this answers as a device whose app has all-files access only while a test
 * sets allFilesAccess.
 */
@Implements(Environment.class)
public class StorageManagerShadow extends ShadowEnvironment {
    public static boolean allFilesAccess;

    @Implementation
    protected static boolean isExternalStorageManager() {
        return allFilesAccess;
    }
}
