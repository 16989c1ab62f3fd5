/*
 * Provides one shared button click listener that dismisses whichever dialog it is attached to; the
 * about dialog uses it.
 */
package com.welvano.flud.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was clicked.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
