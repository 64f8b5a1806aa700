/*
 * Binds a course's video list into item_content_list rows and marks the playing entry. The play
 * icon and the animated indicator both follow isPlay. The playing_gif resource is loaded into
 * img_gif on every bind, and only visibility decides whether it shows.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<CourseInfoEntity.VideoListEntity> {

    public VideoListAdapter(Context context, List<CourseInfoEntity.VideoListEntity> data) {
        super(context, data, R.layout.item_content_list);
    }

    @Override
    public void convert(ViewHolder holder, int i, CourseInfoEntity.VideoListEntity entity) {
        ImageLoader.loadCroppedImage((ImageView) holder.getView(R.id.img_icon), entity.getIcon());
        holder.setText(R.id.tv_title, entity.getTitle())
                .setText(R.id.tv_time, "时长" + AppHelper.formatDuration(entity.getDuration() * 1000));

        ImageView imgGif = (ImageView) holder.setVisible(R.id.img_play, entity.isPlay())
                .setVisible(R.id.img_gif, entity.isPlay())
                .getView(R.id.img_gif);
        ImageLoader.loadResourceWithListener(imgGif, R.drawable.playing_gif);
    }

}
