/*
 * Shows tag strings in item_selector_tag views. setItems replaces the array and notifies the list,
 * and getView reads the array by position.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvolor.cn.R;

public class TagAdapter2 extends BaseAdapter {

    private LayoutInflater mInflater;
    private String[] items;

    public TagAdapter2 setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    public TagAdapter2(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is always 2, so items must hold at least two strings before the list asks for
        // rows.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = mInflater.inflate(R.layout.item_selector_tag, null);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(items[position]);
        return view;
    }
}
