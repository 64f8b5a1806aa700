/*
 * Receives new IM messages as a TIMMessageListener and turns text elements into MessageEntity
 * objects parsed from JSON, but only when a sender profile is present. Messages are walked from
 * the last list entry to the first, and their elements in order. Each parsed entity is tagged with
 * the sender's nickname and avatar URL, then handed to the single MessageCallback set through
 * setListener. Non-text elements are ignored, and malformed JSON is only printed.
 */
package com.ralvolor.cn.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.List;

/**
 * IM聊天消息接收分发器
 *
 */
public class ImMessageDispatcher implements TIMMessageListener {
    private MessageCallback listener;

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        dispatchMessages(list);
        // Returning false does not mark the messages as consumed, so other registered listeners
        // still receive them.
        return false;
    }

    private void dispatchMessages(List<TIMMessage> list) {
        // Iterates backwards, so for messages [A, B, C] callbacks fire for C, then B, then A.
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage msg = list.get(i);
            //遍历element
            for (int j = 0; j < msg.getElementCount(); j++) {
                // Null elements are skipped before their type is read.
                if (null == msg.getElement(j)) {
                    continue;
                }
                TIMElem elem = msg.getElement(j);
                //获取当前元素的类型
                TIMElemType type = elem.getType();
                // The profile is the same for every element of the message; a null profile drops
                // that message's text elements.
                TIMUserProfile userProfile = msg.getSenderProfile();
                if (type == TIMElemType.Text) {
                    //文本
                    if (ObjectUtils.isNotNull(userProfile)) {
                        parseTextMessage(elem, userProfile);
                    }
                }
            }
        }
    }

    private void parseTextMessage(TIMElem elem, TIMUserProfile userProfile) {
        // Callers pass only Text-type elements, which is what makes this cast hold.
        TIMTextElem textElem = (TIMTextElem) elem;
        String messageText = textElem.getText();
        //默认文本消息
        try {
            // A new Gson is used for each element; text that is not valid JSON throws
            // JsonSyntaxException, which is caught below.
            MessageEntity messageEntity = new Gson().fromJson(messageText, MessageEntity.class);
            // An empty text parses to null. If no listener is set, parsed messages are discarded.
            if (ObjectUtils.isNotNull(messageEntity) && ObjectUtils.isNotNull(listener)) {
                // setNickName returns the entity, which lets setHeadPic be chained before
                // delivery.
                listener.onMessage(messageEntity.setNickName(userProfile.getNickName())
                        .setHeadPic(userProfile.getFaceUrl()));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces any previous callback, so there is only one receiver at a time; passing null stops
     * delivery.
     */
    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    public interface MessageCallback {
        void onMessage(MessageEntity messageEntity);
    }
}
