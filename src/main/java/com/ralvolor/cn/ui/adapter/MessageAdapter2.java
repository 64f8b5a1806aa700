/*
 * Binds messages into item_message rows with only the nickname and the content; there is no gift
 * or color handling.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;

public class MessageAdapter2 extends CommonAdapter<MessageEntity> {

    public MessageAdapter2(Context context, List<MessageEntity> data) {
        super(context, data, R.layout.item_message);
    }

    @Override
    public void convert(ViewHolder holder, int i, MessageEntity entity) {
        holder.setText(R.id.tv_name, entity.getNickName()).setText(R.id.tv_message, entity.getContent());
    }

}
