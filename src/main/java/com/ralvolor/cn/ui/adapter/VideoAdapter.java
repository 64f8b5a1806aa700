/*
 * Binds video entries into item_my_video rows. Each row gets a cropped icon, the title, the star's
 * name and job, and a duration text of "时长 " followed by AppHelper.formatDuration of the stored
 * total multiplied by 1000.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.VideoEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class VideoAdapter extends CommonAdapter<VideoEntity.ListEntity> {

    public VideoAdapter(Context context, List<VideoEntity.ListEntity> data) {
        super(context, data, R.layout.item_my_video);
    }

    @Override
    public void convert(ViewHolder holder, int i, VideoEntity.ListEntity entity) {
        ImageLoader.loadCroppedImage((ImageView) holder.getView(R.id.img_icon), entity.getIcon());
        holder.setText(R.id.tv_title, entity.getTitle())
                .setText(R.id.tv_name, entity.getStarName())
                .setText(R.id.tv_job, entity.getStarJob())
                .setText(R.id.tv_job, entity.getStarJob())
                .setText(R.id.tv_time,
                        "时长 " + AppHelper.formatDuration(entity.getDurationTotal() * 1000));
    }

}
