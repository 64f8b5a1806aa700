/*
 * Receives Xiaomi push callbacks. A notification click routes by the JSON in the "ext" extra, an
 * arrived notification is only logged with a timestamp from getSimpleDate, and a register result
 * stores the regId. The regId lives in mRegId on this receiver instance and is handed to
 * OfflinePushHelper only after a successful "register" command.
 */
package com.ralvolor.cn.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.common.OfflinePushHelper;
import com.ralvolor.cn.entity.ExtEntity;
import com.ralvolor.cn.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 小米推送消息接收者
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Holds the regId from the last successful register result seen by this instance; until then
     * it is null.
     */
    private String mRegId;

    /**
     * 接收服务器推送的通知消息，用户点击后触发。
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The main screen is opened with a cleared task on every click, before the extras are
        // read. A route chosen from ext therefore opens on top of it, and a missing or unparseable
        // ext still lands on main.
        ARouter.getInstance()
                .build("/App/ralvolor/main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        LogUtils.logDebug("onNotificationMessageClicked is called. " + message.toString());
        LogUtils.logDebug(message.getExtra().toString());
        Map<String, String> extra = message.getExtra();
        // Without an "ext" key, nothing beyond the main screen is opened.
        if(extra.containsKey("ext")){
            String value = extra.get("ext");
            LogUtils.logInfo(value);
            Gson gson = new Gson();
            try {
                // Any exception thrown while parsing the ext string or routing on the result is
                // caught below and only logged, so nothing further is opened.
                ExtEntity extEntity = gson.fromJson(value,ExtEntity.class);
                switch (extEntity.getPushType()){
                    case 1://外部跳转
                        ARouter.getInstance()
                                .build("/App/ralvolor/web/view")
                                .withString("url",extEntity.getUrl())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();
                        break;
                    case 2://内部跳转
                        // This uses the same mapping as the other receivers: jump types 1 and 2
                        // open course details with the id and video URL, 3 opens the live screen
                        // with LoginRedirectCallback, and any other value adds nothing.
                        if(extEntity.getNativeJumpType()==1||extEntity.getNativeJumpType()==2){//点播跳转
                            ARouter.getInstance()
                                    .build("/App/ralvolor/course/details")
                                    .withString("mId",extEntity.getNativeJumpData().getId())
                                    .withString("playPath",extEntity.getNativeJumpData().getVideoUrl())
                                    .navigation();
                        }else if(extEntity.getNativeJumpType()==3){//直播跳转
                            ARouter.getInstance().build("/App/ralvolor/pay/live")
                                    .withString("mId",extEntity.getNativeJumpData().getId())
                                    .navigation(context,new LoginRedirectCallback());
                        }
                        break;
                }
            }catch (Exception e){
                LogUtils.log("e ---- >" + e.getMessage());
            }
        }
    }

    /**
     * 接收服务器推送的通知消息，消息到达客户端时触发。
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.logDebug("在收到通知 is called. " + message.toString());
        LogUtils.logDebug(getSimpleDate() + " " + message.getContent());
    }


    /**
     * 接收客户端向服务器发送注册命令消息后返回的响应
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.logDebug("在收到注册结果 is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument carries the regId; with no arguments it is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        LogUtils.logDebug("cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        if ("register".equals(command)) {
            // Result code 0 means success. A failed register leaves mRegId as it was, which the
            // last log line then shows.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                OfflinePushHelper.setXiaomiPushToken(mRegId);
                LogUtils.logDebug("小米推送mRegId获取成功<==mRegId==>"+mRegId);
            }
        }

        LogUtils.logDebug("regId: " + mRegId);
    }



    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is the 12-hour field and no AM/PM marker is printed, so a time of 13:05 appears as
        // 01:05.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

}
