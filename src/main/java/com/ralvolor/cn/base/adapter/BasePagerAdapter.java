/*
 * Generic ViewPager adapter: subclasses supply one item layout and a bindView hook, and the
 * adapter inflates a fresh page per position from the list, binds it, adds it to the container and
 * returns the view itself as the page key. Because the key is the view, isViewFromObject is an
 * identity check and destroyItem just removes that view. Optional click and long-click listeners,
 * set through chainable setters, receive the page position.
 */
package com.ralvolor.cn.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用ViewPager适配器
 */


public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected List<T> mList;
    protected Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener itemClickListener;//item点击监听器
    private OnItemLongClickListener itemLongClickListener;//item长按监听器

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(final int position);
    }

    public BasePagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem, which indexes the list, is not
        // asked for any page.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A zero layout id is rejected before inflating, since no layout can be resolved from it.
        if (getLayoutId() == 0)
            throw new RuntimeException("布局文件不问为空");
        // attachToRoot is false so the view is added only once, by addView below, after it has
        // been bound.
        View view = mInflater.inflate(getLayoutId(), container, false);
        bindView(view, position, mList.get(position));
        container.addView(view);
        // The listener fields are read at click time, so listeners set after pages exist still
        // take effect; the position is the one captured when the page was created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a long-click listener this returns false, leaving the long press
                // unconsumed.
                return itemLongClickListener != null && itemLongClickListener.onItemLongClick(position);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * @return 对应item的布局文件
     */

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * @param item 数据模型
     */

    protected abstract void bindView(View itemView, int position, T item);

    /**
     * 设置点击事件
     *
     * @param itemClickListener 点击回调
     */

    public BasePagerAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public BasePagerAdapter setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        return this;
    }
}
