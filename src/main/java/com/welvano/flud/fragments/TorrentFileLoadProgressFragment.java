/*
 * Shows a busy indicator while a torrent file loads, reusing the download progress layout.
 * onCreateView hides the layout's two text views and puts the progress bar in indeterminate mode.
 * It then shows or hides the bar according to the loading LiveData of the activity-scoped
 * AddTorrentViewModel. onCreate must run first so activityViewModel is set when onCreateView reads
 * it.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvano.flud.R;
import com.welvano.flud.models.view.AddTorrentViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TorrentFileLoadProgressFragment extends Fragment {

    public TextView downloadingTextView;
    public TextView sizeTextView;
    public ProgressBar progressBar;
    public AddTorrentViewModel activityViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is the owner, so this fragment reaches the same AddTorrentViewModel
        // instance as the activity.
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

        // The same layout as TorrentFileDownloadProgressFragment. Its texts are hidden below, so
        // only the bar remains.
        final View v = inflater.inflate(R.layout.fragment_torrent_file_download_progress, container, false);

        final View findViewById1 = v.findViewById(R.id.downloading_text);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById1, "v.findViewById(R.id.downloading_text)");
        downloadingTextView = (TextView) findViewById1;

        if (downloadingTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadingText");
            throw null;
        }
        // GONE takes the text out of the layout, not just out of sight.
        downloadingTextView.setVisibility(View.GONE);

        final View findViewById2 = v.findViewById(R.id.download_progress_text);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "v.findViewById(R.id.download_progress_text)");
        sizeTextView = (TextView) findViewById2;

        if (sizeTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadSizeTextView");
            throw null;
        }
        sizeTextView.setVisibility(View.GONE);

        final View findViewById3 = v.findViewById(R.id.download_progress);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById3, "v.findViewById(R.id.download_progress)");
        progressBar = (ProgressBar) findViewById3;

        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDownloadProgressBar");
            throw null;
        }
        // No numeric progress is shown. The bar only animates while it is visible.
        progressBar.setIndeterminate(true);

        final AddTorrentViewModel activityViewModel = this.activityViewModel;
        if (activityViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
            throw null;
        }

        // Only loading is observed here. downloadSize, downloadProgress and indeterminate are left
        // to the download fragment.
        LiveData isIndeterminate = activityViewModel.loading;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue((Object) viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // re-created views do not stack observers.
        isIndeterminate.observe(viewLifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object o) {
                final Boolean it = (Boolean) o;
                final ProgressBar progressBar = TorrentFileLoadProgressFragment.this.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadProgressBar");
                    throw null;
                }

                // A null value throws here, before unboxing.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // true shows the bar, and false removes it from the layout. Until the first value
                // arrives, the bar keeps the visibility it was inflated with.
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
