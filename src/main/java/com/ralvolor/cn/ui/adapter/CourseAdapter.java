/*
 * Binds course list entries into item_course rows through the widget library's CommonAdapter and
 * ViewHolder. convert loads the star's head image and the course icon, then fills the name, job,
 * title and total duration. It then chooses between a free and a paid price display and formats
 * the praise and comment counts.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.CourseEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CourseAdapter extends CommonAdapter<CourseEntity.ListEntity> {

    public CourseAdapter(Context context, List<CourseEntity.ListEntity> data) {
        super(context, data, R.layout.item_course);
    }

    @Override
    public void convert(ViewHolder holder, int i, CourseEntity.ListEntity entity) {
        ImageView headImage = (ImageView) holder.getView(R.id.img_head);
        ImageView iconImage = (ImageView) holder.getView(R.id.img_icon);
        ImageLoader.loadImageWithTransform(headImage, entity.getStarIcon());
        ImageLoader.loadCroppedImage(iconImage, entity.getIcon());
        holder.setText(R.id.tv_name, entity.getStarName())
                .setText(R.id.tv_job, entity.getStarJob())
                .setText(R.id.tv_class, entity.getTitle())
                .setText(R.id.tv_time,
                        "总时长 " + AppHelper.formatDuration(entity.getDurationTotal() * 1000));
        // compareTo ignores scale, so 0 and 0.00 both count as free; equals would treat 0.00 as
        // paid.
        if (entity.getPayMoney().compareTo(BigDecimal.ZERO) == 0) {
            // Free courses show "公开课" at 16sp and hide both the tv_already marker and the quality
            // badge.
            holder.setText(R.id.tv_price, "公开课")
                    .setTextSize(R.id.tv_price, 16f)
                    .setVisible(R.id.tv_already, false)
                    .setVisible(R.id.img_fine_quality, false);
        } else {
            // The paid price is "￥" plus the BigDecimal's text, e.g. 9.90 shows "￥9.90";
            // tv_already is visible only when buyFlag is 1.
            holder.setText(R.id.tv_price, "￥" + entity.getPayMoney())
                    .setTextSize(R.id.tv_price, 18f)
                    .setVisible(R.id.tv_already, entity.getBuyFlag() == 1)
                    .setVisible(R.id.img_fine_quality, true);
        }

        int comment = entity.getDiscussTotal();
        int praise = entity.getGivePraise();
        // A zero count shows the label alone.
        if (praise != 0) {
            // For example, 12 praises show "赞 12".
            holder.setText(R.id.tv_praise, "赞 " + praise);
        } else {
            holder.setText(R.id.tv_praise, "赞");
        }
        if (comment != 0) {
            holder.setText(R.id.tv_comment, "评论 " + comment);
        } else {
            holder.setText(R.id.tv_comment, "评论");
        }
    }

}
