/*
 * Binds live-room messages into item_live_message rows. A message whose userAction is 4 becomes a
 * gift line built from GIFT_MESSAGE_FORMAT and drawn in the price color. Every other message shows
 * its content in the main color.
 */
package com.ralvolor.cn.ui.adapter;

import android.content.Context;

import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.widgetlibrary.adapter.CommonAdapter;
import com.ralvolor.widgetlibrary.adapter.ViewHolder;

import java.util.List;
import java.util.Locale;

public class MessageAdapter extends CommonAdapter<MessageEntity> {

    /**
     * For example, a gift named "Rose" sent 3 times renders as "送  Rose *3"; %d requires
     * getGiftCount to return an integer type.
     */
    private static final String GIFT_MESSAGE_FORMAT = "送  %s *%d";

    public MessageAdapter(Context context, List<MessageEntity> data) {
        super(context, data, R.layout.item_live_message);
    }

    @Override
    public void convert(ViewHolder holder, int i, MessageEntity entity) {
        if (entity.getUserAction() == 4) {
            String gift = String.format(Locale.getDefault(),
                    GIFT_MESSAGE_FORMAT,
                    entity.getMsg().getName(), entity.getMsg().getGiftCount());
            holder.setText(R.id.tv_name, entity.getNickName() + ":").setText(R.id.tv_message, gift)
                    .setTextColor(R.id.tv_message, mContext.getResources().getColor(R.color.colorPrice));
        } else {
            // The main color is set again here because a recycled row may still carry the gift
            // color.
            holder.setText(R.id.tv_name, entity.getNickName() + ":")
                    .setTextColor(R.id.tv_message, mContext.getResources().getColor(R.color.mainColor))
                    .setText(R.id.tv_message, entity.getContent());
        }
    }

}
