/*
 * Login screen: checks mobile and password locally, sends them through LoginPresenter, and on a
 * "user/login" result stores the user, opens the route held in path with the intent's remaining
 * extras, then closes. The register link replaces this screen and passes mIsSplash on. Back from a
 * splash-launched instance first opens main over a cleared task. path and mIsSplash are filled
 * from the intent by the ARouter injector.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.presenter.LoginPresenter;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.ValidateUtil;

import java.util.HashMap;

/**
 * 登录页面. Opened by LoginRedirectCallback with the blocked route under "path" and that route's
 * extras; after logging in the blocked route opens with those extras, else the screen just closes.
 */
@Route(path = "/App/ralvolor/login")
public class LoginActivity extends BaseActivity {

    /**
     * Route to open after login; null or empty means the screen just closes.
     */
    @Autowired
    public String path;
    /**
     * True when reached from the splash flow; passed on to register and read by onBackPressed.
     */
    @Autowired
    public boolean mIsSplash;

    /**
     * Looked up in initView, so null before it runs.
     */
    EditText mEtAccount;
    EditText mEtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        mEtAccount = findViewById(R.id.et_account);
        mEtPassword = findViewById(R.id.et_password);
        // All four clicks go through onViewClicked, which switches on the view id.
        findViewById(R.id.tv_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_register).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_retrieve).setOnClickListener(this::onViewClicked);
        findViewById(R.id.back).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                // Like register's login link: this screen is replaced by register.
                ARouter.getInstance()
                        .build("/App/ralvolor/register")
                        .withBoolean("mIsSplash", mIsSplash)
                        .navigation();
                // Finishing after navigating means back from register does not come back here.
                mActivity.finish();
                break;
            case R.id.tv_retrieve:
                ARouter.getInstance().build("/App/ralvolor/retrieve").navigation();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Same checks and messages as RegisterActivity: mobile and password non-empty, then the
     * mobile format. The password format is the server's to judge.
     */
    private void login() {
        String mobile = mEtAccount.getEditableText().toString();
        String password = mEtPassword.getEditableText().toString();
        // Checks run in this order, so an empty mobile is reported before an empty password, and
        // the format is checked only once both are filled.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (!ValidateUtil.isMobile(mobile)) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // The reply comes back through onResult with tag "user/login"; onStatus does nothing here,
        // so a failed login just leaves the screen open.
        new LoginPresenter(this, this).onDataLoaded(map);
    }

    @Override
    public void onResult(Object data, String tag) {
        if ("user/login".equals(tag)) {
            // Saved before navigating, so a login check on the opened route finds the user.
            AppHelper.saveUser((UserEntity) data);
            if (StringUtils.isNotEmpty(path)) {
                // A copy, so removing keys leaves this activity's own intent untouched; with no
                // extras an empty bundle is used.
                Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                // path and mIsSplash are this screen's arguments, not the route's, e.g. extras
                // {path, mIsSplash, id=5} become {id=5}.
                extras.remove("path");
                extras.remove("mIsSplash");
                ARouter.getInstance().build(path).with(extras).navigation();
            }
            // Finishes in both cases; without a path the user returns to the previous screen.
            mActivity.finish();
        }
    }

    @Override
    public void onStatus(String code, String message) {
    }

    @Override
    public void onBackPressed() {
        // Opened from the splash flow, back opens main, as RegisterActivity does.
        if (mIsSplash) {
            // The cleared task leaves main as the screen the user lands on.
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
        // Still runs after main is launched, so this screen closes as well.
        super.onBackPressed();
    }
}
