/*
 * Screen where a user registers with a mobile number, an SMS code and a password. Clicks reach
 * onViewClicked, which records an analytics event for some buttons and then dispatches to helpers.
 * For the code and registration requests, the helpers validate the fields, build a parameter map
 * and pass it to a presenter made for that request. The presenter answers through onResult, keyed
 * by a request string: the code request starts the send button's countdown, and registration
 * stores the returned user, opens the /App/ralvolor/lnvite route and closes this screen. The
 * injected mIsSplash flag decides whether leaving with back also starts the main route in a
 * cleared task.
 */
package com.ralvolor.cn.ui.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.common.AppHelper;
import com.ralvolor.cn.presenter.RegisterPresenter;
import com.ralvolor.cn.presenter.CheckMobilePresenter;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.ui.widget.TextViewCountDownView;
import com.ralvolor.cn.util.ValidateUtil;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.StatusBarUtils;
import com.ralvolor.cn.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
@Route(path = "/App/ralvolor/register")
public class RegisterActivity extends BaseActivity {

    /**
     * Set from the launch intent's extra of the same name by the ARouter injector; it stays false
     * when the extra is missing.
     */
    @Autowired
    public boolean mIsSplash ;

    /**
     * Send-code button; after the server accepts a code request it runs a one-minute countdown.
     */
    @BindView(R.id.bt_get_sms_code)
    TextViewCountDownView mBtGetSmsCode;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cb_show_password)
    CheckBox mCbShowPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
    }

    @Override
    protected void initData() {
        // Each listener logs an analytics event every time its field gains focus; losing focus
        // records nothing, and focusing again records the event again.
        mEtAccount.setOnFocusChangeListener((View v, boolean hasFocus)->{
            if(hasFocus){
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_enter_mobile_number");
            }
        });

        mEtCode.setOnFocusChangeListener((View v, boolean hasFocus)->{
            if(hasFocus){
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_enter_vrcode");
            }
        });
        mEtPassword.setOnFocusChangeListener((View v, boolean hasFocus)->{
            if(hasFocus){
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_enter_password");
            }
        });

    }

    /**
     * One handler serves all seven click targets wired in the view binding, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.bt_get_sms_code, R.id.cb_show_password, R.id.tv_login, R.id.tv_register, R.id.tv_agreement,R.id.back,R.id.img_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_sms_code:
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_get_vrcode");
                sendSmsCode();
                break;
            case R.id.cb_show_password:
                // By the time the click arrives the CheckBox has already toggled, so isChecked
                // gives the new state: checked shows the password as plain text, unchecked masks
                // it.
                setPasswordVisible(mCbShowPassword.isChecked());
                break;
            case R.id.tv_login:
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_button_login");
                ARouter.getInstance()
                        .build("/App/ralvolor/login")
                        .navigation();
                // Finishes this screen after starting the login route, so back from login does not
                // return here.
                mActivity.finish();
                break;
            case R.id.tv_register:
                MobclickAgent.onEvent(AppContext.getContext(),"register_register_page_button_confirm_register");
                register();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_agreement:
                // Opens the in-app web page route with a fixed title and agreement URL; this
                // screen stays underneath it.
                ARouter.getInstance().build("/App/yimeika/h5")
                        .withString("title","星河用户服务协议")
                        .withString("url","https://m.app.example/user/html/common_protocol/frame_user_service.html").navigation();
                break;
            case R.id.img_wechat:
                loginWeChat();
                break;
        }
    }

    /**
     * Asks the share library for the user's profile on the SHARE_MEDIA.WEIXIN platform; each
     * callback only writes to the log, and onComplete logs the returned map.
     */
    private void loginWeChat() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.debug("onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.debug("onComplete");
                LogUtils.debug(map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.error("onErrorCo 错误吗"+i);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.debug("onCancel");
            }
        });
    }

    /**
     * Reads all three fields, then checks them in a fixed order: empty mobile, empty password,
     * empty code, mobile format, password format. The first failure shows its toast and returns.
     * For example, an empty code with a badly formatted number reports the empty code. Only when
     * every check passes is the map with keys mobile, vrcode and password sent, and the outcome
     * arrives in onResult under user/register.
     */
    private void register() {
        // A new presenter is made on each attempt before any check runs, so one is created even
        // when validation stops the request.
        RegisterPresenter registerPresenter = new RegisterPresenter(this, this);
        HashMap<String, String> map = new HashMap<>();
        String password = mEtPassword.getEditableText().toString();
        String mobile = mEtAccount.getEditableText().toString();
        String vrCode = mEtCode.getEditableText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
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
        if (!ValidateUtil.isPassword(password)) {
            ToastUtils.show("密码格式不对");
            return;
        }
        map.put("mobile", mobile);
        map.put("vrcode", vrCode);
        map.put("password", password);
        registerPresenter.onDataLoaded(map);
    }

    /**
     * 设置密码可见或隐藏
     */
    private void setPasswordVisible(boolean isVisible) {
        // Switching the transformation method changes only how the text is drawn; the password
        // text itself stays the same.
        if (isVisible) {
            //如果选中，显示密码
            mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 光标移动的后面
        mEtPassword.setSelection(mEtPassword.getText().toString().length());
    }

    /**
     * 发送手机验证码
     */
    private void sendSmsCode() {
        // Validates only the mobile number, empty first and then format, and requests a code with
        // type 1, where the retrieve screen sends type 2 for the same request.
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
        params.put("type", "1");
        CheckMobilePresenter smsCodePresenter = new CheckMobilePresenter(this, this);
        smsCodePresenter.onDataLoaded(params);
    }

    @Override
    public void onResult(Object o, String hintType) {
        // Dispatches on the request key the presenter reports. The casts assume a String reply for
        // the code request and a UserEntity for registration; any other type throws
        // ClassCastException.
        switch (hintType) {
            case "/user/check_mobile":
                // 1000 * 60 = 60000 ms, so the button counts down one minute.
                mBtGetSmsCode.startCountDown(1000 * 60);
                LogUtils.info((String) o);
                break;
            case "user/register":
                ToastUtils.show("注册成功～");
                MobclickAgent.onEvent(AppContext.getContext(),"register_success_page_tips_success");
                // Saves the returned user, then opens the next route and finishes this screen, so
                // back does not lead to registration again.
                AppHelper.saveUser((UserEntity) o);
                ARouter.getInstance().
                        build("/App/ralvolor/lnvite").navigation();
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onStatus(String code, String status) {

    }

    @Override
    public void onBackPressed() {
        // When the flag is set, back first starts the main route with FLAG_ACTIVITY_CLEAR_TASK and
        // then lets super finish this screen. When it is not set, back just finishes it.
        if (mIsSplash) {
            ARouter.getInstance()
                    .build("/App/ralvolor/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's resources held for this activity, after the superclass
        // teardown.
        UMShareAPI.get( this ).release();
    }
}
