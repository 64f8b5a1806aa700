/*
 * Wraps another RecyclerView adapter and, when an empty layout is set and the inner adapter has no
 * rows, shows that layout as one row. Otherwise it passes every call to the inner adapter. Each
 * change the inner adapter reports becomes a full refresh, because switching between the empty row
 * and real rows changes the rows in ways a ranged notice cannot describe.
 */
package com.ralvolor.widgetlibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * desc   : 空数据视图包装: 内部适配器没有条目时显示一个空布局
 * Changes reported by the inner adapter, or notifyDataSetChanged on this wrapper, refresh both.
 */
public class EmptyViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter must not use this view type, or its rows would be built from the empty
     * layout.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private int emptyLayoutId;

    public EmptyViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A full refresh rather than an insert: adding the first inner row keeps the count
                // at 1, going from the empty row to a real row, which an insert of one row would
                // misreport.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public EmptyViewAdapter<T> setEmptyView(@LayoutRes int layoutId) {
        this.emptyLayoutId = layoutId;
        notifyDataSetChanged();
        return this;
    }

    private boolean showsEmpty() {
        // A layout id of 0 means none was set, so an empty inner adapter then gives zero rows.
        return emptyLayoutId != 0 && inner.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(emptyLayoutId, parent, false)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row is a static layout with nothing to bind.
        if (!showsEmpty()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty layout set: 0 inner rows give 1 row, and 5 inner rows give 5.
        return showsEmpty() ? 1 : inner.getItemCount();
    }
}
