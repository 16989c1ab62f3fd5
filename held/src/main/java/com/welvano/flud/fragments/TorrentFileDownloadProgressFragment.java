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

import u.m.c.h;

/**
 * Shows the download progress of a torrent file from AddTorrentActivity's view model: a size text,
 * a progress bar and its indeterminate state.
 */
public final class TorrentFileDownloadProgressFragment extends Fragment {

    public TextView downloadingTextView;
    public TextView sizeTextView;
    public ProgressBar progressBar;
    public AddTorrentActivity.AddTorrentViewModel activityViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is the owner, so this fragment reads the same view model instance the
        // activity updates.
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

        final View v = inflater.inflate(R.layout.fragment_torrent_file_download_progress, container, false);

        final View findViewById1 = v.findViewById(R.id.downloading_text);
        h.a((Object) findViewById1, "v.findViewById(R.id.downloading_text)");
        downloadingTextView = (TextView) findViewById1;

        final View findViewById2 = v.findViewById(R.id.download_progress_text);
        h.a((Object) findViewById2, "v.findViewById(R.id.download_progress_text)");
        sizeTextView = (TextView) findViewById2;

        final View findViewById3 = v.findViewById(R.id.download_progress);
        h.a((Object) findViewById3, "v.findViewById(R.id.download_progress)");
        progressBar = (ProgressBar) findViewById3;

        final AddTorrentActivity.AddTorrentViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            h.b("activityViewModel");
            throw null;
        }

        LiveData barProgressText = activityViewModel.downloadSize;
        // The view's lifecycle owner is used, so each view created here is bound to its own
        // callbacks. The first ProgressObserver argument picks which widget a source updates.
        p viewLifecycleOwner = getViewLifecycleOwner();
        h.a((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Index 0: downloadSize strings go to sizeTextView.
        barProgressText.a(viewLifecycleOwner, new ProgressObserver(0, this));

        AddTorrentActivity.AddTorrentViewModel activityViewModel2 = this.activityViewModel;
        if (activityViewModel2 == null) {
            h.b("activityViewModel");
            throw null;
        }

        LiveData barProgress = activityViewModel2.downloadProgress;
        viewLifecycleOwner = getViewLifecycleOwner();
        h.a((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Index 1: downloadProgress integers become the bar's progress.
        barProgress.a(viewLifecycleOwner, new ProgressObserver(1, this));

        AddTorrentActivity.AddTorrentViewModel activityViewModel3 = this.activityViewModel;
        if (activityViewModel3 == null) {
            h.b("activityViewModel");
            throw null;
        }

        LiveData isIndeterminate = activityViewModel3.indeterminate;
        viewLifecycleOwner = getViewLifecycleOwner();
        h.a((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Index 2: indeterminate booleans switch the bar's indeterminate mode.
        isIndeterminate.a(viewLifecycleOwner, new ProgressObserver(2, this));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
