/*
 * Binds search results into item_map_search rows. Each row gets the icon, the name, a joined
 * address, a distance text that AppHelper computes from the entry's latitude and longitude, and
 * the optional user job.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.SearchEntity;
import com.ralvolor.cn.util.ImageLoader;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class SearchResultAdapter extends CommonAdapter<SearchEntity> {

    public SearchResultAdapter(Context context, List<SearchEntity> data) {
        super(context, data, R.layout.item_map_search);
    }

    @Override
    public void convert(ViewHolder holder, int i, SearchEntity entity) {
        // City, area and address are joined with no separator, e.g. "A" + "B" + "C" gives "ABC";
        // StringBuffer appends a null part as the text "null".
        final StringBuffer address = new StringBuffer().append(entity.getCityName())
                .append(entity.getAreaName())
                .append(entity.getAddress());
        ImageView imageView = (ImageView) holder.getView(R.id.img_icon);

        ImageLoader.loadImageWithTransform(imageView, entity.getIcon());
        holder.setText(R.id.tv_name, entity.getName())
                .setText(R.id.tv_address, address.toString())
                .setText(R.id.tv_distance, AppHelper.distanceText(entity.getLat(), entity.getLon()));
        // An empty job clears the view's current text.
        if (StringUtils.isNotEmpty(entity.getUserJob())) {
            holder.setText(R.id.tv_job, entity.getUserJob());
        } else {
            holder.setText(R.id.tv_job, "");
        }

    }

}
