/*
 * Preview pages for PreviewEntity items on BasePagerAdapter, with item_photo_preview as the
 * layout; each item is bound into that layout's PhotoView.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.adapter.BasePagerAdapter;
import com.ralvolor.cn.entity.PreviewEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.StringUtils;

import java.util.List;

public class PhotoPagerAdapter extends BasePagerAdapter<PreviewEntity> {

    public PhotoPagerAdapter(Context context, List<PreviewEntity> data) {
        super(context, data);
    }

    @Override
    protected void bindView(View view,
                            int position,
                            final PreviewEntity item) {
        PhotoView imageView = (PhotoView) view.findViewById(R.id.img_photo);
        // A non-empty path is loaded as an image; otherwise the entity's resource id is used, so
        // each entry needs one or the other.
        if (StringUtils.isNotEmpty(item.getPath())) {
            ImageLoader.loadImage(imageView, item.getPath());
        } else {
            ImageLoader.loadResourceBitmap(imageView, item.getResId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_photo_preview;
    }

}
