/*
 * Payment dialog that behaves like PlayDialog but uses the dialog_fullscreen_paly layout. It is
 * anchored to the bottom at full width, shows the amount due, and reports 2 for rl_ailpay and 1
 * for rl_wechatpay to its IndexListener without closing. Despite the name, its window gets content
 * height, set up just as in PlayDialog.
 */
package com.ralvolor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvolor.cn.R;
import com.ralvolor.cn.callback.IndexListener;
import com.ralvolor.cn.util.ObjectUtils;

public class PlayFullscreenDialog extends Dialog {

    private IndexListener listener;
    /**
     * Injected by ButterKnife.bind in init; setPayMoney skips the update while this is null.
     */
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    public PlayFullscreenDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        init();
    }

    /**
     * Returns nothing, so unlike setPayMoney it cannot be chained; the listener is read at click
     * time.
     */
    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    private void init() {
        setContentView(R.layout.dialog_fullscreen_paly);
        ButterKnife.bind(this);
        setupWindow();
    }

    public PlayFullscreenDialog setPayMoney(String money) {
        if (ObjectUtils.isNotNull(mTvMoney)) {
            mTvMoney.setText("需支付: ￥" + money);
        }
        return this;
    }

    @OnClick({R.id.rl_ailpay, R.id.rl_wechatpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ailpay:        //支付宝
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onIndexChanged(2);
                }
                break;
            case R.id.rl_wechatpay:     //微信
                if (ObjectUtils.isNotNull(listener)) {
                    listener.onIndexChanged(1);
                }
                break;
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        if (ObjectUtils.isNull(window)) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
