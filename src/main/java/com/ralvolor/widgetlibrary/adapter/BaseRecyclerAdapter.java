package com.ralvolor.widgetlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * desc   : RecyclerView适配器基类, 条目点击
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private OnItemClickListener itemClickListener;

    /**
     * Only one listener is kept; a later one replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Makes a tap on the row report the row's adapter position.
     */
    protected void bindItemClick(final ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, holder, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
