/*
 * Handles LinkedME deep links. It reads the link properties from the launching intent, takes the
 * "url" control parameter, forwards the user to a screen through ARouter and then finishes itself.
 * A url that looks like a web address opens the web view route and clears the task. Otherwise
 * routeByUrl matches the url against three fixed type strings, parses the "json" parameter into a
 * JsIdEntity and passes its id on as "mId". The live and playback routes navigate with a
 * LoginRedirectCallback; course details navigates without one.
 */
package com.ralvolor.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.microquation.linkedme.android.util.LinkProperties;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.entity.JsIdEntity;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StringUtils;

import java.util.HashMap;

public class MiddleActivity extends Activity {
    /**
     * These values are compared exactly, case-sensitive, with the url parameter in routeByUrl.
     */
    public static final String TYPE_PLAY_LIVE = "playLive";         //直播
    public static final String TYPE_PLAY_BACK = "playBack";         //回放
    public static final String TYPE_COURSE_DETAILS = "COURSE_DETAILS";         //课程详情

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取LinkedME深度链接传入的参数
        LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        // Without link properties there is nothing to route, so the activity closes at once.
        if (ObjectUtils.isNull(linkProperties)) {
            finish();
            return;
        }
        LogUtils.i("Channel " + linkProperties.getChannel());
        LogUtils.i("control params " + linkProperties.getControlParams());
        LogUtils.i("link(深度链接) " + linkProperties.getLMLink());
        LogUtils.i("是否为新安装 " + linkProperties.isLMNewUser());
        HashMap<String, String> controlParams = linkProperties.getControlParams();
        String url = controlParams.get("url");
        // A missing or empty url also just closes the activity, with no navigation.
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Any url beginning with "http" is treated as a web address, so an https address already
        // passes the first test.
        if (url.startsWith("http") || url.startsWith("https")) {
            //网址
            ARouter.getInstance().build("/App/ralvolor/web/view")
                    .withString("url", url)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        } else {
            // Exceptions are caught so the activity still reaches finish. For example, if the json
            // parameter is missing, Gson returns null and entity.getId() throws.
            try {
                routeByUrl(controlParams, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after both branches, so this activity never remains on the back stack after
        // routing.
        finish();
    }

    /**
     * 根据url路由到对应页面
     */
    private void routeByUrl(HashMap<String, String> controlParams, String url) {
        String json = controlParams.get("json");
        JsIdEntity entity;
        Gson gson = new Gson();
        // A url that matches none of the cases, for example "course_details" in lower case,
        // performs no navigation.
        switch (url) {
            case TYPE_PLAY_LIVE:
                //直播
                entity = gson.fromJson(json, JsIdEntity.class);
                ARouter.getInstance().build("/App/ralvolor/pay/live")
                        .withString("mId", entity.getId())
                        .navigation(MiddleActivity.this, new LoginRedirectCallback());
                break;
            case TYPE_PLAY_BACK:
                //回放
                entity = gson.fromJson(json, JsIdEntity.class);
                ARouter.getInstance().build("/App/ralvolor/play/back")
                        .withString("mId", entity.getId())
                        .navigation(MiddleActivity.this, new LoginRedirectCallback());
                break;
            case TYPE_COURSE_DETAILS:
                //课程详情
                entity = gson.fromJson(json, JsIdEntity.class);
                ARouter.getInstance().build("/App/ralvolor/course/details")
                        .withString("mId", entity.getId())
                        .navigation();
                break;
        }
    }

}
