/*
 * Shows a modal directory browser in an alert dialog and reports the absolute path of a chosen
 * file through OnFileChosenListener. newInstance stores the title, extension, start path and
 * request id as arguments. onCreate reads the preferences, theme icons and extension, and
 * onCreateDialog builds the views and the inner FileListAdapter, whose loadDirectory lists, sorts
 * and marks a directory's entries. Row clicks go to onItemClick, which enters folders while
 * pushing the scroll position on directoryStack; the '..' row or the back key calls navigateUp,
 * which pops it. The neutral button creates a folder without closing the chooser.
 */
package com.welvano.flud.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvano.flud.FludApplication;
import com.welvano.flud.R;
import com.welvano.flud.adapters.NpaLinearLayoutManager;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.Stack;

import android.app.AlertDialog;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.comparator.DirectoryFileComparator;
import org.apache.commons.io.comparator.NameFileComparator;
import org.apache.commons.io.filefilter.HiddenFileFilter;

public class FileChooserDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Orders entries with directories before files, then by name ignoring case, so folders are
     * grouped at the top of every listing.
     */
    public static final CompositeFileComparator fileSorter = new CompositeFileComparator(DirectoryFileComparator.DIRECTORY_COMPARATOR, NameFileComparator.NAME_INSENSITIVE_COMPARATOR);

    /**
     * The dialog built in onCreateDialog; item clicks and the back key at a root dismiss through
     * it.
     */
    public AlertDialog dialog;

    /**
     * Suffix a chosen file must end with, compared ignoring case; null accepts every file and
     * turns off highlighting.
     */
    public String extension;
    /**
     * Request id from the arguments, passed back unchanged to onFileChosen so one listener can
     * tell several choosers apart.
     */
    public int id;

    public RecyclerView recyclerView;
    public NpaLinearLayoutManager layoutManager;

    /**
     * Null lists every entry, including hidden ones; otherwise only visible entries are listed, as
     * chosen from the show_hidden_files preference in onCreate.
     */
    public FileFilter fileFilter;

    public Activity activity;

    public TextView emptyView;
    public TextView pathTextView;

    public FileListAdapter adapter;

    /**
     * Holds the first visible row of each directory left by a row click, one entry per level
     * entered, so navigateUp can return to where the user was in the parent.
     */
    public final Stack<Integer> directoryStack = new Stack();

    /**
     * Drawable ids taken from the theme in onCreate; onCreateViewHolder applies them by view type.
     */
    public int folderIconResId;
    public int fileIconResId;

    public interface OnFileChosenListener {
        void onFileChosen(FileChooserDialogFragment dialog, String path, int id);
    }

    /**
     * Receives the absolute path when a file is accepted; while it is null, a file click still
     * closes the dialog but reports nothing.
     */
    public OnFileChosenListener listener;

    /**
     * Backs the list with the current directory's entries plus, when the directory has a parent, a
     * leading '..' row; every row after it maps to files[position - 1].
     */
    public class FileListAdapter extends RecyclerView.Adapter {
        public File[] files;
        public Context context;
        public LayoutInflater inflater;
        public File currentDir;
        public boolean hasParent;
        /**
         * Read when the adapter is built, so activity must already have been set by onCreate.
         */
        public final int highlightColor = ContextCompat.getColor(activity, R.color.emphasis);

        /**
         * Parallel to files after sorting: entry i is true when files[i] is a file whose name ends
         * with the extension. It stays null while extension is null.
         */
        public boolean[] matchesExtension;

        public FileListAdapter(Context ctx, String path) {
            context = ctx;
            currentDir = new File(path);
            // If the start directory cannot be listed, files stays null, getItemCount reports
            // zero, and the empty view shows the inaccessible-folder text in place of the list.
            if(!loadDirectory(currentDir)) {
                emptyView.setText(R.string.folder_inaccess);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            inflater = LayoutInflater.from(ctx);
        }

        // view type: 0 = file, 1 = folder or "..", 2 = file matching the extension
        @Override
        public int getItemViewType(int position) {
            if (hasParent) {
                if (position == 0) {
                    return 1;
                } else {
                    // Example: with a parent, position 0 is '..' and position 3 reads files[2].
                    position--;
                }
            }
            if (files[position].isFile()) {
                // With no extension filter the array is null, so every file gets type 0.
                if (matchesExtension != null) {
                    if (matchesExtension[position]) {
                        return 2;
                    }
                }
                return 0;
            }
            return 1;
        }

        // item id
        @Override
        public long getItemId(int position) {
            return 0;
        }

        // item count, with an extra ".." row when there is a parent directory
        @Override
        public int getItemCount() {
            if (files == null) {
                return 0;
            } else {
                // Example: a directory with 4 entries and a parent gives 5 rows, the first being
                // '..'.
                return hasParent ? files.length + 1 : files.length;
            }
        }

        // creates a row holder and sets its icon and color by view type
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = inflater.inflate(R.layout.file_chooser_row, parent, false);
            FileViewHolder holder = new FileViewHolder(row);

            // Styling is done once per holder because RecyclerView reuses a holder only for rows
            // of the same view type. Case 2 falls through into case 0, so a matching file gets
            // both the highlight color and the file icon.
            switch (viewType) {
                case 1:
                    holder.iconView.setImageResource(folderIconResId);
                    break;
                case 2:
                    holder.nameView.setTextColor(highlightColor);
                case 0:
                    holder.iconView.setImageResource(fileIconResId);
            }

            return holder;
        }

        // binds the row's name
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            FileViewHolder holder = (FileViewHolder) viewHolder;
            if (hasParent) {
                if (position == 0) {
                    // The '..' row keeps the folder icon set for view type 1 and returns before
                    // files is indexed.
                    holder.nameView.setText("..");
                    return;
                } else {
                    position--;
                }
            }
            File file = files[position];
            holder.nameView.setText(file.getName());
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView nameView;

            public FileViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.file_chooser_row_imageview);
                nameView = itemView.findViewById(R.id.file_chooser_textview);
                // The position is taken at click time, because rows can move between binding and
                // click.
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    onItemClick(FileChooserDialogFragment.this, position);
                });

            }
        }

        public boolean loadDirectory(File dir) {
            // listFiles gives null when dir is not a readable directory; the current listing is
            // then kept and only a toast is shown.
            File[] files = dir.listFiles(fileFilter);
            if (files == null) {
                Toast.makeText(context, R.string.folder_inaccess, Toast.LENGTH_SHORT).show();
                return false;
            }
            currentDir = dir;
            this.files = files;
            // A root directory has no parent, so no '..' row is offered there.
            hasParent = dir.getParent() != null;

            pathTextView.setText(dir.getPath());

            // The count already includes the '..' row, so an empty directory that has a parent
            // still shows the list with only '..' in it.
            if (getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setText(R.string.empty_folder);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            // use customized file sorter
            Arrays.sort(files, fileSorter);

            // The sort above runs in place on the array already stored in this.files, so the rows
            // and matchesExtension share one order.
            if (extension != null) {
                matchesExtension = new boolean[files.length];
                for (int i = 0; i < files.length; i++) {
                    // is file and matches extension
                    if (files[i].isFile()) {
                        String name = files[i].getName();
                        if (name.length() >= extension.length()) {
                            // Example: extension 'mp3' and name 'a.MP3' give extStart 5 - 3 = 2,
                            // and the ignore-case comparison of 'MP3' with 'mp3' matches.
                            int extStart = name.length() - extension.length();
                            if (name.regionMatches(true, extStart, extension, 0, extension.length())) {
                                matchesExtension[i] = true;
                            }
                        }
                    } else {
                        matchesExtension[i] = false;
                    }
                }
            }
            return true;
        }
    }

    public static void onItemClick(FileChooserDialogFragment dialog, int position) {
        // -1 is the position a holder reports once it is no longer bound to the adapter, so such
        // clicks are dropped.
        if (position == -1) {
            return;
        }
        FileListAdapter adapter = dialog.adapter;
        // The '..' row exists only when hasParent is true, so navigateUp called from here always
        // has a parent to load.
        if (adapter.hasParent) {
            if (position == 0) {
                dialog.navigateUp();
                return;
            }
            position--;
        }
        // The absolute form is used so that the path handed to the listener and the directory
        // loaded do not depend on how the start path was written.
        File file = adapter.files[position].getAbsoluteFile();
        if (file.isDirectory()) {
            // remember current scroll state
            if (adapter.loadDirectory(file)) {
                // The push comes after loadDirectory succeeds but before notifyDataSetChanged, so
                // the layout manager still reports the old directory's first visible row. A failed
                // load pushes nothing, which keeps the stack in step with the levels entered.
                dialog.directoryStack.push(dialog.layoutManager.findFirstVisibleItemPosition());
                dialog.adapter.notifyDataSetChanged();
                dialog.recyclerView.scrollToPosition(0);
            }
        } else {
            // is file, select the file, notify parent, and close the dialog
            Log.d("FileChooserDialogFragme", "onItemClick: here");

            // A file that does not end with the extension is ignored and the dialog stays open.
            // The suffix test is repeated here because the click path does not read
            // matchesExtension.
            if (dialog.extension != null) {
                String name = file.getName();
                Log.d("FileChooserDialogFragme", "onItemClick: " + dialog.extension);
                Log.d("FileChooserDialogFragme", "onItemClick: " + name);
                if (name.length() >= dialog.extension.length()) {
                    int extStart = name.length() - dialog.extension.length();
                    if (name.regionMatches(true, extStart, dialog.extension, 0, dialog.extension.length())) {
                        if (dialog.listener != null) {
                            dialog.listener.onFileChosen(dialog, file.getAbsolutePath(), dialog.id);
                        }
                        // Dismissal follows the listener call, so the listener runs while the
                        // chooser is still showing.
                        dialog.dialog.dismiss();
                    }
                }
            } else {
                Log.d("FileChooserDialogFragme", "onItemClick: extension is null");
                if (dialog.listener != null) {
                    dialog.listener.onFileChosen(dialog, file.getAbsolutePath(), dialog.id);
                }
                dialog.dialog.dismiss();
            }
        }
    }

    /**
     * The values go into the fragment's argument bundle rather than into fields, so onCreate and
     * onCreateDialog can read them again after the fragment is recreated. A null initialPath makes
     * the chooser start at the external storage root.
     */
    public static FileChooserDialogFragment newInstance(String title, String extension, String initialPath, int id) {
        FileChooserDialogFragment fragment = new FileChooserDialogFragment();
        Bundle args = new Bundle();

        args.putString("extra_title", title);
        args.putString("extra_initial_path", initialPath);
        args.putString("extra_extension", extension);
        args.putInt("extra_id", id);

        fragment.setArguments(args);

        return fragment;
    }

    public final void navigateUp() {
        FileListAdapter adapter = this.adapter;
        // Callers must make sure a parent exists: onItemClick calls this only from the '..' row,
        // and onKey checks getParentFile first.
        File parent = adapter.currentDir.getParentFile();
        boolean b = adapter.loadDirectory(parent);
        if (b) {
            this.adapter.notifyDataSetChanged();
            // restore the scroll position the parent directory had
            try {
                // The stack is empty when going above the start directory, whose parents were
                // never entered by a click, so the list then starts at the top.
                layoutManager.scrollToPositionWithOffset(directoryStack.pop(), 0);
            } catch (EmptyStackException e) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the adapter and the dialog builders used later in onCreateDialog.
        this.activity = requireActivity();
        Bundle args = getArguments();

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (sharedPref.getBoolean("show_hidden_files", false)) {
            fileFilter = null;
        } else {
            fileFilter = HiddenFileFilter.VISIBLE;
        }

        // Index 0 is the folder attribute and index 1 the file attribute, in the order of the
        // array. The given drawables apply when the theme does not set these attributes, and
        // recycle releases the array.
        TypedArray ta = activity.obtainStyledAttributes(new int[] { R.attr.folder_icon, R.attr.file_icon });
        fileIconResId = ta.getResourceId(1, R.drawable.ic_file);
        folderIconResId = ta.getResourceId(0, R.drawable.ic_folder);
        ta.recycle();

        // Read here, before onCreateDialog, because loadDirectory runs from the adapter
        // constructor and reads it.
        this.extension = args.getString("extra_extension");

        this.id = args.getInt("extra_id");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        String initialPath = args.getString("extra_initial_path");
        if (initialPath == null) {
            initialPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        String title = args.getString("extra_title");

        // The three views below must be assigned before the adapter is built, because its
        // constructor calls loadDirectory, which writes to pathTextView, recyclerView and
        // emptyView.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.file_chooser_dialog, null);
        pathTextView = rootView.findViewById(R.id.file_chooser_dialog_textview);

        recyclerView = rootView.findViewById(R.id.file_chooser_dialog_recyclerview);
        layoutManager = new NpaLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(R.id.file_chooser_dialog_empty);

        this.adapter = new FileListAdapter(activity, initialPath);
        recyclerView.setAdapter(adapter);
        // The path is set again so that the requested path shows even when loadDirectory failed
        // and never wrote it.
        pathTextView.setText(initialPath);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // custom view without spacing, key listener and title
        builder.setView(rootView);
        // Back key presses go to onKey, which walks up one directory instead of closing the
        // chooser.
        builder.setOnKeyListener(this);
        builder.setTitle(title);
        // With a null listener, Cancel closes the dialog without notifying the file listener.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setNeutralButton(R.string.new_folder, null);

        // With cancel turned off, outside touches cannot close the dialog, while the back key
        // still reaches onKey.
        builder.setCancelable(false);


        // Donot dismiss dialog on selecting a button
        dialog = builder.create();
        // Buttons exist only once the dialog is shown, so the neutral button's handler is replaced
        // in the show listener. A handler set this way runs in place of the builder's, which would
        // have dismissed the dialog.
        dialog.setOnShowListener(di -> {
            // The neutral button opens the new folder dialog and keeps this one open.
            Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            neutralButton.setOnClickListener(view -> {
                Context dialogContext = dialog.getContext();

                View v = LayoutInflater.from(dialogContext).inflate(R.layout.new_folder_edittext, null, false);
                final EditText nameEditText = v.findViewById(R.id.new_folder_edittext);
                // One listener serves both buttons of the name dialog but acts only for OK; an
                // empty name does nothing.
                final DialogInterface.OnClickListener newFolderNameListener = (di2, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        String newFolder = nameEditText.getText().toString();

                        if (newFolder.length() > 0) {
                            boolean result = false;
                            FileListAdapter adpter = adapter;
                            if (adpter.currentDir != null) {
                                File newDir = new File(adapter.currentDir, newFolder);

                                FludApplication app = (FludApplication)activity.getApplication();
                                // A return code of 0 counts as success; any other value shows the
                                // error toast.
                                int rc = app.createDirectory(newDir.getAbsolutePath());

                                // The directory is reloaded whatever the result, so the list
                                // matches the file system after the attempt.
                                adpter.loadDirectory(adpter.currentDir);
                                adapter.notifyDataSetChanged();

                                result = (rc == 0);
                            }

                            if (!result) {
                                Toast.makeText(dialogContext, R.string.error_create_dir, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };

                AlertDialog.Builder newFolderBuilder = new AlertDialog.Builder(activity);
                newFolderBuilder.setTitle(R.string.new_folder);
                newFolderBuilder.setView(v);
                newFolderBuilder.setPositiveButton(android.R.string.ok, newFolderNameListener);
                newFolderBuilder.setNegativeButton(android.R.string.cancel, newFolderNameListener);
                // The name dialog is separate, so closing it leaves the chooser open on the same
                // directory.
                newFolderBuilder.create().show();

            });

        });

        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back at a root directory closes the chooser, and anywhere else it goes up one level.
        // Returning true consumes the key-down, so the dialog's own back handling never runs for
        // it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapter.currentDir.getParentFile() == null) {
                this.dialog.dismiss();
            } else {
                navigateUp();
            }
            return true;
        }
        return false;
    }
}
