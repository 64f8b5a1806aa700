/*
 * Builds map markers for users through MarkerManager, each drawn from a layout that shows the
 * user's name, job and avatar. The first icon is drawn at once with whatever the avatar view
 * holds. When Glide later delivers the avatar, the same view is drawn again and set on marker i,
 * which relies on marker i and user i sharing an index.
 */
package com.ralvolor.cn.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.UserListEntity;
import com.ralvolor.cn.util.ImageTransform;
import com.ralvolor.cn.util.StringUtils;

import java.util.List;

/**
 * 用户标记帮助类
 */
public class UserMarkerManager extends MarkerManager {

    private Context mContext;

    public UserMarkerManager(Context mContext, AMap amap, List<UserListEntity> users) {
        super(amap, users);
        this.mContext = mContext;
    }

    /**
     * 生成marker图标
     *
     * @param i marker 下标
     * @return marker
     */
    @Override
    protected BitmapDescriptor getMarkerIcon(int i) {
        // fromView renders the view as it stands when called, so once the avatar arrives the
        // marker is drawn again with it.
        UserListEntity userEntity = getUser(i);
        View mapView = LinearLayout.inflate(mContext, R.layout.layout_map_view, null);
        TextView name = (TextView) mapView.findViewById(R.id.tv_name);
        TextView job = (TextView) mapView.findViewById(R.id.tv_job);
        ImageView imgIcon = (ImageView) mapView.findViewById(R.id.img_icon);
        // Skips loading when the activity is destroyed, since Glide refuses loads for a destroyed
        // activity, or when there is no avatar URL; the layout's default image then stays.
        if (!AppHelper.isActivityDestroyed(mContext) && StringUtils.isNotEmpty(userEntity.getIcon())) {
            // The placeholder and the error image are the same drawable, so a failed load looks
            // like one that has not finished.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_identification)
                    .error(R.drawable.icon_identification).transform(new ImageTransform());
            Glide.with(mContext).load(userEntity.getIcon()).apply(options).into(new DrawableImageViewTarget(imgIcon) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    // The bound check skips the update when the marker list has no entry at i, for
                    // example after the markers were removed before the image came back.
                    if (i < markers.size()) markers.get(i).setIcon(BitmapDescriptorFactory.fromView(mapView));
                }
            });
        }
        name.setText(userEntity.getName());
        // An empty job leaves the job text at the layout's default.
        if (StringUtils.isNotEmpty((userEntity.getUserJob()))) {
            job.setText(userEntity.getUserJob());
        }
        return BitmapDescriptorFactory.fromView(mapView);
    }

}
