/*
 * Shows the first-run storage permission screen and notifies an OnPermissionGrantedListener once
 * write access to external storage is held. onCreateView inflates the layout and checks its views.
 * It makes the button either call the listener at once or ask the system for the permission under
 * request code 1. onRequestPermissionsResult handles that code and calls the listener only when
 * the permission was granted.
 */
package com.welvano.flud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welvano.flud.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTimeSetupStoragePermissionFragment extends Fragment {
    /**
     * Set by the host; while it is null, a grant goes unreported.
     */
    public OnPermissionGrantedListener listener;

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        View rootView = getLayoutInflater().inflate(R.layout.fragment_first_time_setup_storage_permission, container, false);
        // Check the layout's views; the first missing one is reported by its ID name.
        Button givePermissionButton = (Button) rootView.findViewById(R.id.givePermissionButton);
        String missingId;
        if (givePermissionButton != null) {
            // Only the button is used afterwards; these lookups only require the other views to be
            // present in the layout.
            if ((ImageView) rootView.findViewById(R.id.imageView) != null) {
                if ((Guideline) rootView.findViewById(R.id.leftGuideline) != null) {
                    if ((Guideline) rootView.findViewById(R.id.rightGuideline) != null) {
                        if ((TextView) rootView.findViewById(R.id.textView) != null) {
                            if ((TextView) rootView.findViewById(R.id.textView4) != null) {
                                if ((Guideline) rootView.findViewById(R.id.upperGuideline) != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    givePermissionButton.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public final void onClick(View it) {
                                            // The permission is requested only for a non-zero
                                            // result. For zero, the permission is already held and
                                            // the listener is called directly.
                                            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                                // Requesting through the fragment delivers the
                                                // answer to this fragment's
                                                // onRequestPermissionsResult, with the request code
                                                // 1 that its case 1 expects.
                                                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                            } else if (listener != null) {
                                                listener.onPermissionGranted();
                                            }
                                        }
                                    });
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                    return constraintLayout;
                                }
                                missingId = "upperGuideline";
                            } else {
                                missingId = "textView4";
                            }
                        } else {
                            missingId = "textView";
                        }
                    } else {
                        missingId = "rightGuideline";
                    }
                } else {
                    missingId = "leftGuideline";
                }
            } else {
                missingId = "imageView";
            }
        } else {
            missingId = "givePermissionButton";
        }
        // Example: with the button and the image present but leftGuideline absent, the message
        // names leftGuideline.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays are rejected before the superclass sees them.
        if (permissions == null) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            throw null;
        }
        if (grantResults == null) {
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            throw null;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // The permission is found by name rather than assumed to be at index 0, since the
                // permission and result arrays are parallel.
                int index = new ArrayList(Arrays.asList(Arrays.copyOf(permissions, permissions.length))).indexOf("android.permission.WRITE_EXTERNAL_STORAGE");
                // Example: permissions [WRITE_EXTERNAL_STORAGE] with grantResults [0] finds index
                // 0 and calls the listener. A result of -1, or a pair of empty arrays as for an
                // interrupted request, gives no call. The bounds check keeps a short grantResults
                // from throwing.
                if (index >= 0 && index < grantResults.length && grantResults[index] == 0) {
                    OnPermissionGrantedListener onPermissionGrantedListener = listener;
                    if (onPermissionGrantedListener != null) {
                        onPermissionGrantedListener.onPermissionGranted();
                    }
                    return;
                }
                // Denials and every other request code end without a callback, so the screen stays
                // until the button is pressed again.
                break;  
        }
    }
}
