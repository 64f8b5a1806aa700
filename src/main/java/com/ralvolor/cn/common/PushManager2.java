/*
 * Lazily created singleton that listens for new IM messages and shows push-type ones as system
 * notifications. On construction it gets the NotificationManager and, on Android O and later,
 * creates a high-importance "push" channel. For each unread message it joins the text elements
 * and, when the result looks like a JSON object, parses it as an ExtEntity. It acts only when the
 * action is "push": it may play a sound, opens channel settings if the channel is switched off,
 * and posts an auto-cancelling notification. Tapping that notification broadcasts the entity to
 * PushReceiver.
 */
package com.ralvolor.cn.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.ralvolor.cn.R;
import com.ralvolor.cn.entity.ExtEntity;
import com.ralvolor.cn.receiver.PushReceiver;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.LogUtils;

import java.util.List;

/**
 * Push Message
 */
public class PushManager2 implements TIMMessageListener {
    /**
     * Only notifications with exactly this title also play the raw push sound.
     */
    private static final String pushSoundTitle = "收益通知";
    /**
     * This is both the channel created in the constructor and the one looked up in handleMessage;
     * the builder's entity.getAction() matches it only because the action must be "push" to get
     * there.
     */
    public static final String pushChannelId = "push";
    private static PushManager2 instance;
    private NotificationManager mNotificationManager;

    private PushManager2() {
        // AppContext must be ready before the first getInstance call, since the constructor uses
        // it.
        mNotificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        initChannel(pushChannelId);
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static PushManager2 getInstance() {
        if (instance == null) {
            synchronized (PushManager2.class) {
                if (instance == null) instance = new PushManager2();
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            handleMessage(message);
        }
        // Returning false does not mark the messages as consumed, so other listeners still receive
        // them.
        return false;
    }

    /**
     * 处理未读消息，推送类消息以通知形式展示
     *
     * @param message TIMMessage
     */
    private void handleMessage(TIMMessage message) {
        TIMMessageExt ext = new TIMMessageExt(message);
        // Messages already marked as read produce no notification.
        if (ext.isRead()) return;
        StringBuilder stringBuilder = new StringBuilder();
        // Text elements are joined without separators and other element types are ignored, so a
        // payload split across two text elements is parsed as one JSON string.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) message.getElement(i);
                    // 获取消息文本
                    stringBuilder.append(timTextElem.getText());
                    break;
            }
        }
        String messageText = stringBuilder.toString();
        Gson gson = new Gson();
        // This cheap check skips plain text before Gson runs; text that starts with "{" but is
        // invalid still throws and is caught below.
        if (messageText.length() > 0 && messageText.startsWith("{")) {
            try {
                ExtEntity entity = gson.fromJson(messageText, ExtEntity.class);
                // An entity with a missing or different action fails this check and is dropped
                // without a notification.
                if ("push".equals(entity.getAction())) {
                    if (pushSoundTitle.equals(entity.getTitle())) {
                        MediaPlayer mp = MediaPlayer.create(AppContext.getContext(), R.raw.push);
                        // The player releases itself on completion, so nothing else needs to hold
                        // it.
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    }

                    // Channels exist only from Android O on; earlier versions skip this check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel mNotif = mNotificationManager.getNotificationChannel(pushChannelId);
                        // If the user turned the channel off, a toast is shown and the channel's
                        // settings page opens; the notification is still posted below.
                        if (mNotif.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            Toast.makeText(AppContext.getContext(), "请手动打开推送消息", Toast.LENGTH_SHORT).show();
                            //通道通知被关闭时跳转到通道通知设置页
                            Intent i = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                            i.putExtra(Settings.EXTRA_APP_PACKAGE, AppContext.getContext().getPackageName());
                            i.putExtra(Settings.EXTRA_CHANNEL_ID, mNotif.getId());
                            // NEW_TASK is needed to start an activity from a non-activity context.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContext.getContext().startActivity(i);
                        }
                    }

                    LogUtils.debug("messageText==>" + messageText);

                    // An explicit broadcast to PushReceiver with action PUSH_NOTIFICATION carries
                    // the parsed entity under "intentPush", so ExtEntity must be Serializable or
                    // Parcelable.
                    Intent i = new Intent(AppContext.getContext(), PushReceiver.class);
                    i.setAction("PUSH_NOTIFICATION");
                    i.putExtra("intentPush", entity);
                    // A random request code keeps each PendingIntent separate; FLAG_CANCEL_CURRENT
                    // replaces any existing one with the same code.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), AppHelper.randomCode(), i, PendingIntent.FLAG_CANCEL_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getContext(), entity.getAction());
                    builder.setContentTitle(entity.getTitle())
                            .setContentText(entity.getContent())
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.icon_logo);
                    Notification build = builder.build();
                    // Auto-cancel removes the notification once it is tapped.
                    build.flags |= Notification.FLAG_AUTO_CANCEL;
                    // A random id posts each push as its own notification instead of replacing the
                    // previous one, unless two random codes happen to match.
                    mNotificationManager.notify(AppHelper.randomCode(), build);
                }
            } catch (Exception e) {
                // Any failure, such as a bad JSON payload, is only logged and that message is
                // skipped.
                LogUtils.error(e);
            }
        }
    }

    /**
     * 初始化推送渠道
     */
    private void initChannel(String id) {
        // The NotificationChannel API needs Android O; below that, notifications are posted
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(id, "推送消息", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 创建Channel
     *
     * @param id   ID
     * @param name 名称
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {
        //第二个参数代表 通道名称 第三个参数是通道重要性
        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        // If the channel already exists, Android keeps the user's importance setting instead of
        // resetting it.
        mNotificationManager.createNotificationChannel(mChannel);
    }
}
