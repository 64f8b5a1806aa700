/*
 * Base adapter for lists in which every row uses one layout. onCreateViewHolder inflates that
 * layout and wires the row tap from BaseRecyclerAdapter. onBindViewHolder hands the item at the
 * row's position to the subclass's convert.
 */
package com.ralvolor.widgetlibrary.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * desc   : 通用RecyclerView适配器: 每行一个布局, 由convert填充
 * The list is held by reference, so callers change it and then call notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseRecyclerAdapter {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: RecyclerView adds the row itself, but the parent still supplies the
        // row's layout params.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it.
        return mData == null ? 0 : mData.size();
    }
}
