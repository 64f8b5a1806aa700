/*
 * Guide pages built from a list of drawable resource ids on BasePagerAdapter, with item_guide as
 * the layout; each page's img_guide is given the id at its position through
 * ImageLoader.loadResourceId.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.adapter.BasePagerAdapter;
import com.ralvolor.cn.util.ImageLoader;

import java.util.List;

public class GuidePagerAdapter extends BasePagerAdapter<Integer> {

    public GuidePagerAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    @Override
    protected void bindView(View view, int position, Integer item) {
        ImageLoader.loadResourceId((ImageView) view.findViewById(R.id.img_guide), item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_guide;
    }

}
