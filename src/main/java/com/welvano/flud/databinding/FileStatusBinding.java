/*
 * Gathers the views of the file status screen into final fields, so code reaches the apply and
 * cancel buttons, the file list and its empty-list text without repeated id lookups. The
 * constructor stores each argument as given, with no null checks, so the caller must supply views
 * from the matching layout.
 */
package com.welvano.flud.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_file_status, in the form view binding gives them.
 */
public final class FileStatusBinding {
    public final LinearLayout root;
    public final Button applyButton;
    public final LinearLayout applyButtonBar;
    public final Button cancelButton;
    public final View divider;
    public final RecyclerView fileList;
    public final TextView filesListEmptyView;

    public FileStatusBinding(LinearLayout root, Button applyButton, LinearLayout applyButtonBar,
            Button cancelButton, View divider, RecyclerView fileList, TextView filesListEmptyView) {
        this.root = root;
        this.applyButton = applyButton;
        this.applyButtonBar = applyButtonBar;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.fileList = fileList;
        this.filesListEmptyView = filesListEmptyView;
    }
}
