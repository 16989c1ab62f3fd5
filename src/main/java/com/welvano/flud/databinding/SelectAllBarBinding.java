/*
 * Holds the select-all bar's views as final fields: an outer root layout, an inner bar layout and
 * the buttons that select all or none. The constructor stores them without checks.
 */
package com.welvano.flud.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The select-all bar of file_status_list_header, in the form view binding gives it.
 */
public final class SelectAllBarBinding {
    public final LinearLayout root;
    public final LinearLayout selectAllBar;
    public final Button selectAllButton;
    public final Button selectNoneButton;

    public SelectAllBarBinding(LinearLayout root, LinearLayout selectAllBar, Button selectAllButton, Button selectNoneButton) {
        this.root = root;
        this.selectAllBar = selectAllBar;
        this.selectAllButton = selectAllButton;
        this.selectNoneButton = selectNoneButton;
    }
}
