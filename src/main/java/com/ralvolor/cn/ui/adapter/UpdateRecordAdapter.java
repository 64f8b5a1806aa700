/*
 * Binds update-record entries to item_update_record rows. For each row, convert writes the entry's
 * message into tv_msg and its creation date into tv_time. CommonAdapter holds the list and the
 * layout id passed to it.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.UpdateRecordEntity;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class UpdateRecordAdapter extends CommonAdapter<UpdateRecordEntity.ListEntity> {

    public UpdateRecordAdapter(Context context, List<UpdateRecordEntity.ListEntity> datas) {
        super(context, datas, R.layout.item_update_record);
    }

    @Override
    public void convert(ViewHolder holder, int position, UpdateRecordEntity.ListEntity entity) {
        holder.setText(R.id.tv_msg, entity.getMsg())
                .setText(R.id.tv_time, entity.getCreateDate());
    }
}
