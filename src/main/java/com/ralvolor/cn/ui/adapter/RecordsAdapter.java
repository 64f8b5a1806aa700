/*
 * Lists plain strings in item_records rows, setting each string directly as tv_name's text.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;

import com.ralvolor.cn.R;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class RecordsAdapter extends CommonAdapter<String> {

    public RecordsAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_records);
    }

    @Override
    public void convert(ViewHolder holder, int i, String entity) {
        holder.setText(R.id.tv_name, entity);
    }

}
