/*
 * List variant that keeps every torrent status and supplies R.string.torrents_list_empty as its
 * empty message. It does so by overriding toTorrentList and getEmptyMessageId of
 * TorrentListFragmentBase.
 */
package com.welvano.flud.fragments;

import androidx.annotation.StringRes;

import com.welvano.flud.R;
import com.welvano.libtorrent.SmallTorrentStatus;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TorrentListAllFragment extends TorrentListFragmentBase {
    @Override
    @NotNull
    public ArrayList<SmallTorrentStatus> toTorrentList
            (@NotNull final SmallTorrentStatus[] status)
    {
        if (status == null) {
            Intrinsics.checkNotNullParameter(status, "status");
            throw null;
        }

        // Arrays.asList only gives a fixed-size view of the array. Copying it into an ArrayList
        // yields a list that can grow or shrink, in the array's order.
        return new ArrayList<>(Arrays.asList(status));
    }

    @Override
    @StringRes
    public int getEmptyMessageId() {
        return R.string.torrents_list_empty;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
