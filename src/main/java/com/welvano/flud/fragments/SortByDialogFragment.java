/*
 * Lets the user pick one sort key and direction from a list with one row per SortKey, and reports
 * the choice through SortSelectionListener when the positive button is pressed. onCreate builds
 * the dataset with each key set to NONE and applies any selection passed in the arguments.
 * onCreateDialog resolves the icons and accent colour from the theme, then binds SortAdapter to
 * the RecyclerView. Row taps replace dataset entries in place, keeping at most one row with an
 * order other than NONE. onClick hands that row to the listener.
 */
package com.welvano.flud.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvano.flud.R;
import com.welvano.flud.adapters.NpaLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.SortKey;
import unnamed.SortOrder;
import unnamed.SortSelection;

import org.jetbrains.annotations.NotNull;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SortByDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * Mutable list with one entry per SortKey, in the order of SortKey.values(). Entries are
     * replaced with new SortSelection objects on each change, not edited.
     */
    @NotNull
    public List<SortSelection> dataset;
    public RecyclerView.Adapter<?> viewAdapter;
    public RecyclerView recyclerView;

    /**
     * These three are resolved in onCreateDialog before the adapter is created, because
     * onCreateViewHolder reads them.
     */
    public int descIconRes;
    public int ascIconRes;
    public int accentColor;

    /**
     * Public and set by the caller. When it is null, confirming the dialog reports nothing.
     */
    public SortSelectionListener sortSelectionListener;

    /**
     * Static accessor used by the inner classes. It throws if onCreate has not yet assigned
     * dataset.
     */
    @NotNull
    public static final List<SortSelection> getDataset(final SortByDialogFragment fragment) {
        final List<SortSelection> dataset = fragment.dataset;
        if (dataset == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataset");
            throw null;
        }
        return dataset;
    }

    /**
     * Row styling depends only on the view type, which is the row's SortOrder value. When a row's
     * order changes and it is notified, the RecyclerView binds it with a holder of the new type,
     * so the icon and colour follow the order.
     */
    public final class SortAdapter
            extends RecyclerView.Adapter {

        public final class SortViewHolder
                extends RecyclerView.ViewHolder {

            @NotNull
            public final ImageView iconView;
            @NotNull
            public final TextView labelView;

            /**
             * Reaches the enclosing adapter for the notifyItemChanged calls in the click listener.
             */
            private final SortAdapter outerAdapter() {
                return com.welvano.flud.fragments.SortByDialogFragment.SortAdapter.this;
            }

            public SortViewHolder
                    (@NotNull final View itemView) {
                super(itemView);

                View findViewById = itemView.findViewById(R.id.icon);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById, "itemView.findViewById(R.id.icon)");
                this.iconView = (ImageView) findViewById;
                View findViewById2 = itemView.findViewById(R.id.label);
                Intrinsics.checkNotNullExpressionValue((Object) findViewById2, "itemView.findViewById(R.id.label)");
                this.labelView = (TextView) findViewById2;

                // Tapping a row gives it the next sort order and clears the previously selected row
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        final SortOrder currentSortOrder =
                            ((SortSelection) getDataset(SortByDialogFragment.this).get(SortViewHolder.this.getAdapterPosition()))
                            .order;

                        SortOrder newSortOrder = null;

                        // Ordinal 0 moves to DESC, and ordinals 1 and 2 move to ASC. Any other
                        // ordinal throws NoWhenBranchMatchedException.
                        switch(currentSortOrder.ordinal()) {
                            case 0:
                                newSortOrder = SortOrder.DESC;
                                break;
                            case 1:
                                newSortOrder = SortOrder.ASC;
                                break;
                            case 2:
                                newSortOrder = SortOrder.ASC;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        // Ends with the index of the first row whose order is not NONE, or -1 if
                        // every row is NONE.
                        int existingPosition = -1;

                        int i = 0;

                        final Iterator iterator = getDataset(SortByDialogFragment.this).iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                Object item = iterator.next();
                                SortSelection sortSelection = (SortSelection) item;
                                boolean b = true;
                                if (sortSelection.order == SortOrder.NONE) {
                                    b = false;
                                }

                                if (b) {
                                    existingPosition = i;
                                    break;
                                }

                                ++i;
                            }
                            else {
                                existingPosition = -1;
                                break;
                            }
                        }

                        // Resets the old row to NONE first. If that row is the tapped one, the
                        // next set overwrites it with the new order. Example: row 2 is DESC and
                        // row 5 is tapped, so row 2 becomes NONE and row 5 gets its next order.
                        if (existingPosition >= 0) {
                            getDataset(SortByDialogFragment.this).set(existingPosition, new SortSelection(
                                ((SortSelection) getDataset(SortByDialogFragment.this).get(existingPosition)).key, SortOrder.NONE));
                        }

                        getDataset(SortByDialogFragment.this).set(getAdapterPosition(),
                            new SortSelection
                                (((SortSelection) getDataset(SortByDialogFragment.this).get(getAdapterPosition())).key,
                                 newSortOrder));

                        // Both rows are refreshed so their view types follow the new orders. When
                        // the tapped row was already the selected one, the same position is
                        // notified twice.
                        outerAdapter().notifyItemChanged(getAdapterPosition());
                        if (existingPosition >= 0) {
                            outerAdapter().notifyItemChanged(existingPosition);
                        }
                    }
                });
            }
        }

        /**
         * Styles each holder once, by view type. NONE hides the icon. DESC and ASC show the
         * matching icon tinted with accentColor and a bold label in the accent colour. Any other
         * view type keeps the layout's default look.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                @NotNull final ViewGroup parent,
                final int viewType
        ) {
            if (parent == null) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                throw null;
            }

            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sort_by_row, parent, false);
            Intrinsics.checkNotNullExpressionValue((Object) view, "view");
            final SortViewHolder holder = new SortViewHolder(view);

            if (viewType == SortOrder.NONE.value) {
                holder.iconView.setVisibility(View.INVISIBLE);
            }
            else if (viewType == SortOrder.DESC.value) {
                holder.iconView.setImageResource(descIconRes);
                holder.iconView.setColorFilter(accentColor);
                holder.labelView.setTypeface((Typeface) null, Typeface.BOLD);
                holder.labelView.setTextColor(accentColor);
            }
            else if (viewType == SortOrder.ASC.value) {
                holder.iconView.setImageResource(ascIconRes);
                holder.iconView.setColorFilter(accentColor);
                holder.labelView.setTypeface((Typeface) null, Typeface.BOLD);
                holder.labelView.setTextColor(accentColor);
            }

            return holder;
        }

        /**
         * Only the label text changes per bind, since styling is fixed per view type in
         * onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder == null) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                throw null;
            }

            ((SortViewHolder) holder).labelView.setText
                    (((SortSelection) getDataset(SortByDialogFragment.this).get(position))
                     .key.getLabel());
        }

        @Override
        public int getItemCount() {
            return getDataset(SortByDialogFragment.this).size();
        }

        /**
         * Returning the order's value ties each row's holder type to its sort state.
         */
        @Override
        public int getItemViewType(final int position) {
            return ((SortSelection) getDataset(SortByDialogFragment.this).get(position))
                    .order.value;
        }
    }

    /**
     * Receives the first row whose order is not NONE, once the positive button is pressed.
     */
    public interface SortSelectionListener {
        void onSortSelected(final SortSelection data);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // One row per SortKey, all starting with NONE, so nothing is selected unless the arguments
        // say so.
        Collection<SortSelection> selections = new ArrayList(SortKey.values().length);

        for (SortKey key : SortKey.values()) {
            selections.add(new SortSelection(key, SortOrder.NONE));
        }

        dataset = kotlin.collections.CollectionsKt.toMutableList(selections);

        Bundle arguments = getArguments();

        SortSelection selection = null;

        if (arguments != null) {
            // Optional preselection, read from the arguments under "parcel_sort_selection".
            selection = (SortSelection) arguments.getParcelable("parcel_sort_selection");
        }

        if (selection != null) {
            Iterator iterator = dataset.iterator();
            boolean found = false;
            int index = 0;

            // Linear search for the row with the same key. index ends at -1 if no row matches.
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }

                if (((SortSelection)iterator.next()).key == selection.key) {
                    found = true;
                }

                if (found) {
                    break;
                }

                ++index;
            }

            // The passed selection replaces that whole row, so its order becomes the starting
            // order. With no match, the dataset stays all NONE.
            if (index >= 0) {
                dataset.set(index, selection);
                return;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Inflated without a parent, because the AlertDialog hosts it.
        View dialogView = View.inflate(getContext(), R.layout.sort_by_layout, (ViewGroup)null);
        Activity activity = getActivity();
        Resources.Theme theme;

        if (activity != null) {
            theme = activity.getTheme();
        }
        else {
            theme = null;
        }

        TypedArray array;

        // Without an activity theme, array stays null and the bundled drawables and
        // R.color.emphasis are used instead.
        if (theme != null) {
            array = theme.obtainStyledAttributes(new int[]{
                R.attr.ic_sort_by_desc,
                R.attr.ic_sort_by_asc,
                android.R.attr.colorAccent
            });
        }
        else {
            array = null;
        }

        // Indices 0, 1 and 2 follow the order of the attribute array passed to
        // obtainStyledAttributes. Each call falls back to the bundled value if the theme lacks
        // that attribute.
        this.descIconRes = array != null ? array.getResourceId(0, R.drawable.ic_sort_desc_white_24dp) :
                                          R.drawable.ic_sort_desc_white_24dp;

        this.ascIconRes = array != null ? array.getResourceId(1, R.drawable.ic_sort_asc_white_24dp) :
                                          R.drawable.ic_sort_asc_white_24dp;

        final int fallbackAccentColor = getResources().getColor(R.color.emphasis);
        this.accentColor = array != null ? array.getColor(2, fallbackAccentColor) : fallbackAccentColor;

        if (array != null) {
            // Returns the TypedArray to the framework once all three values are read.
            array.recycle();
        }

        // Must come after the three fields above are set, since the adapter's holders read them.
        this.viewAdapter = new SortAdapter();

        View listView = dialogView.findViewById(R.id.sort_by_list_view);

        ((RecyclerView)listView).setLayoutManager(new NpaLinearLayoutManager(requireActivity()));
        ((RecyclerView)listView).setAdapter(viewAdapter);

        this.recyclerView = ((RecyclerView)listView);

        // Tell the adapter's observers that the whole data set changed
        viewAdapter.notifyDataSetChanged();

        // Both buttons report to this fragment's onClick.
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sort_by);
        builder.setView(dialogView);
        builder.setPositiveButton(17039370, this);
        builder.setNegativeButton(17039360, this);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…ng.cancel, this).create()");
        return (Dialog)dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE. The negative button only lets the dialog close,
        // without notifying anyone.
        if (which == -1) {
            final SortSelectionListener sortSelectionListener = this.sortSelectionListener;

            if (sortSelectionListener != null) {
                final Iterable iterator = this.dataset;
                Object o = null;

                if (iterator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataset");
                    throw null;
                }

                final Iterator iterator2 = iterator.iterator();

                // Picks the first row with an order other than NONE. If all rows are NONE, the
                // listener is not called.
                while (true) {
                    final boolean hasNext = iterator2.hasNext();

                    if (hasNext) {
                        final Object index = iterator2.next();
                        final SortSelection p = (SortSelection) index;
                        if ((p.order != SortOrder.NONE)) {
                            o = index;
                            break;
                        }
                    }
                    else {
                        o = null;
                        break;
                    }
                }

                if (o == null) {
                    return;
                }
                sortSelectionListener.onSortSelected((SortSelection) o);
            }

        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
