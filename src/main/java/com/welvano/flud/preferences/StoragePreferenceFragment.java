/*
 * Lets the user pick storage folders for four settings (save path, move location, torrent copy
 * location and watched directory) and stores them in shared preferences. Clicking a preference
 * opens a FolderPickerDialog tagged with request code 10-13. The chosen path is saved at once if
 * checkOrShowDocumentTreeDialog confirms access; otherwise a document tree picker is launched and
 * onActivityResult completes the save. Creating a new folder takes the same route with codes
 * 14-17, holding the pending path and callback in fields until access is granted. While started,
 * the fragment stays bound to the downloader service so edits to the watch settings can submit a
 * WatchDirectoryTask.
 */
package com.welvano.flud.preferences;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.welvano.flud.FludApplication;
import com.welvano.flud.R;
import com.welvano.flud.TorrentDownloaderService;
import com.welvano.flud.WatchDirectoryTask;
import com.welvano.flud.dialogs.FolderPickerDialog;
import com.welvano.flud.dialogs.PathPersister;
import com.welvano.flud.storage.SafUtils;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ServiceHelper;

public class StoragePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, FolderPickerDialog.FolderChosenListener, SharedPreferences.OnSharedPreferenceChangeListener, ServiceConnection {
    public static final String TAG = "StoragePreferenceFragment";
    public PreferenceFragmentHost mActivity;
    /**
     * Pending work carried from the picker to onActivityResult: the callback and full path of a
     * folder still waiting to be created.
     */
    public Runnable mLastCreateNewFolderCallback = null;
    public String mLastCreateNewFolderPath = null;
    /**
     * The folder the document tree picker was last opened for; onActivityResult saves or re-asks
     * for this path.
     */
    public String mLastSelectedFolderPath = null;
    /**
     * True only while the service connection is live; onSharedPreferenceChanged checks it before
     * using mService.
     */
    public boolean mBound;
    /**
     * Set when onStart requests a bind, so onStop unbinds once per start even if the connection
     * never arrived.
     */
    private boolean mBindRequested;
    public TorrentDownloaderService mService;
    public SharedPreferences mSharedPreferences;

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.preferences_storage, str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs onCreatePreferences, so the findPreference calls below see the
        // inflated preferences.
        super.onCreate(bundle);
        this.mSharedPreferences = getPreferenceManager().getSharedPreferences();
        // The host activity must be a PreferenceFragmentHost or this cast throws; its
        // documentTreeDialogShowing flag is shared with the picker flow.
        this.mActivity = (PreferenceFragmentHost) getActivity();
        Preference findPreference = findPreference("save_path");
        // Each summary shows the stored path, or TorrentDownloaderService.defaultSavePath when
        // none was saved; the pickers open on the same default.
        findPreference.setSummary((CharSequence) this.mSharedPreferences.getString("save_path", TorrentDownloaderService.defaultSavePath));
        findPreference.setOnPreferenceClickListener(this);
        Preference findPreference2 = findPreference("move_location");
        findPreference2.setSummary((CharSequence) this.mSharedPreferences.getString("move_location", TorrentDownloaderService.defaultSavePath));
        findPreference2.setOnPreferenceClickListener(this);
        Preference findPreference3 = findPreference("copy_torrent_location");
        findPreference3.setSummary((CharSequence) this.mSharedPreferences.getString("copy_torrent_location", TorrentDownloaderService.defaultSavePath));
        findPreference3.setOnPreferenceClickListener(this);
        Preference findPreference4 = findPreference("directory_to_watch");
        findPreference4.setOnPreferenceClickListener(this);
        findPreference4.setSummary((CharSequence) this.mSharedPreferences.getString("directory_to_watch", TorrentDownloaderService.defaultSavePath));
    }

    @Override
    public void onStart() {
        super.onStart();
        ServiceHelper.bindDownloaderService(this.mActivity, this);
        this.mBindRequested = true;
    }

    @Override
    public void onStop() {
        // Unbinds whenever a bind was requested in onStart. mBound is cleared so the preference
        // listener stops submitting watch tasks.
        if (this.mBindRequested) {
            this.mBindRequested = false;
            this.mActivity.unbindService(this);
            this.mService = null;
            this.mBound = false;
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // This flag is cleared before the code is checked, so any returning result ends the picker
        // state.
        this.mActivity.documentTreeDialogShowing = false;
        // Request codes 10-13 choose a folder, 14-17 create a new folder
        if ((i == 10 || i == 11 || i == 12 || i == 13 || i == 14 || i == 15 || i == 16 || i == 17) && i2 == -1) {
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            if (this.mLastSelectedFolderPath == null) {
                Toast.makeText(this.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            Uri data = intent.getData();
            // Without a base folder for the pending path the grant cannot be matched to a volume,
            // so the picker is reopened.
            String baseDir = SafUtils.getBaseFolder(this.mActivity, this.mLastSelectedFolderPath);
            if (baseDir == null) {
                Log.w(TAG, "baseDir is null");
                showDocumentTreeDialog(i, this.mLastSelectedFolderPath);
                return;
            }
            // The granted tree must belong to the same volume as the pending path; otherwise the
            // user is told and asked again, repeating until a matching tree is picked or the
            // picker is cancelled.
            if (SafUtils.isTreeUriForVolume(this.mActivity, data, baseDir)) {
                // Keep the read and write grant flags
                int flags = intent.getFlags() & 3;
                // Persisting the grant keeps access across restarts, and the tree is then recorded
                // against the base folder.
                this.mActivity.getContentResolver().takePersistableUriPermission(data, flags);
                SafUtils.saveTreeUri(this.mActivity, baseDir, data);
                // Create codes 14-17 create mLastCreateNewFolderPath, whose parent was the granted
                // folder, then run the picker's callback even if creation failed; a nonzero
                // createDirectory result counts as failure.
                if (i == 14 || i == 15 || i == 16 || i == 17) {
                    if (((FludApplication) this.mActivity.getApplication()).createDirectory(this.mLastCreateNewFolderPath) != 0) {
                        Toast.makeText(this.mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show();
                    }
                    Runnable runnable = this.mLastCreateNewFolderCallback;
                    if (runnable != null) {
                        runnable.run();
                        this.mLastCreateNewFolderCallback = null;
                    }
                } else {
                    new PathPersister(this.mActivity, this.mLastSelectedFolderPath).persist();
                    saveFolderPathPreference(i, this.mLastSelectedFolderPath);
                }
            } else {
                if (data == null) {
                    Log.e(TAG, "treeUri = is null!");
                } else {
                    Log.e(TAG, "treeUri = " + data.toString() + " is invalid!");
                }
                Toast.makeText(this.mActivity, R.string.wrong_sd_card_selected, Toast.LENGTH_LONG).show();
                showDocumentTreeDialog(i, this.mLastSelectedFolderPath);
            }
        }
    }

    /**
     * Each folder preference opens a picker titled for its setting and starting at the stored
     * path, tagged with the request code 10-13 that later selects the key to save. Returning true
     * marks the click as handled; a null key or a key without a picker returns false.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if (key == null) {
            return false;
        }
        switch (key) {
            case "save_path": {
                String string = getResources().getString(R.string.save_path);
                String path = this.mSharedPreferences.getString("save_path", TorrentDownloaderService.defaultSavePath);
                FolderPickerDialog folderPickerDialog = new FolderPickerDialog(this.mActivity, string, path, 10);
                folderPickerDialog.listener = this;
                folderPickerDialog.dialog.show();
                return true;
            }
            case "move_location": {
                String string = getResources().getString(R.string.pref_move_location);
                String path = this.mSharedPreferences.getString("move_location", TorrentDownloaderService.defaultSavePath);
                FolderPickerDialog folderPickerDialog = new FolderPickerDialog(this.mActivity, string, path, 11);
                folderPickerDialog.listener = this;
                folderPickerDialog.dialog.show();
                return true;
            }
            case "copy_torrent_location": {
                String string = getResources().getString(R.string.pref_copy_torrent_files_to_location);
                String path = this.mSharedPreferences.getString("copy_torrent_location", TorrentDownloaderService.defaultSavePath);
                FolderPickerDialog folderPickerDialog = new FolderPickerDialog(this.mActivity, string, path, 12);
                folderPickerDialog.listener = this;
                folderPickerDialog.dialog.show();
                return true;
            }
            case "directory_to_watch": {
                String string = getResources().getString(R.string.select_directory_to_watch);
                String path = this.mSharedPreferences.getString("directory_to_watch", TorrentDownloaderService.defaultSavePath);
                FolderPickerDialog folderPickerDialog = new FolderPickerDialog(this.mActivity, string, path, 13);
                folderPickerDialog.listener = this;
                folderPickerDialog.dialog.show();
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Maps a request code back to its key: 11 to move_location, 12 to copy_torrent_location, 13 to
     * directory_to_watch, and 10 or any other code to save_path. For example, code 12 with
     * "/storage/sd/Torrents" writes that string under copy_torrent_location and shows it as the
     * summary.
     */
    private final void saveFolderPathPreference(int i, String str) {
        String str2;
        switch (i) {
            case 11:
                str2 = "move_location";
                break;
            case 12:
                str2 = "copy_torrent_location";
                break;
            case 13:
                str2 = "directory_to_watch";
                break;
            default:
                str2 = "save_path";
                break;
        }
        Preference findPreference = findPreference(str2);
        SharedPreferences.Editor edit = this.mSharedPreferences.edit();
        if (edit != null) {
            if (str2.equals("save_path")) {
                edit.putBoolean("was_save_path_reset", false);
            }
            edit.putString(str2, str);
            edit.apply();
            findPreference.setSummary((CharSequence) str);
        }
    }

    /**
     * Saves only when access is confirmed now; otherwise the document tree picker has been
     * launched with the same code, and onActivityResult finishes the save.
     */
    @Override
    public void onFolderChosen(FolderPickerDialog folderPickerDialog, String str, int i) {
        if (checkOrShowDocumentTreeDialog(str, i)) {
            new PathPersister(this.mActivity, str).persist();
            saveFolderPathPreference(i, str);
        }
    }

    @Override
    public void onCreateNewFolder(String str, int i, Runnable runnable) {
        int i2 = 14;
        switch (i) {
            case 11:
                i2 = 15;
                break;
            case 12:
                i2 = 16;
                break;
            case 13:
                i2 = 17;
                break;
            default:
                break;
        }
        // Access is checked on the parent folder: "/storage/sd/Movies/New" gives
        // "/storage/sd/Movies", while "/New" gives an empty parent and is rejected with an error.
        String substring = str.substring(0, str.lastIndexOf("/"));
        if (substring.length() == 0) {
            Toast.makeText(this.mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show();
            return;
        }
        // These are stored before the check because, if the document tree picker opens,
        // onActivityResult needs them to create the folder and run the callback later.
        this.mLastCreateNewFolderCallback = runnable;
        this.mLastCreateNewFolderPath = str;
        if (checkOrShowDocumentTreeDialog(substring, i2)) {
            // Access is already available, so the folder is created now and the callback runs even
            // if creation failed; the callback is then cleared so it cannot run twice.
            if (((FludApplication) this.mActivity.getApplication()).createDirectory(this.mLastCreateNewFolderPath) != 0) {
                Toast.makeText(this.mActivity, R.string.error_create_dir, Toast.LENGTH_LONG).show();
            }
            Runnable runnable2 = this.mLastCreateNewFolderCallback;
            if (runnable2 != null) {
                runnable2.run();
                this.mLastCreateNewFolderCallback = null;
            }
        }
    }

    // Folders outside the primary storage need a persisted document tree permission
    public boolean checkOrShowDocumentTreeDialog(String str, int i) {
        // Returns true only when the folder can be used right away; false means the user has
        // already been shown an unwritable-folder toast or the document tree picker.
        File file = new File(str);
        if (Build.VERSION.SDK_INT >= 21) {
            // On primary storage no document tree is requested, so a folder that cannot be
            // accessed directly is rejected.
            if (SafUtils.isOnPrimaryStorage(this.mActivity, str)) {
                if (SafUtils.canAccessDirectly(file)) {
                    return true;
                }
                Toast.makeText(this.mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show();
            } else {
                if (SafUtils.canAccessDirectly(file)) {
                    return true;
                }
                String baseDir = SafUtils.getBaseFolder(this.mActivity, str);
                if (baseDir == null) {
                    Toast.makeText(this.mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show();
                } else {
                    // Off primary storage, a saved tree is accepted only if it belongs to this
                    // folder's volume; a missing or mismatched tree reopens the picker.
                    Uri treeUri = SafUtils.getTreeUri(this.mActivity, str);
                    if (treeUri == null) {
                        showDocumentTreeDialog(i, str);
                    } else {
                        if (SafUtils.isTreeUriForVolume(this.mActivity, treeUri, baseDir)) {
                            return true;
                        }
                        showDocumentTreeDialog(i, str);
                    }
                }
            }
        } else {
            if (SafUtils.canAccessDirectly(file)) {
                return true;
            }
            Toast.makeText(this.mActivity, R.string.dir_unwritable, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private final void showDocumentTreeDialog(int i, String str) {
        this.mLastSelectedFolderPath = str;
        // Set true while the picker is up; it is cleared by the dismiss callback or when a result
        // returns.
        this.mActivity.documentTreeDialogShowing = true;
        FolderPickerDialog.DismissCallback dismissListener = new FolderPickerDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                StoragePreferenceFragment.this.mActivity.documentTreeDialogShowing = false;
            }
        };
        // The request code is passed through, and onActivityResult expects the same 10-17 codes
        // back.
        FolderPickerDialog.showDocumentTreeDialog(this.mActivity, str, dismissListener, i, this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Keys with no preference on this screen are ignored; only save_path's summary is
        // refreshed here, because the other folder summaries are set in saveFolderPathPreference.
        Preference findPreference = findPreference(str);
        if (findPreference == null) {
            return;
        }
        switch (str) {
            case "save_path":
                findPreference.setSummary((CharSequence) this.mSharedPreferences.getString("save_path", TorrentDownloaderService.defaultSavePath));
                break;
            case "watch_directory":
            case "directory_to_watch":
                // While connected, a change to either watch setting sends a WatchDirectoryTask
                // with the current flag (default false) and folder to the service executor;
                // changes made while unbound are not forwarded.
                if (this.mBound) {
                    boolean watchDirectory = this.mSharedPreferences.getBoolean("watch_directory", false);
                    String string = this.mSharedPreferences.getString("directory_to_watch", TorrentDownloaderService.defaultSavePath);
                    TorrentDownloaderService torrentDownloaderService = this.mService;
                    ScheduledExecutorService scheduledExecutorService = torrentDownloaderService.executor;
                    scheduledExecutorService.execute(new WatchDirectoryTask(torrentDownloaderService, watchDirectory, string));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.mService = ((TorrentDownloaderService.LocalBinder) iBinder).service;
        this.mBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.mService = null;
        this.mBound = false;
    }

    @Override
    public void onPause() {
        // The listener is registered only between onResume and onPause, so changes made while
        // paused get no summary refresh or watch task.
        this.mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }
}
