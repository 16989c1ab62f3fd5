package com.welvano.flud.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.welvano.flud.R;
import com.welvano.flud.storage.SafUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog that browses folders from a starting path. OK hands the folder shown to the listener
 * with the request code it was made with; New folder asks the listener to create a folder below
 * it, which then calls back to reload the list. showDocumentTreeDialog asks the user to grant a
 * document tree (a memory card's root) for a path the app can't write to directly.
 */
public final class FolderPickerDialog {

    public interface FolderChosenListener {
        void onFolderChosen(FolderPickerDialog dialog, String path, int requestCode);

        /**
         * The listener creates path (checking write access first) and runs callback afterwards.
         */
        default void onCreateNewFolder(String path, int requestCode, Runnable callback) {
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

    private static final FileFilter FOLDERS = file -> file.isDirectory() && !file.isHidden();

    public final AlertDialog dialog;
    public final int requestCode;
    public FolderChosenListener listener;

    private final Activity activity;
    private final TextView pathView;
    private final ArrayAdapter<String> adapter;
    private File current;
    private final List<File> entries = new ArrayList<>();

    public FolderPickerDialog(Activity activity, String title, String path) {
        this(activity, title, path, 0);
    }

    public FolderPickerDialog(Activity activity, String title, String path, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        View view = View.inflate(activity, R.layout.folder_picker_dialog, null);
        pathView = view.findViewById(R.id.folder_path);
        ListView list = view.findViewById(R.id.folder_list);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> load(entries.get(position)));

        File start = path == null ? null : new File(path);
        if (start == null || !start.isDirectory()) {
            String last = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(PathPersister.KEY_LAST_FOLDER, null);
            start = last != null && new File(last).isDirectory() ? new File(last) : Environment.getExternalStorageDirectory();
        }
        load(start);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onFolderChosen(this, current.getAbsolutePath(), requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setNeutralButton(R.string.new_folder, null)
                .create();
        // The neutral button keeps the dialog open while the new folder is named.
        dialog.setOnShowListener(d -> {
            Button newFolder = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            newFolder.setOnClickListener(v -> askNewFolderName());
        });
    }

    /**
     * Shows the folder's subfolders, with ".." first when it has a parent.
     */
    private void load(File folder) {
        File[] folders = folder.listFiles(FOLDERS);
        current = folder;
        pathView.setText(folder.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = folder.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add("..");
        }
        if (folders != null) {
            Arrays.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File f : folders) {
                entries.add(f);
                names.add(f.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private void askNewFolderName() {
        View view = View.inflate(activity, R.layout.new_folder_edittext, null);
        EditText name = view.findViewById(R.id.new_folder_edittext);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.new_folder)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String folder = name.getText().toString().trim();
                    if (folder.length() > 0 && listener != null) {
                        File created = new File(current, folder);
                        listener.onCreateNewFolder(created.getAbsolutePath(), requestCode, () -> load(current));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Explains that the storage holding path needs a granted folder, then opens the system's tree
     * picker there; its result comes back to fragment (or, without one, to activity) with
     * requestCode. callback runs when the user declines (Cancel or Back); after the picker, the
     * result itself tells the caller the prompt is over.
     */
    public static void showDocumentTreeDialog(Activity activity, String path, DismissCallback callback,
            int requestCode, Fragment fragment) {
        AlertDialog explanation = new AlertDialog.Builder(activity)
                .setTitle(R.string.grant_storage_access)
                .setMessage(activity.getString(R.string.grant_storage_access_message, path))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    String baseFolder = SafUtils.getBaseFolder(activity, path);
                    if (baseFolder != null) {
                        String volume = SafUtils.isOnPrimaryStorage(activity, baseFolder) ? "primary" : new File(baseFolder).getName();
                        Uri initial = DocumentsContract.buildRootUri("com.android.externalstorage.documents", volume);
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initial);
                    }
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .create();
        explanation.setOnCancelListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        explanation.show();
    }
}
