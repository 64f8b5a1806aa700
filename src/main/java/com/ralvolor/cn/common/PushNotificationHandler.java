/*
 * Turns a push payload string into in-app navigation through ARouter. handlePush logs the payload
 * and checks that it parses as a JSON object. If it does, routePush maps it to an ExtEntity with
 * Gson and picks a route from its push type. Otherwise the main screen opens with
 * FLAG_ACTIVITY_CLEAR_TASK. Parsing and routing errors are logged, not rethrown.
 */
package com.ralvolor.cn.common;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralvolor.cn.entity.ExtEntity;
import com.ralvolor.cn.util.LogUtils;

import org.json.JSONObject;

public class PushNotificationHandler {

    public static void handlePush(Context context,String extJson) {
        LogUtils.log("oppo 推送内容 ——————》" + extJson);
        if (isJsonValid(extJson)) {
            try {
                routePush(context,extJson);
            } catch (Exception e) {
                LogUtils.log("oppo 推送错误" + e.getMessage());
            }
        } else {
            // Payload is not JSON: just open the main screen
            ARouter.getInstance().build("/App/ralvolor/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }

    }

    private static void routePush(Context context,String extJson) {
        Gson gson = new Gson();
        try{
        ExtEntity ext = gson.fromJson(extJson, ExtEntity.class);
        // Push type 1 opens the web view with the payload's url, and 2 opens a native screen
        // chosen by nativeJumpType. Any other value opens the main screen. That default uses
        // withFlags with FLAG_ACTIVITY_NEW_TASK, which sets the flags instead of adding
        // FLAG_ACTIVITY_CLEAR_TASK as the non-JSON fallback does.
        switch (ext.getPushType()) {
            case 1://网页跳转
                ARouter.getInstance().build("/App/ralvolor/web/view")
                        .withString("url", ext.getUrl())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
            case 2://原生跳转
                // Jump types 1 and 2 both open course details with the id and video url. Type 3
                // opens the live pay screen through the given context with a
                // LoginRedirectCallback. Any other jump type navigates nowhere.
                if (ext.getNativeJumpType() == 1 || ext.getNativeJumpType() == 2) {
                    ARouter.getInstance().build("/App/ralvolor/course/details")
                            .withString("mId",ext.getNativeJumpData().getId())
                            .withString("playPath",ext.getNativeJumpData().getVideoUrl())
                            .navigation();
                }else if(ext.getNativeJumpType() == 3){
                    ARouter.getInstance().build("/App/ralvolor/pay/live")
                            .withString("mId",ext.getNativeJumpData().getId())
                            .navigation(context, new LoginRedirectCallback());
                }
                break;
            default:
                ARouter.getInstance().build("/App/ralvolor/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                break;
        }
        }catch (Exception e){
            LogUtils.log("e ---- >"+e.getMessage());
        }
    }

    /**
     * Only text that builds a JSONObject passes. A JSON array, plain text or any exception during
     * parsing prints the stack trace and returns false.
     */
    private static boolean isJsonValid(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
