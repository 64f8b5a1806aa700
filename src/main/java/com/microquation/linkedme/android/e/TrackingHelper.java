/*
 * Builds the JSON body for each tracked event. It passes the body to SdkCore.track together with
 * the event type string from TrackingConstants and the caller's Context. Every method follows the
 * same steps: create an empty object, add the fields with putOpt, then call track. A JSONException
 * thrown inside the try is printed and swallowed, so the caller gets no signal that the event was
 * dropped.
 */
package com.microquation.linkedme.android.e;

import android.content.Context;

import com.microquation.linkedme.android.SdkCore;
import com.microquation.linkedme.android.util.TrackingConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 用户注册/登录/支付 事件上报
 */
class TrackingHelper {

    /**
     * 私有化构造方法避免 不经意的实例化类
     */
    private TrackingHelper() {

    }

    static void trackRegister(String account, Context context) {

        // A fresh object per call, so nothing carries over between events.
        JSONObject eventBody = new JSONObject();

        try {
            // putOpt adds nothing when the value is null, so a missing account is left out of the
            // body rather than sent as a null entry.
            eventBody.putOpt(TrackingConstants.CommonKey.ACCOUNT.getValue(), account);
            SdkCore.getInstance().track(TrackingConstants.EventType.TrackingRegister.getValue(), eventBody, context);
        } catch (JSONException e) {
            // track sits inside the try, so a failure while adding fields means track is never
            // called for this event.
            e.printStackTrace();
            return;
        }

    }

    static void trackPay(String payAccount, String orderId, JSONObject orderDetail, String orderAmount, String account, Context context) {

        JSONObject eventBody = new JSONObject();
        try {

            // Pay bodies carry up to five keys, each omitted when null. orderDetail is nested as
            // an object and orderAmount stays a string.
            eventBody.putOpt(TrackingConstants.PayKey.PAY_ACCOUNT.getValue(), payAccount);

            eventBody.putOpt(TrackingConstants.PayKey.ORDER_ID.getValue(), orderId);

            eventBody.putOpt(TrackingConstants.PayKey.ORDER_DETAIL.getValue(), orderDetail);

            eventBody.putOpt(TrackingConstants.PayKey.ORDER_AMOUNT.getValue(), orderAmount);

            eventBody.putOpt(TrackingConstants.CommonKey.ACCOUNT.getValue(), account);

            SdkCore.getInstance().track(TrackingConstants.EventType.TrackingPay.getValue(), eventBody, context);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    static void trackCustomEvent(String point_name, JSONObject point_properties, String account, Context context) {

        JSONObject eventBody = new JSONObject();
        try {

            // point_properties is nested as an object under its own key, not merged into the body.
            eventBody.putOpt(TrackingConstants.CustomPointKey.POINT_NAME.getValue(), point_name);

            eventBody.putOpt(TrackingConstants.CustomPointKey.POINT_PROPERTIES.getValue(), point_properties);

            eventBody.putOpt(TrackingConstants.CommonKey.ACCOUNT.getValue(), account);

            SdkCore.getInstance().track(TrackingConstants.EventType.TrackingCustomPoint.getValue(), eventBody, context);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    static void trackLogin(String account, Context context) {

        JSONObject eventBody = new JSONObject();
        try {

            eventBody.putOpt(TrackingConstants.CommonKey.ACCOUNT.getValue(), account);

            SdkCore.getInstance().track(TrackingConstants.EventType.TrackingLogin.getValue(), eventBody, context);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
