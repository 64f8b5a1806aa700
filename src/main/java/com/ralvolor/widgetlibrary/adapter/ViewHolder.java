/*
 * Row holder for the adapters that looks each child view up by id once and caches it in a
 * SparseArray, so later binds skip findViewById. Every setter resolves its view through getView
 * and returns the holder, so calls chain, as in holder.setText(...).setVisible(...).
 */
package com.ralvolor.widgetlibrary.adapter;

import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * desc   : 通用ViewHolder, 缓存条目中的子View; 设置方法返回自身以便链式调用
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * An id with no matching child caches null, and null reads as a miss, so the lookup runs again
     * on the next call.
     */
    public View getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(@IdRes int id, @ColorInt int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /**
     * The size is in sp.
     */
    public ViewHolder setTextSize(@IdRes int id, float size) {
        ((TextView) getView(id)).setTextSize(size);
        return this;
    }

    /**
     * false hides the view with GONE.
     */
    public ViewHolder setVisible(@IdRes int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
