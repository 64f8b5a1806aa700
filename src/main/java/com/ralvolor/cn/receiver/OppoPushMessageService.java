/*
 * Receives OPPO push messages through three processMessage overloads, and each one calls the
 * PushService implementation first. Command messages are only logged. Application messages and
 * pass-through messages both hand their content string to PushNotificationHandler.handlePush.
 */
package com.ralvolor.cn.receiver;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import com.ralvolor.cn.common.PushNotificationHandler;
import com.ralvolor.cn.util.LogUtils;

/**
 * OPPO推送消息服务
 */
public class OppoPushMessageService extends PushService {

    /**
     * 处理服务端下发的命令消息
     *
     * @param context
     * @param commandMessage
     */
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        LogUtils.log("processMessage命令消息，主要是服务端对客户端调用的反馈，一般应用不需要重写此方法");
    }

    /**
     * 处理服务端的应用消息
     * @param context
     * @param message
     */
    @Override
    public void processMessage(Context context, AppMessage message) {
        super.processMessage(context, message);
        String content = message.getContent();
        LogUtils.log("Receive AppMessage:" + content);
        // The application context is passed here, not the service context received by this method.
        PushNotificationHandler.handlePush(context.getApplicationContext(), content);
    }

    /**
     * 处理服务端下发的透传消息
     *
     * @param context 上下文环境
     */
    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Here the superclass gets the application context while handlePush gets the context as
        // received, the reverse of the AppMessage overload.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        LogUtils.log("Receive SptDataMessage:" + content);
        PushNotificationHandler.handlePush(context, content);
    }

}
