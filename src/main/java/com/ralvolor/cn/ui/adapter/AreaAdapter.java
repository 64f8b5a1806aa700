/*
 * Backs a list of CityItem rows. Each recycled row inflates item_area once and keeps its text and
 * check-mark views in an AreaViewHolder stored as the view tag. The caller picks the selected
 * index through setSelectedPosition, and getView reads that index on every bind to show the check
 * mark and disable the name. Row ids come from CityItem ids, not from list positions.
 */
package com.ralvolor.cn.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.CityItem;
import com.ralvolor.cn.common.AddressSelector;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show only after notifyDataSetChanged.
     */
    List<CityItem> areas;

    /**
     * Starts with nothing selected; any other value must index into areas.
     */
    int selectedPosition = AddressSelector.NO_SELECTION;

    public AreaAdapter(List<CityItem> areas) {
        this.areas = areas;
    }

    /**
     * Only stores the index; rows redraw with it after notifyDataSetChanged or on their next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return areas.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area,
                    parent,
                    false);
            AreaViewHolder viewHolder = new AreaViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
            convertView.setTag(viewHolder);
        }

        AreaViewHolder viewHolder = (AreaViewHolder) convertView.getTag();
        CityItem area = (CityItem) getItem(position);
        viewHolder.nameText.setText(area.getName());
        // Checked is decided by id: every row whose id matches the selected row's id is checked.
        // selectedPosition must be NO_SELECTION or a valid index.
        boolean checked =
                (selectedPosition != AddressSelector.NO_SELECTION && areas.get(selectedPosition).getId() == area.getId());
        // Enabled state and visibility are set on every bind because a recycled row may still
        // carry the previous row's state.
        viewHolder.nameText.setEnabled(!checked);
        viewHolder.checkMark.setVisibility(checked ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class AreaViewHolder {
        TextView nameText;
        ImageView checkMark;
    }
}
