/*
 * Static entry point for reporting register, login, pay and custom events. Each method rejects a
 * call whose required field is null or empty, logging a message and returning. Otherwise it logs
 * the arguments and hands them to TrackingHelper with the Context stored by init. init has to run
 * first; before it the stored Context is null, and that null is what gets forwarded.
 */
package com.microquation.linkedme.android.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.microquation.linkedme.android.SdkCore;
import com.microquation.linkedme.android.f.LogHelper;

import org.json.JSONObject;

/**
 * <p>
 * 统计相关事件：注册/登录/支付
 */
public class EventTracker {

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    private EventTracker() {

    }

    /**
     * 支付统计
     */
    public static void onPay(String pay_account, String order_id, JSONObject order_detail, String order_amount, String account) {

        // Only order_id is required; the other pay fields may be null and are passed on as they
        // are.
        if (TextUtils.isEmpty(order_id)) {
            LogHelper.print(SdkCore.TAG, "onPay called --> 订单id不能为null或者空字符串");
            return;
        }
        LogHelper.print(SdkCore.TAG, "onPay() called with: pay_account = [" + pay_account + "], order_id = [" + order_id + "], order_detail = [" + order_detail + "], order_amount = [" + order_amount + "], account = [" + account + "]");
        TrackingHelper.trackPay(pay_account, order_id, order_detail, order_amount, account, mContext);
    }


    /**
     * 自定义事件统计
     */
    public static void onCustEvent(String point_name, JSONObject point_properties, String account) {

        // The event name is the only required field; properties and account may be null.
        if (TextUtils.isEmpty(point_name)) {

            LogHelper.print(SdkCore.TAG, "onCustEvent called --> 自定义效果名称不能为null或者空字符串");
            return;
        }

        LogHelper.print(SdkCore.TAG, "onCustEvent() called with: point_name = [" + point_name + "], point_properties = [" + point_properties + "], account = [" + account + "]");

        TrackingHelper.trackCustomEvent(point_name, point_properties, account, mContext);
    }

    /**
     * 注册账号统计
     */
    public static void onRegister(String account) {

        // Register and login share this rule: an empty account means nothing is reported.
        if (TextUtils.isEmpty(account)) {
            LogHelper.print(SdkCore.TAG, "onRegister called --> 账号不能为null或者空字符串");
            return;
        }
        LogHelper.print(SdkCore.TAG, "onRegister called --> 账号为:" + account);
        TrackingHelper.trackRegister(account, mContext);

    }

    /**
     * 登录账号统计
     */
    public static void onLogin(String account) {

        if (TextUtils.isEmpty(account)) {
            LogHelper.print(SdkCore.TAG, "onLogin called --> 账号不能为null或者空字符串");
            return;
        }
        LogHelper.print(SdkCore.TAG, "onLogin called --> 账号为:" + account);
        TrackingHelper.trackLogin(account, mContext);
    }


    /**
     * A second call replaces the Context used by later reports.
     */
    public static void init(Context context) {
        mContext = context;
    }

}
