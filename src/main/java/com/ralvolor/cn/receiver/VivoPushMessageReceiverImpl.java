/*
 * Handles vivo push clicks by reading the message's params map and routing with ARouter. It
 * follows the pushType and nativeJumpType scheme of the other receivers, but takes string values
 * from the map instead of a parsed ExtEntity. An empty map, a missing pushType and a missing
 * nativeJumpType each fall back to the main screen with a cleared task. The regId callback only
 * logs.
 */
package com.ralvolor.cn.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;

import java.util.Map;

/**
 * vivo推送广播
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    /**
     * These are the string forms of pushType compared in updateContent. The map carries its values
     * as text, so "1" matches, while a differently written number such as "01" falls to the
     * default case.
     */
    public static final String PUSH_TYPE = "1";//外部链接
    public static final String PUSH_APP_TYPE = "2";//内部跳转
    public static final String PUSH_INDEX = "3";//无附加参数

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The skip content and msgId are only logged; routing uses the params map alone.
        String customContent = msg.getSkipContent();
        String notifyString = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent;
        Map<String, String> params = msg.getParams();
        LogUtils.logDebug(params);
        LogUtils.logDebug(notifyString);
        if (ObjectUtils.isNotEmpty(params)) {
            updateContent(context, params);
        } else {
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The regId is only logged and is not passed to OfflinePushHelper.
        LogUtils.logDebug("onReceiveRegId regId = " + regId);
    }

    private void updateContent(Context context, Map<String, String> params) {
        // For example, params {pushType=1, url=X} open the web view with X, and {pushType=2,
        // nativeJumpType=3, id=Y} open the live screen with mId Y.
        String ext = params.get("pushType");
        if (ObjectUtils.isEmpty(ext)) {
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
            return;
        }
        switch (ext) {
            case PUSH_TYPE:
                ARouter.getInstance()
                        .build("/App/ralvolor/web/view")
                        .withString("url", params.get("url"))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
            case PUSH_APP_TYPE:
                String nativeJumpType = params.get("nativeJumpType");
                if (ObjectUtils.isEmpty(nativeJumpType)) {
                    ARouter.getInstance()
                            .build("/App/ralvolor/main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                    return;
                }
                // "1" and "2" share the course details screen, with id and videoUrl read from the
                // map. An unlisted value such as "4" matches no case, and the click opens nothing.
                switch (nativeJumpType) {
                    case "1"://点播跳转
                    case "2":
                        ARouter.getInstance()
                                .build("/App/ralvolor/course/details")
                                .withString("mId", params.get("id"))
                                .withString("playPath", params.get("videoUrl"))
                                .navigation();
                        break;
                    case "3"://直播跳转
                        ARouter.getInstance().build("/App/ralvolor/pay/live")
                                .withString("mId", params.get("id"))
                                .navigation(context, new LoginRedirectCallback());
                        break;
                }
                break;
            // "3" and any unrecognised pushType both land on the main screen.
            case PUSH_INDEX://无附加参数
            default:
                ARouter.getInstance()
                        .build("/App/ralvolor/main")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
        }
    }

}
