/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the container and returns that same view as the page key, so isViewFromObject
 * compares by identity; destroyItem removes the view again. The views are never created here, so
 * whoever owns the list decides their content.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;

    public GiftPagerAdapter(List<View> views, Context context) {
        this.views = views;
        mContext = context;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Delegates to PagerAdapter, which reports every page as unchanged, so data changes do not
        // re-create existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
