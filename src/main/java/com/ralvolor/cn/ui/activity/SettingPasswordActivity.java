/*
 * Sets a new password after phone verification. It checks two entries and sends mobile, code and
 * password through ForgetPasswordPresenter. On success it returns RESULT_OK, shows a
 * non-cancelable success dialog and closes after a short countdown. The countdown runs on a
 * background thread that posts messages carrying 2, 1 and then 0 seconds, one second apart.
 * CountdownHandler stores each value in countdownSeconds and calls onCountdownTick, which updates
 * the dialog text or, at zero, dismisses it and finishes.
 */
package com.ralvolor.cn.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.presenter.ForgetPasswordPresenter;
import com.ralvolor.cn.ui.dialog.PasswordSuccessDialog;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ValidateUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 修改密码
 *
 */
@Route(path = "/App/ralvolor/setting/password")
public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_again_password)
    EditText mEtAgainPassword;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Filled from the route's extras at injection, then sent as mobile and vrcode.
     */
    @Autowired
    public String mPhone;
    @Autowired
    public String mCode;
    /**
     * 消失Handler
     */
    public static final int MSG_DISMISS_DIALOG = 2;
    /**
     * Set on the main thread from each tick message and read in onCountdownTick.
     */
    private int countdownSeconds;
    /**
     * Created in initView; startCountdown posts to it, so the handler must exist before any
     * success result.
     */
    private CountdownHandler handler;
    /**
     * Created in initData as non-cancelable, so the countdown is the only way it closes.
     */
    private PasswordSuccessDialog dialog;

    /**
     * The activity is held through a WeakReference so queued messages do not keep it alive; once
     * it is gone, ticks are ignored.
     */
    private static class CountdownHandler extends Handler {

        private final WeakReference<SettingPasswordActivity> mActivity;

        public CountdownHandler(SettingPasswordActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DISMISS_DIALOG) {
                SettingPasswordActivity activity = mActivity.get();
                if (ObjectUtils.isNotNull(activity)) {
                    // arg1 carries the seconds left.
                    activity.countdownSeconds = msg.arg1;
                    activity.onCountdownTick();
                }
            }
        }

    }

    @Override
    public void onResult(Object data, String api) {
        // Only the forget_password answer is acted on; other APIs are ignored.
        switch (api) {
            case "user/forget_password":
                LogUtils.error("修改成功");
                setResult(Activity.RESULT_OK);
                // The first tick is queued to the main thread, so it runs after dialog.show() in
                // this same callback.
                startCountdown();
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void onCountdownTick() {
        // The ticks 2, 1 and 0 show "2S", then "1S", then dismiss the dialog and finish, about two
        // seconds after success.
        if (countdownSeconds > 0) {
            dialog.setTime(countdownSeconds + "S");
        } else {
            dialog.dismiss();
            mActivity.finish();
        }
    }

    private void startCountdown() {
        new Thread(() -> {
            // The thread sleeps after every message, including the last one.
            for (int i = 2; i >= 0; i--) {
                handler.obtainMessage(MSG_DISMISS_DIALOG, i, 0).sendToTarget();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * A failed request does nothing here; the screen stays open for another try.
     */
    @Override
    public void onStatus(String action, String msg) {

    }

    @Override
    protected void initData() {
        dialog = new PasswordSuccessDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        handler = new CountdownHandler(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        MobclickAgent.onEvent(AppContext.getContext(), "password_find_password_page_button_confirm");
        String password = mEtPassword.getEditableText().toString();
        String againPassword = mEtAgainPassword.getEditableText().toString();
        // The checks run in order: empty password, empty confirmation, mismatch, then format. The
        // first one that fails shows a toast and stops.
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(againPassword)) {
            ToastUtils.show("确认密码不能为空");
            return;
        }
        if (!password.equals(againPassword)) {
            ToastUtils.show("两次密码输入不一致，请重新输入");
            return;
        }
        if (!ValidateUtil.isPassword(password)) {
            ToastUtils.show("密码格式不对");
            return;
        }
        // This activity is passed as both presenter arguments; success comes back through onResult
        // with the api "user/forget_password".
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("vrcode", mCode);
        map.put("password", password);
        presenter.onDataLoaded(map);
    }
}
