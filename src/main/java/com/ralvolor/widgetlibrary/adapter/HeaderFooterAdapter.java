/*
 * Wraps another RecyclerView adapter and appends the added views after its rows. Positions below
 * the inner count go to the inner adapter unchanged. Each later position maps to one footer
 * through its own view type, TYPE_FOOTER plus the footer's index. Inner change notices are
 * forwarded with the same positions, because footers never shift inner rows.
 */
package com.ralvolor.widgetlibrary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 尾部视图包装: 内部适配器的条目之后显示添加的View
 * Inner positions are unchanged, since the footers come after the inner rows.
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types count up from here, one per footer, and the inner adapter must not use
     * types in that range.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter inner;
    /**
     * Kept in the order added, and a footer's index is its offset from TYPE_FOOTER.
     */
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public void addFooterView(View view) {
        footers.add(view);
        // Refreshes all rows so the new footer is counted and gets created.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        // With 3 inner rows and 2 footers, positions 0 to 2 use the inner types, position 3 gets
        // TYPE_FOOTER and position 4 gets TYPE_FOOTER + 1.
        return position < count ? inner.getItemViewType(position) : TYPE_FOOTER + position - count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types inside the current footer range are footers; any other type belongs to the
        // inner adapter.
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            View footer = footers.get(viewType - TYPE_FOOTER);
            // A footer with no layout params gets full-width, content-height RecyclerView params
            // so it can be laid out as a row.
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footers are ready-made views with nothing to bind.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }
}
