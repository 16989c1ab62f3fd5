package com.welvano.flud.dialogs;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Remembers the last folder chosen in a FolderPickerDialog, which opens there when it is asked
 * for a folder that no longer exists.
 */
public final class PathPersister {
    static final String KEY_LAST_FOLDER = "last_picked_folder";

    private final Context context;
    private final String path;

    public PathPersister(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void persist() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_LAST_FOLDER, path).apply();
    }
}
