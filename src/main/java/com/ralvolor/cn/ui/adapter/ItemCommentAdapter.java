/*
 * Binds comment entries into item_course_comment rows. The avatar is loaded through
 * ImageLoader.loadImageWithTransform, and the name, date and content go into their text views
 * unchanged.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class ItemCommentAdapter extends CommonAdapter<ItemCommentEntity> {

    public ItemCommentAdapter(Context context, List<ItemCommentEntity> data) {
        super(context, data, R.layout.item_course_comment);
    }

    @Override
    public void convert(ViewHolder holder, int i, ItemCommentEntity entity) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_icon);
        ImageLoader.loadImageWithTransform(imageView, entity.getIcon());
        holder.setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_time, entity.getMakeDate())
                .setText(R.id.tv_msg, entity.getContent());
    }

}
