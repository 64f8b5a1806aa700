/*
 * Sets up offline push for the Tencent IM SDK and passes vendor push tokens to it.
 * initOfflinePush, which ImManager2 calls after a successful login, turns offline push on, sets a
 * notification listener in the main process, registers PushManager2 as a message listener and
 * starts Xiaomi or Huawei push based on the device maker. The vendor tokens come back through
 * setXiaomiPushToken and setHuaweiPushToken, which hand each one to TIM with that vendor's
 * certificate id.
 */
package com.ralvolor.cn.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.ralvolor.cn.R;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.LogUtils;

import java.util.List;
import java.util.Locale;

/**
 * @Description: 推送辅助类
 */
public class OfflinePushHelper {


    /**
     * 初始化推送
     */
    public static void initOfflinePush() {
        configOfflinePushSettings();
        setupOfflinePushListener();
        // Removing before adding keeps repeated calls, one per login, from registering
        // PushManager2 twice.
        TIMManager.getInstance().removeMessageListener(PushManager2.getInstance());
        TIMManager.getInstance().addMessageListener(PushManager2.getInstance());
        initVendorPush();
    }

    /**
     * 设置小米证书id
     *
     * @param pushToken 厂商推送token
     */
    public static void setXiaomiPushToken(String pushToken) {
        TIMOfflinePushToken token = new TIMOfflinePushToken(2843L, pushToken);
        // The result of registering the token is only logged.
        TIMManager.getInstance().setOfflinePushToken(token, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("设置小米证书失败 code = " + code + "   msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("设置小米证书成功");
            }
        });
    }

    /**
     * 设置华为证书id
     *
     * @param pushToken 厂商推送token
     */
    public static void setHuaweiPushToken(String pushToken) {
        TIMOfflinePushToken token = new TIMOfflinePushToken(2874L, pushToken);
        TIMManager.getInstance().setOfflinePushToken(token, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("设置华为证书失败 code = " + code + "   msg = " + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("设置华为证书成功");
            }
        });
    }


    /**
     * 监听离线推送
     */
    private static void setupOfflinePushListener() {
        // Outside the main process no listener is set, so offline notifications are not shown from
        // there.
        if (MsfSdkUtils.isMainProcess(AppContext.getContext())) {
            LogUtils.d("main process");
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    LogUtils.d("recv offline push");
                    // Shows the notification with the app logo as its icon.
                    notification.doNotify(AppContext.getContext(), R.mipmap.icon_logo);
                }
            });
        }
    }

    /**
     * 初始化厂商推送
     */
    private static void initVendorPush() {
        // Vendor push starts only in the main process, and devices from other makers get no vendor
        // push at all.
        if (MsfSdkUtils.isMainProcess(AppContext.getContext())) {
            String manufacturer = android.os.Build.MANUFACTURER;
            //xiaomi
            if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi") && isMainAppProcess()) {
                LogUtils.d("小米推送初始化");
                MiPushClient.registerPush(AppContext.getContext(),
                        "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
            // huawei
            else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                LogUtils.d("华为推送初始化");
                // The Huawei token arrives asynchronously through the Huawei SDK, not from this
                // call.
                PushManager.requestToken(AppContext.getContext());
            }
        }
    }

    /**
     * 离线推送配置
     */
    private static void configOfflinePushSettings() {
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = settings.getAndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
        settings.setAndroidSettings(androidSettings);
        // Only this object is handed to TIMManager, turning offline push on.
        TIMOfflinePushSettings offlineSettings = new TIMOfflinePushSettings();
        offlineSettings.setEnabled(true);//设置是否开启离线推送
        TIMManager.getInstance().setOfflinePushSettings(offlineSettings);
    }

    /**
     * 判断app主进程
     */
    private static boolean isMainAppProcess() {
        ActivityManager manager = (ActivityManager) AppContext.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        String mainProcessName = AppContext.getContext().getPackageName();
        int myPid = android.os.Process.myPid();
        // A process counts as the main one when it has this pid and its name equals the package
        // name, the default name of an app's main process.
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
