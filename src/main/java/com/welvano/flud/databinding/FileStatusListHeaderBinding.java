package com.welvano.flud.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of file_status_list_header, in the form view binding gives them.
 */
public final class FileStatusListHeaderBinding {
    public final LinearLayout root;
    public final TextView headerText;
    public final SelectAllBarBinding selectAllBar;

    public FileStatusListHeaderBinding(LinearLayout root, TextView headerText, SelectAllBarBinding selectAllBar) {
        this.root = root;
        this.headerText = headerText;
        this.selectAllBar = selectAllBar;
    }
}
