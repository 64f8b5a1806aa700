/*
 * Bottom-anchored, full-width payment dialog that shows an amount due and offers two payment rows.
 * ButterKnife.bind injects the views after the layout is set. Each row tap reports a fixed index
 * to the IndexListener: 2 for rl_ailpay and 1 for rl_wechatpay. The dialog stays open after a tap.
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

public class PlayDialog extends Dialog {

    private IndexListener listener;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    public PlayDialog(@NonNull Context context) {
        super(context, R.style.AppDialogTheme);
        init();
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    private void init() {
        setContentView(R.layout.dialog_paly);
        // Must follow setContentView, because binding searches the window's views for tv_money,
        // rl_ailpay and rl_wechatpay.
        ButterKnife.bind(this);
        setupWindow();
    }

    public PlayDialog setPayMoney(String money) {
        if (ObjectUtils.isNotNull(mTvMoney)) {
            // For money "12.00" the text reads 需支付: ￥12.00; the string is shown as given, without
            // any formatting.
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
        // Full screen width, with the height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
