/*
 * Screen for the first step of recovering a password: the user enters a mobile number, requests an
 * SMS code and submits both for checking. Each step validates the inputs, builds a parameter map
 * and passes it to a presenter made for that request. The reply comes back through onResult, keyed
 * by request. A successful check opens the password-setting route for a result and forwards the
 * number and code saved at submit time. A RESULT_OK from that screen then closes this one too.
 */
package com.ralvolor.cn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.presenter.VerifyCodePresenter;
import com.ralvolor.cn.presenter.CheckMobilePresenter;
import com.ralvolor.cn.ui.widget.TextViewCountDownView;
import com.ralvolor.cn.ui.widget.TitleBarLayout;
import com.ralvolor.cn.util.ValidateUtil;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;

import java.util.HashMap;

/**
 * 找回密码的页面
 */
@Route(path = "/App/ralvolor/retrieve")
public class RetrieveActivity extends BaseActivity {

    /**
     * Request code 5, matched in onActivityResult against the password-setting screen started from
     * onResult.
     */
    private static final int REQUEST_CODE = 0x0005;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.bt_get_sms_code)
    TextViewCountDownView mBtGetSmsCode;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    /**
     * Hold the number and code of the latest check request; each new submission overwrites them.
     */
    private String mVerifiedMobile;
    private String mVerifiedCode;

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
    }


    /**
     * Both buttons log an analytics event before running their step.
     */
    @OnClick({R.id.bt_get_sms_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_sms_code:
                MobclickAgent.onEvent(AppContext.getContext(),"password_find_password_page_button_get_vrcode");
                sendSmsCode();
                break;
            case R.id.tv_next:
                MobclickAgent.onEvent(AppContext.getContext(),"password_find_password_page_button_next");
                verifyAndNext();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancel or another request code leaves this screen open so
        // the user can try again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            mActivity.finish();
        }
    }

    /**
     * Checks in order: empty number, empty code, then number format; the code's format is not
     * checked. For example, an empty number together with an empty code reports only the number.
     */
    private void verifyAndNext() {
        final String mobile = mEtAccount.getEditableText().toString();    //手机号
        final String vrCode = mEtCode.getEditableText().toString();       //短信验证码
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(vrCode)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        if (!ValidateUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vrcode", vrCode);
        mVerifiedMobile = mobile;
        mVerifiedCode = vrCode;
        verifyCodePresenter.onDataLoaded(map);
    }

    /**
     * Same checks as the registration screen's code request, but sends type 2 where registration
     * sends type 1.
     */
    private void sendSmsCode() {
        final String mobile = mEtAccount.getEditableText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (!ValidateUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "2");
        CheckMobilePresenter smsCodePresenter = new CheckMobilePresenter(this, this);
        smsCodePresenter.onDataLoaded(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void onResult(Object o, String hintType) {
        // The check_mobile branch casts the reply to String, so any other type throws
        // ClassCastException.
        switch (hintType) {
            case "/user/check_mobile":
                // 60000 ms, a one-minute countdown on the send-code button.
                mBtGetSmsCode.startCountDown(1000 * 60);
                LogUtils.info((String) o);
                break;
            case "verify_vrcode":
                // The values sent with the verification request are passed on, not the
                // current field text.
                ARouter.getInstance().
                        build("/App/ralvolor/setting/password")
                        .withString("mPhone", mVerifiedMobile)
                        .withString("mCode", mVerifiedCode)
                        .navigation(this, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onStatus(String code, String status) {

    }
}
