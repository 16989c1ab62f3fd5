/*
 * Keeps a piece map and its "completed/total" and piece-size labels in step with the pieceProgress
 * LiveData of an activity-scoped TorrentStatusViewModel. onCreate fetches the model. onCreateView
 * binds the views and paints the value the LiveData holds at that moment. onStart applies the
 * piece map style stored in preferences. onResume and onPause attach and detach an observer, so
 * later updates arrive only while the fragment is resumed. Both paths end in updateProgress, which
 * needs piecesView and pieceDetailsView bound first.
 */
package com.welvano.flud.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvano.customviews.TwoSidedSectionView;
import com.welvano.flud.R;
import com.welvano.flud.customviews.PiecesView;
import com.welvano.libtorrent.PieceProgressStatus;
import com.welvano.libtorrent.TorrentInfo;

import java.text.NumberFormat;

import com.welvano.flud.models.view.TorrentStatusViewModel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a torrent's piece map with a "completed/total" count and the piece size. It is fed by a
 * TorrentStatusViewModel obtained with the activity as owner.
 */
public final class PiecesFragment extends Fragment
{
    /**
     * Set in onCreate. Each method that reads it checks first that it was assigned.
     */
    public TorrentStatusViewModel viewModel;
    public PiecesView piecesView;
    public TwoSidedSectionView pieceDetailsView;
    /**
     * Integer formatter for the default locale, used for both halves of the count. It adds
     * grouping separators, so 12000 may print as "12,000".
     */
    public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Asks the FragmentManager to keep this instance when the activity is re-created. The view
        // is still rebuilt, so onCreateView binds the view fields again each time.
        setRetainInstance(true);

        // The activity, not this fragment, is passed as owner, so other fragments of that activity
        // asking for TorrentStatusViewModel reach the same data.
        final ViewModelProvider vmp = new ViewModelProvider(requireActivity());
        final ViewModel model = vmp.get(TorrentStatusViewModel.class);
        // Throws if the provider returned null, so viewModel is never assigned null here.
        Intrinsics.checkNotNullExpressionValue((Object) model, "ViewModelProvider(requir…tusViewModel::class.java)");

        viewModel = (TorrentStatusViewModel) model;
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

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View v = inflater.inflate(R.layout.fragment_pieces, container, false);
        View findViewById = v.findViewById(R.id.pieces);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById, "v.findViewById(R.id.pieces)");
        this.piecesView = (PiecesView) findViewById;
        View findViewById2 = v.findViewById(R.id.piece_details);
        Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "v.findViewById(R.id.piece_details)");
        this.pieceDetailsView = (TwoSidedSectionView) findViewById2;

        final TorrentStatusViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // Fills the views before the observer from onResume fires. A null value, meaning nothing
        // was posted yet, gives an empty map, "0/0" and a piece size of 0.
        updateProgress(pieceProgressViewModel.pieceProgress.getValue());

        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        final TorrentStatusViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // Removes every observer registered under the view lifecycle owner. This pairs with
        // observe in onResume, so a pause/resume cycle never leaves two observers handling the
        // same update.
        pieceProgressViewModel.pieceProgress.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        final TorrentStatusViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        // LiveData hands its latest value to an observer that becomes active, so resuming
        // refreshes the view even if values changed while paused.
        pieceProgressViewModel.pieceProgress.observe(getViewLifecycleOwner(), new Observer<PieceProgressStatus>() {
            @Override
            public void onChanged(PieceProgressStatus rawStatus) {
                PiecesFragment.applyProgress(PiecesFragment.this, rawStatus);
            }
        });
    }

    /**
     * Static bridge called by the anonymous observer. It forwards to updateProgress on the given
     * fragment.
     */
    public static final void applyProgress(final PiecesFragment fragment, @Nullable final PieceProgressStatus progressStatus) {
        fragment.updateProgress(progressStatus);
    }

    @Override
    public void onStart() {
        super.onStart();

        final Context context = requireActivity();

        // The style is stored as a string. When the key is absent, the default "0" is returned.
        final String p = PreferenceManager.getDefaultSharedPreferences(context).getString
                ("piece_map_style",
                 String.valueOf(0));

        // Throws NullPointerException when p is null, before parsing.
        p.getClass();
        // A value that is not a decimal integer throws NumberFormatException here.
        final int i = Integer.parseInt(p);

        // Only 0 and 1 change the style. Any other number leaves piecesView in the style it
        // already has.
        if (i != 0) {
            if (i == 1) {

                final PiecesView piecesView = this.piecesView;

                if (piecesView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPiecesView");
                    throw null;
                }

                piecesView.setPieceStyle((byte) 1);
            }
        }
        else {
            if (this.piecesView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPiecesView");
                throw null;
            }

            final PiecesView piecesView = this.piecesView;
            piecesView.setPieceStyle((byte) 0);
        }
    }

    /**
     * Fills both views from one status. For null, the piece array is cleared and all three numbers
     * stay 0. Otherwise the counts, the piece size and the per-piece progress array are read from
     * progressStatus. It must run after onCreateView has bound the views, or the
     * uninitialized-property checks throw.
     */
    public final void updateProgress(@Nullable final PieceProgressStatus progressStatus) {
        int completedPieces = 0;
        int pieceSize = 0;
        int totalPieces = 0;

        if (progressStatus == null) {
            final PiecesView piecesView = this.piecesView;
            if (piecesView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPiecesView");
                throw null;
            }

            piecesView.setPieceArray(null);
        }
        else {
            pieceSize = progressStatus.getPieceSize();
            completedPieces = progressStatus.getNumberOfCompletedPieces();
            totalPieces = progressStatus.getTotalPieceCount();
            final PiecesView piecesView2 = this.piecesView;

            if (piecesView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPiecesView");
                throw null;
            }

            piecesView2.setPieceArray(progressStatus.getProgresses());
        }

        final TwoSidedSectionView pieceDetailsView = this.pieceDetailsView;
        if (pieceDetailsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPieceDetailsView");
            throw null;
        }

        // For 350 of 1024 pieces in an English locale, the left side reads "350/1,024".
        pieceDetailsView.setLeftItemText(
                this.numberFormat.format(completedPieces) +
                        "/" +
                        this.numberFormat.format(totalPieces)
        );

        TwoSidedSectionView pieceDetailsView2 = this.pieceDetailsView;
        if (pieceDetailsView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPieceDetailsView");
            throw null;
        }

        final TwoSidedSectionView pieceDetailsView3 = pieceDetailsView2;
        // pieceSize is still 0 when progressStatus was null. requireActivity throws if the
        // fragment is no longer attached.
        final String a = TorrentInfo.formatSize(requireActivity(), pieceSize);
        Intrinsics.checkNotNullExpressionValue(a, "TorrentInfo.getSizeString…ty(), pieceSize.toLong())");

        pieceDetailsView3.setRightItemText(a);
    }
}
