/*
 * Handles the Huawei push SDK callbacks. onToken hands the registration token to
 * OfflinePushHelper, onPushMsg only decodes and logs pass-through payloads, and onEvent reacts to
 * notification opens and plugin report results. On an open or a button click, onEvent cancels the
 * shown notification and parses the "pushMsg" extra as a JSON list of PushEntity. It then parses
 * the first entry's ext into an ExtEntity and routes with ARouter by its pushType and
 * nativeJumpType. Each parse failure logs and returns without navigating.
 */
package com.ralvolor.cn.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.pushagent.PushReceiver.Event;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.common.OfflinePushHelper;
import com.ralvolor.cn.entity.ExtEntity;
import com.ralvolor.cn.entity.PushEntity;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.List;

/**
 * 华为 推送
 */
public class HwPushMessageReceiver extends PushEventReceiver {

    /**
     * 获取令牌结果回调
     *
     * @param context 上下文
     * @param token   token
     * @param extras  额外信息
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The "belongId" extra is read only for this log line; just the token is kept.
        LogUtils.log("获取token和belongId成功，" + "token = " + token + ",belongId = " + extras.getString("belongId"));
        // Stored in OfflinePushHelper, the shared holder that the Xiaomi receiver also fills with
        // its regId.
        OfflinePushHelper.setHuaweiPushToken(token);
    }

    /**
     * 通过onPushMsg可以获取应用服务器通过华为推送通道下发的透传消息的内容，
     * 再做进一步的处理。
     *
     * @param context 上下文
     * @param msg     消息体
     * @param bundle  附加数据
     * @return 始终为 false
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The payload bytes are decoded as UTF-8 and the text is only logged, not passed on;
            // both the normal path and the failing path return false.
            String content = new String(msg, "UTF-8");
            LogUtils.log("收到一条Push消息： " + content);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通知栏消息回调
     *
     * @param context 上下文
     * @param event   事件参数
     * @param extras  附加数据
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // The default of 0 stands for "no id", so cancelling is skipped when the extra is
            // absent.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = extras.getString("pushMsg");
            LogUtils.log("收到通知附加消息： " + content);
            Gson gson = new Gson();
            List<PushEntity> lists;
            try {
                // The payload is expected to be a JSON array; a malformed string throws
                // JsonParseException and ends the handling with only a log.
                lists = gson.fromJson(content, new TypeToken<List<PushEntity>>() {
                }.getType());
            } catch (JsonParseException e) {
                LogUtils.log("解析错误");
                return;
            }
            if (ObjectUtils.isEmpty(lists)) {
                LogUtils.log("解析错误");
                return;
            }
            ExtEntity extEntity;
            try {
                // Only the first list entry is used, and Gson parses its ext a second time into an
                // ExtEntity.
                extEntity = gson.fromJson(lists.get(0).getExt(), ExtEntity.class);
            } catch (JsonParseException e) {
                extEntity = null;
            }
            if (extEntity == null) {
                LogUtils.log("解析错误");
                return;
            }
            // For example, pushType 1 opens the web view with the ext's url and clears the task,
            // and pushType 2 picks a native screen. Any other value ends with no navigation,
            // though the notification was already cancelled.
            switch (extEntity.getPushType()) {
                case 1:
                    ARouter.getInstance()
                            .build("/App/ralvolor/web/view")
                            .withString("url", extEntity.getUrl())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                    break;
                case 2:
                    // Jump types 1 and 2 share the course details screen, with mId and playPath
                    // taken from nativeJumpData; type 3 opens the live screen through
                    // LoginRedirectCallback.
                    if (extEntity.getNativeJumpType() == 1 || extEntity.getNativeJumpType() == 2) {
                        ARouter.getInstance()
                                .build("/App/ralvolor/course/details")
                                .withString("mId", extEntity.getNativeJumpData().getId())
                                .withString("playPath", extEntity.getNativeJumpData().getVideoUrl())
                                .navigation();
                    } else if (extEntity.getNativeJumpType() == 3) {
                        ARouter.getInstance().build("/App/ralvolor/pay/live")
                                .withString("mId", extEntity.getNativeJumpData().getId())
                                .navigation(context, new LoginRedirectCallback());
                    }
                    break;
            }
        } else if (Event.PLUGINRSP.equals(event)) {
            final int TAG_RESULT = 2;
            final int LBS_RESULT = 1;
            // reportType 1 marks an LBS report and 2 a TAG report. Any other value, including the
            // -1 default, leaves the prefix empty, so only the boolean is logged.
            int type = extras.getInt("reportType", -1);
            boolean result = extras.getBoolean("isReportSuccess", false);
            String msg = "";
            if (LBS_RESULT == type) {
                msg = "LBS report result :";
            } else if (TAG_RESULT == type) {
                msg = "TAG report result :";
            }
            LogUtils.log(msg + result);
        }
    }


}
