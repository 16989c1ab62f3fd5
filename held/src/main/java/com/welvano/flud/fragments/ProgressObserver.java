package com.welvano.flud.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

import r.q.w;

import u.m.c.h;

/**
 * One callback class serves three sources, chosen by index. fragment must be a
 * TorrentFileDownloadProgressFragment, and T must match the index (0 String, 1 Integer, 2
 * Boolean), otherwise the cast throws ClassCastException.
 */
public final class ProgressObserver<T> implements w<T> {

    public final int index;
    public final Object fragment;

    public ProgressObserver(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void a(T t) {
        switch (index) {
            case 0: {
                final String it = (String) t;
                final TextView textView = ((TorrentFileDownloadProgressFragment) fragment).sizeTextView;
                if (textView == null) {
                    h.b("mDownloadSizeTextView");
                    throw null;
                }

                textView.setText(it);
                return;
            }
            case 1: {
                Integer it = (Integer) t;
                final ProgressBar progressBar = ((TorrentFileDownloadProgressFragment) fragment).progressBar;
                if (progressBar == null) {
                    h.b("mDownloadProgressBar");
                    throw null;
                }

                h.a(it, "it");
                progressBar.setProgress(it.intValue());
                return;
            }

            case 2: {
                Boolean it = (Boolean) t;
                final ProgressBar progressBar = ((TorrentFileDownloadProgressFragment) fragment).progressBar;
                if (progressBar == null) {
                    h.b("mDownloadProgressBar");
                    throw null;
                }

                h.a(it, "it");
                progressBar.setIndeterminate(it.booleanValue());
                return;
            }

            // An index other than 0, 1 or 2 throws NullPointerException on the first value
            // delivered.
            default:
                throw null;
        }
    }
}
