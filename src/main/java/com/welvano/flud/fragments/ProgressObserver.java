/*
 * Single Observer class in which index picks which widget of a TorrentFileDownloadProgressFragment
 * it updates. Index 0 writes the size text, 1 sets the bar's progress, and 2 toggles the bar's
 * indeterminate mode. The LiveData value type must match the index, because each case casts t to
 * String, Integer or Boolean in turn.
 */
package com.welvano.flud.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver<T> implements Observer<T> {

    public final int index;
    /**
     * Held as Object and cast to TorrentFileDownloadProgressFragment in each case. Any other type
     * fails with ClassCastException on the first delivered value.
     */
    public final Object fragment;

    public ProgressObserver(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        switch (index) {
            case 0: {
                final String it = (String) t;
                final TextView textView = ((TorrentFileDownloadProgressFragment) fragment).sizeTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadSizeTextView");
                    throw null;
                }

                textView.setText(it);
                return;
            }
            case 1: {
                Integer it = (Integer) t;
                final ProgressBar progressBar = ((TorrentFileDownloadProgressFragment) fragment).progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadProgressBar");
                    throw null;
                }

                // Throws if the LiveData delivered null, before unboxing.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                progressBar.setProgress(it.intValue());
                return;
            }

            case 2: {
                Boolean it = (Boolean) t;
                final ProgressBar progressBar = ((TorrentFileDownloadProgressFragment) fragment).progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadProgressBar");
                    throw null;
                }

                // Same null check as above, here for the Boolean.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                progressBar.setIndeterminate(it.booleanValue());
                return;
            }

            // An index outside 0..2 throws NullPointerException on the first delivered value.
            default:
                throw null;
        }
    }
}
