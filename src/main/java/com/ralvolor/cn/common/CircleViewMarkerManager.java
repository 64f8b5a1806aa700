/*
 * Renders each circle marker from a layout that shows the circle's name and its user total,
 * instead of the default icon. The base class calls getMarkerIcon once per circle while adding
 * markers.
 */
package com.ralvolor.cn.common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.CircleEntity;

import java.util.List;

/**
 * 圈子标记帮助类
 */
public class CircleViewMarkerManager extends CircleMarkerManager {

    private Context mContext;

    public CircleViewMarkerManager(Context mContext, AMap amap, List<CircleEntity> entities) {
        super(amap, entities);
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
        // The base class only asks for indices inside the circle list, so getCircle returns an
        // entity here rather than null.
        CircleEntity circleEntity = getCircle(i);
        View mapView = LinearLayout.inflate(mContext, R.layout.layout_circle_map_view, null);
        TextView name = (TextView) mapView.findViewById(R.id.tv_name);
        TextView tvSize = (TextView) mapView.findViewById(R.id.tv_size);
        name.setText(circleEntity.getName());
        // String.valueOf is needed because an int passed to setText is taken as a string resource
        // id.
        tvSize.setText(String.valueOf(circleEntity.getUserTotal()));
        // fromView draws the view's current text into a bitmap, so later changes to the entity do
        // not update the marker.
        return BitmapDescriptorFactory.fromView(mapView);
    }

}
