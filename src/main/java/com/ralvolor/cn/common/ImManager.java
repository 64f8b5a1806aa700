/*
 * Holds one lazily created shared instance that configures the Tencent IM SDK, and the SDK is set
 * up only when init is called with a context. init builds an SDK config with crash reporting off
 * and log printing on at debug level, then initialises TIMManager with it. Next it builds a user
 * config whose status and connection listeners only log events. That config is set on TIMManager
 * and then replaced by a message-extension wrapper of the same config, which turns local storage
 * off and read receipts on.
 */
package com.ralvolor.cn.common;

import android.content.Context;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.ralvolor.cn.util.LogUtils;

/**
 * 腾讯IM
 *
 */
public class ImManager {
    /**
     * 腾讯云IM的SdkAppId
     */
    private static final int SDK_APP_ID = 0;

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * class initialisation guarantees it is created once.
     */
    private static class SingletonHolder {
        private static ImManager instance = new ImManager();
    }

    private ImManager() {
    }

    public static ImManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化配置
     */
    public void init(Context context) {
        //初始化SDK基本配置
        TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID)
                .enableCrashReport(false)
                .enableLogPrint(true)
                .setLogLevel(TIMLogLevel.DEBUG);

        //初始化SDK
        TIMManager.getInstance().init(context, config);
        //基本用户配置
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    // Called when the account is forced offline; it is only logged and nothing
                    // re-logs in.
                    @Override
                    public void onForceOffline() {
                        //被踢下线时回调
                        LogUtils.error("被踢下线时回调");
                    }

                    // Signature expiry is only logged here; nothing renews the signature.
                    @Override
                    public void onUserSigExpired() {
                        //登录过期
                        LogUtils.error("登录过期");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        LogUtils.info("连接建立");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        // The disconnect code and description are joined into one log message.
                        LogUtils.info("连接断开 i" + code + "错误信息  " + desc);
                    }

                    @Override
                    public void onWifiNeedAuth(String s) {
                        // This logs the same text as onConnected, so a Wi-Fi authentication
                        // request cannot be told apart from a connection in the logs.
                        LogUtils.info("连接建立");
                    }
                })
                .setGroupSettings(new TIMGroupSettings());

        // The plain config is set first; the extension wrapper below is then set over it.
        TIMManager.getInstance().setUserConfig(userConfig);

        //将用户配置与通讯管理器进行绑定
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig).enableStorage(false)
                .enableReadReceipt(true);
        // This second set registers the wrapper built from userConfig, which carries the listeners
        // plus the storage-off and read-receipt-on options.
        TIMManager.getInstance().setUserConfig(ext);
    }
}
