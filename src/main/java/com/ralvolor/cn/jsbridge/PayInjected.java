/*
 * Starts a WeChat or Alipay payment from JS and sends the resulting status string back. For WeChat
 * it builds a PayReq from the JSON fields and sends it through the SDK. It then registers itself
 * with WXPayEntryActivity, which is expected to report the outcome through onPayResult. For
 * Alipay, payV2 runs on a new thread and its result map is posted to mHandler, which reads
 * resultStatus and calls onPayResult. That method gives the status to the static listener if one
 * is set and alive, otherwise to the stored jsCallback, each only once.
 */
package com.ralvolor.cn.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvolor.cn.callback.PayResultListener;
import com.ralvolor.cn.entity.PayResultEntity;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayInjected extends BaseInjected implements PayResultListener {


    /**
     * Static, so it is shared by every instance; when set it takes precedence over jsCallback for
     * the next result and is then discarded.
     */
    private static WeakReference<PayResultListener> mOnPayResultListener;
    private WeakReference<Activity> weakReference;
    /**
     * Callback of the most recently started payment; each wxPay or aliPay call overwrites it and
     * onPayResult clears it after one use.
     */
    private JsCallback jsCallback;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                onPayResult(resultStatus);
            }
        }
    };

    public PayInjected(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public void wxPay(JSONObject json, JsCallback jsCallback) {
        try {
            // The Activity comes from a WeakReference and is null if it has already been
            // collected.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(weakReference.get(), "YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("package");
            request.sign = json.getString("sign");
            // jsCallback and the listener are only stored after sendReq succeeds; an exception
            // earlier leaves both unset, so no result is reported for this call.
            msgApi.sendReq(request);
            this.jsCallback = jsCallback;
            WXPayEntryActivity.setOnPayResultListener(this);

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void aliPay(JSONObject json, JsCallback jsCallback) {
        try {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(weakReference.get());
                // payV2 blocks until the payment flow ends, which is why it runs on payThread
                // rather than the caller's thread.
                Map<String, String> result = alipay.payV2(json.getString("data"), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
            this.jsCallback = jsCallback;

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPayResult(String status) {
        if (mOnPayResultListener != null && mOnPayResultListener.get() != null) {
            mOnPayResultListener.get().onPayResult(status);
            // Clearing makes the listener one-shot: the next result falls through to jsCallback
            // unless setOnPayResultListener is called again.
            mOnPayResultListener.clear();
            mOnPayResultListener = null;
        } else {
            if (jsCallback != null) {
                jsCallback.call(status);
                jsCallback = null;
            }
        }
    }

    public static void setOnPayResultListener(PayResultListener payResultListener) {
        mOnPayResultListener = new WeakReference<>(payResultListener);
    }
}
