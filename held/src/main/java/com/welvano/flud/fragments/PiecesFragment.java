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

import app.core.shared.viewmodels.pieces.PieceProgressViewModel;

import r.q.f0;
import r.q.g0;
import r.q.w;

import u.m.c.h;

/**
 * Shows a torrent's piece map with a "completed/total" count and the piece size. It is fed by a
 * PieceProgressViewModel obtained with the activity as owner.
 */
public final class PiecesFragment extends Fragment
{
    public PieceProgressViewModel viewModel;
    public PiecesView piecesView;
    public TwoSidedSectionView pieceDetailsView;
    public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The instance is kept across configuration changes, so the view model field survives
        // while the views are rebuilt in onCreateView.
        setRetainInstance(true);

        // The activity, not this fragment, is passed as owner, so other fragments of that activity
        // asking for PieceProgressViewModel reach the same data.
        final g0 vmp = new g0(requireActivity());
        final f0 model = vmp.a(PieceProgressViewModel.class);
        h.a((Object) model, "ViewModelProvider(requir…tusViewModel::class.java)");

        viewModel = (PieceProgressViewModel) model;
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

        final View v = inflater.inflate(R.layout.fragment_pieces, container, false);
        View findViewById = v.findViewById(R.id.pieces);
        h.a((Object) findViewById, "v.findViewById(R.id.pieces)");
        this.piecesView = (PiecesView) findViewById;
        View findViewById2 = v.findViewById(R.id.piece_details);
        h.a((Object) findViewById2, "v.findViewById(R.id.piece_details)");
        this.pieceDetailsView = (TwoSidedSectionView) findViewById2;

        final PieceProgressViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            h.b("mViewModel");
            throw null;
        }

        // Paints the current value at once so a new view isn't blank until the next update. A null
        // value gives an empty map and "0/0".
        updateProgress(pieceProgressViewModel.pieceProgress.a());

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

        final PieceProgressViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            h.b("mViewModel");
            throw null;
        }

        // Counterpart of onResume, which hands over a fresh callback on every resume.
        pieceProgressViewModel.pieceProgress.a(getViewLifecycleOwner());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        final PieceProgressViewModel pieceProgressViewModel = viewModel;

        if (pieceProgressViewModel == null) {
            h.b("mViewModel");
            throw null;
        }

        // Each status that arrives is forwarded to updateProgress through applyProgress.
        pieceProgressViewModel.pieceProgress.a(getViewLifecycleOwner(), new w<PieceProgressStatus>() {
            @Override
            public void a(PieceProgressStatus rawStatus) {
                PiecesFragment.applyProgress(PiecesFragment.this, rawStatus);
            }
        });
    }

    /**
     * Static bridge for the anonymous callback in onResume. It only forwards to updateProgress.
     */
    public static final void applyProgress(final PiecesFragment fragment, @Nullable final PieceProgressStatus progressStatus) {
        fragment.updateProgress(progressStatus);
    }

    @Override
    public void onStart() {
        super.onStart();

        final Context context = requireActivity();

        // The style is stored as a string, so it must parse as an integer. A non-numeric value
        // throws NumberFormatException here. Only 0 and 1 are applied; any other number leaves the
        // view's current style as it is. onStart runs after onCreateView, so piecesView is already
        // set.
        final String p = r.v.e.a(context).getString
                ("piece_map_style",
                 String.valueOf(0));

        p.getClass();
        final int i = Integer.parseInt(p);

        if (i != 0) {
            if (i == 1) {

                final PiecesView piecesView = this.piecesView;

                if (piecesView == null) {
                    h.b("mPiecesView");
                    throw null;
                }

                piecesView.setPieceStyle((byte) 1);
            }
        }
        else {
            if (this.piecesView == null) {
                h.b("mPiecesView");
                throw null;
            }

            final PiecesView piecesView = this.piecesView;
            piecesView.setPieceStyle((byte) 0);
        }
    }

    /**
     * With a null status the map is cleared and the texts use zeros. Counts go through the
     * locale's integer format, so in English 1234 of 5000 pieces reads "1,234/5,000".
     */
    public final void updateProgress(@Nullable final PieceProgressStatus progressStatus) {
        int completedPieces = 0;
        int pieceSize = 0;
        int totalPieces = 0;

        if (progressStatus == null) {
            final PiecesView piecesView = this.piecesView;
            if (piecesView == null) {
                h.b("mPiecesView");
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
                h.b("mPiecesView");
                throw null;
            }

            piecesView2.setPieceArray(progressStatus.getProgresses());
        }

        final TwoSidedSectionView pieceDetailsView = this.pieceDetailsView;
        if (pieceDetailsView == null) {
            h.b("mPieceDetailsView");
            throw null;
        }

        pieceDetailsView.setLeftItemText(
                this.numberFormat.format(completedPieces) +
                        "/" +
                        this.numberFormat.format(totalPieces)
        );

        TwoSidedSectionView pieceDetailsView2 = this.pieceDetailsView;
        if (pieceDetailsView2 == null) {
            h.b("mPieceDetailsView");
            throw null;
        }

        final TwoSidedSectionView pieceDetailsView3 = pieceDetailsView2;
        final String a = TorrentInfo.getSizeString(requireActivity(), pieceSize);
        h.a(a, "TorrentInfo.getSizeString…ty(), pieceSize.toLong())");

        pieceDetailsView3.setRightItemText(a);
    }
}
