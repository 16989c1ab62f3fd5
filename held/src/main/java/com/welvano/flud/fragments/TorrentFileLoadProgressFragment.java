package com.welvano.flud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.welvano.flud.AddTorrentActivity;
import com.welvano.flud.R;

import r.q.f0;
import r.q.g0;
import r.q.p;
import r.q.w;

import u.m.c.h;

/**
 * Shows that a torrent file is loading. It reuses the download progress layout, hides both text
 * views and uses only the bar.
 */
public final class TorrentFileLoadProgressFragment extends Fragment {

    public TextView downloadingTextView;
    public TextView sizeTextView;
    public ProgressBar progressBar;
    public AddTorrentActivity.AddTorrentViewModel activityViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final g0 vmp = new g0(requireActivity());
        final f0 avm = vmp.a(AddTorrentActivity.AddTorrentViewModel.class);
        h.a((Object) avm, "ViewModelProvider(requir…ty.ViewModel::class.java)");

        activityViewModel = (AddTorrentActivity.AddTorrentViewModel) avm;
    }

    @Nullable
    @Override
    public View onCreateView
            (final LayoutInflater inflater,
             final ViewGroup container,
             final Bundle savedInstanceState)
    {
        if (inflater == null) {
            h.a("inflater");
            throw null;
        }

        // This is the same layout as TorrentFileDownloadProgressFragment, so the view ids match.
        final View v = inflater.inflate(R.layout.fragment_torrent_file_download_progress, container, false);

        final View findViewById1 = v.findViewById(R.id.downloading_text);
        h.a((Object) findViewById1, "v.findViewById(R.id.downloading_text)");
        downloadingTextView = (TextView) findViewById1;

        if (downloadingTextView == null) {
            h.b("mDownloadingText");
            throw null;
        }
        downloadingTextView.setVisibility(View.GONE);

        final View findViewById2 = v.findViewById(R.id.download_progress_text);
        h.a((Object) findViewById2, "v.findViewById(R.id.download_progress_text)");
        sizeTextView = (TextView) findViewById2;

        if (sizeTextView == null) {
            h.b("mDownloadSizeTextView");
            throw null;
        }
        sizeTextView.setVisibility(View.GONE);

        final View findViewById3 = v.findViewById(R.id.download_progress);
        h.a((Object) findViewById3, "v.findViewById(R.id.download_progress)");
        progressBar = (ProgressBar) findViewById3;

        if (progressBar == null) {
            h.b("mDownloadProgressBar");
            throw null;
        }
        // Loading has no measurable progress, so the bar is made indeterminate once and never
        // given a value.
        progressBar.setIndeterminate(true);

        final AddTorrentActivity.AddTorrentViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            h.b("activityViewModel");
            throw null;
        }

        // loading drives only visibility. GONE rather than INVISIBLE, so a hidden bar takes no
        // space.
        LiveData isIndeterminate = activityViewModel.loading;
        p viewLifecycleOwner = getViewLifecycleOwner();
        h.a((Object) viewLifecycleOwner, "viewLifecycleOwner");
        isIndeterminate.a(viewLifecycleOwner, new w() {
            @Override
            public final void a(Object o) {
                final Boolean it = (Boolean) o;
                final ProgressBar progressBar = TorrentFileLoadProgressFragment.this.progressBar;
                if (progressBar == null) {
                    h.b("mDownloadProgressBar");
                    throw null;
                }

                h.a(it, "it");
                progressBar.setVisibility(it.booleanValue() ? View.VISIBLE : View.GONE);
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
