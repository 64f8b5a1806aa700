/*
 * Shows a grid of image paths in item_icon_preview cells, loading each string into img_icon
 * through ImageLoader.loadCroppedImage.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class PhotoGridAdapter extends CommonAdapter<String> {

    public PhotoGridAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_icon_preview);
    }

    @Override
    public void convert(ViewHolder holder, int position, String path) {
        final ImageView imgIcon = (ImageView) holder.getView(R.id.img_icon);
        ImageLoader.loadCroppedImage(imgIcon, path);
    }
}
