/*
 * Holds the add-torrent files page's views as final fields: the root layout, the list of the
 * torrent's files and the empty-list text view. The constructor only stores them, unchecked.
 */
package com.welvano.flud.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of add_torrent_activity_files, in the form view binding gives them.
 */
public final class FragmentAddTorrentFilesBinding {
    public final LinearLayout root;
    public final RecyclerView fileList;
    public final TextView filesListEmptyView;

    public FragmentAddTorrentFilesBinding(LinearLayout root, RecyclerView fileList, TextView filesListEmptyView) {
        this.root = root;
        this.fileList = fileList;
        this.filesListEmptyView = filesListEmptyView;
    }
}
