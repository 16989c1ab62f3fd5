/*
 * List variant that keeps only torrents whose isFinished() is true, in their original order, and
 * supplies R.string.finished_list_empty as its empty message. Both are overrides of
 * TorrentListFragmentBase.
 */
package com.welvano.flud.fragments;

import androidx.annotation.StringRes;

import com.welvano.flud.R;
import com.welvano.libtorrent.SmallTorrentStatus;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TorrentListFinishedFragment extends TorrentListFragmentBase {
    @Override
    @NotNull
    public ArrayList<SmallTorrentStatus> toTorrentList
            (@NotNull final SmallTorrentStatus[] status)
    {
        if (status == null) {
            Intrinsics.checkNotNullParameter(status, "status");
            throw null;
        }

        final Collection<SmallTorrentStatus> finished = new ArrayList<>();

        // One pass in array order. An empty array, or one with no finished torrent, gives an empty
        // list.
        for (SmallTorrentStatus s: status) {
            if (s.isFinished()) {
                finished.add(s);
            }
        }

        // Copies into a new ArrayList to match the declared return type.
        return new ArrayList<>(finished);
    }

    @Override
    @StringRes
    public int getEmptyMessageId() {
        return R.string.finished_list_empty;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
