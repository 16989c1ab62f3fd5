/*
 * Shows the progress of a torrent file download, driven by an AddTorrentViewModel fetched at
 * activity scope so it shares state with the activity. onCreate obtains the model. onCreateView
 * inflates the layout and binds the two text views and the progress bar. It then registers three
 * ProgressObserver instances: downloadSize goes to the size text, downloadProgress to the bar's
 * progress, and indeterminate to the bar's mode. The views are bound before observing, since
 * LiveData may deliver its current value as soon as the view lifecycle is active.
 */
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

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvano.flud.R;
import com.welvano.flud.models.view.AddTorrentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TorrentFileDownloadProgressFragment extends Fragment {

    public TextView downloadingTextView;
    public TextView sizeTextView;
    public ProgressBar progressBar;
    /**
     * Set in onCreate, and read in onCreateView after a check that it was assigned.
     */
    public AddTorrentViewModel activityViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewModelProvider vmp = new ViewModelProvider(requireActivity());
        final ViewModel avm = vmp.get(AddTorrentViewModel.class);
        Intrinsics.checkNotNullExpressionValue((Object) avm, "ViewModelProvider(requir…ty.ViewModel::class.java)");

        activityViewModel = (AddTorrentViewModel) avm;
    }

    @Nullable
    @Override
    public View onCreateView
            (final LayoutInflater inflater,
             final ViewGroup container,
             final Bundle savedInstanceState)
    {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // The same layout that TorrentFileLoadProgressFragment inflates.
        final View v = inflater.inflate(R.layout.fragment_torrent_file_download_progress, container, false);

        final View findViewById1 = v.findViewById(R.id.downloading_text);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById1, "v.findViewById(R.id.downloading_text)");
        downloadingTextView = (TextView) findViewById1;

        final View findViewById2 = v.findViewById(R.id.download_progress_text);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "v.findViewById(R.id.download_progress_text)");
        sizeTextView = (TextView) findViewById2;

        final View findViewById3 = v.findViewById(R.id.download_progress);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById3, "v.findViewById(R.id.download_progress)");
        progressBar = (ProgressBar) findViewById3;

        final AddTorrentViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
            throw null;
        }

        LiveData barProgressText = activityViewModel.downloadSize;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Observing with the view lifecycle owner drops the observer when this view is destroyed,
        // so a re-created view registers fresh observers without stacking them. Index 0 routes
        // String values to sizeTextView.
        barProgressText.observe(viewLifecycleOwner, new ProgressObserver(0, this));

        AddTorrentViewModel activityViewModel2 = this.activityViewModel;
        if (activityViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
            throw null;
        }

        LiveData barProgress = activityViewModel2.downloadProgress;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Index 1 sets the bar's progress from the Integer value.
        barProgress.observe(viewLifecycleOwner, new ProgressObserver(1, this));

        AddTorrentViewModel activityViewModel3 = this.activityViewModel;
        if (activityViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
            throw null;
        }

        LiveData isIndeterminate = activityViewModel3.indeterminate;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Index 2 switches the bar's indeterminate mode from the Boolean value.
        isIndeterminate.observe(viewLifecycleOwner, new ProgressObserver(2, this));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
