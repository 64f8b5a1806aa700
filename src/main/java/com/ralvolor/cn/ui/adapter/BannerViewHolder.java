/*
 * Supplies the banner widget's page view and binds a banner entry's image into it. createView
 * inflates banner_item and keeps the ImageView in a field that onBind later fills, so createView
 * must run before onBind on the same holder. onBind first decodes the URL as a bitmap only to
 * learn its width and height. It then passes those sizes, with the same URL, to ImageLoader for
 * the cropped load.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.BannerTabEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.banner.holder.BannerHolder;

public class BannerViewHolder implements BannerHolder<BannerTabEntity.BannerListEntity> {

    /**
     * Set by createView and read inside the Glide callback; one holder serves one page view.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so layout_ attributes on banner_item's root are not applied
        // here.
        mImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        return mImageView;
    }

    @Override
    public void onBind(Context context,
                       int i,
                       final BannerTabEntity.BannerListEntity bannerListEntity) {
        Glide.with(context)
                .asBitmap()
                .load(bannerListEntity.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        ImageLoader.loadCroppedImageSized(mImageView,
                                bannerListEntity.getUrl(),
                                resource.getWidth(),
                                resource.getHeight());
                    }
                });
    }

}
