/*
 * Receives the WeChat SDK callback after a pay request: onCreate and onNewIntent hand the incoming
 * intent to the IWXAPI, which calls onResp. For a pay response it posts EventEntity(2) on success,
 * then passes the error code as text to the listener registered through the static setter and
 * clears that listener. Every response, pay or not, finishes the activity.
 */
package com.ralvolor.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvolor.cn.callback.PayResultListener;
import com.ralvolor.cn.entity.EventEntity;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * WeChat returns here after a pay request. The result code (0 paid, -1 error, -2 cancelled) goes to
 * the listener set by the last caller (once), and a payment is posted as EventEntity(2).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static and weak, so the activity started by WeChat can reach a listener registered by
     * another screen without keeping that screen in memory.
     */
    private static WeakReference<PayResultListener> mOnPayResultListener;

    private IWXAPI api;

    public static void setOnPayResultListener(PayResultListener payResultListener) {
        mOnPayResultListener = new WeakReference<>(payResultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery to this reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventEntity(2));
            }
            // Read and cleared before the call, so one registration is notified at most once even
            // if another pay response arrives.
            PayResultListener listener = mOnPayResultListener == null ? null : mOnPayResultListener.get();
            mOnPayResultListener = null;
            // The code is sent as text: a cancel, -2, arrives as "-2".
            if (listener != null) listener.onPayResult(String.valueOf(resp.errCode));
        }
        finish();
    }
}
