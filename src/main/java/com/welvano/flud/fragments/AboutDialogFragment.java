/*
 * Builds the about dialog. It inflates the about layout and wraps it in an alert dialog titled
 * with the about string. The dialog's OK button closes it through the shared DismissListener.
 * Before the dialog is returned, the layout's version text view is filled with a formatted version
 * string.
 */
package com.welvano.flud.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvano.flud.R;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AboutDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with a null parent because the dialog becomes its container once
        // setView attaches it.
        View aboutDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.about_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.about);
        builder.setView(aboutDialogView);
        builder.setPositiveButton(android.R.string.ok, DismissListener.INSTANCE);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…                .create()");
        TextView versionNumberTextView = aboutDialogView.findViewById(R.id.version_text_view);
        Intrinsics.checkNotNullExpressionValue(versionNumberTextView, "versionNumber");
        // The version is written after create(), and the dialog still shows it because it holds
        // this same view object.
        versionNumberTextView.setText(getString(R.string.version_xx, "1.8.3.3"));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
