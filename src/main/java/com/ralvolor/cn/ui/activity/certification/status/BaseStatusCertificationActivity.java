/*
 * Shared base for the certification status screens. initView starts an auth-info request through
 * AuthInfoPresenter. onResult hands the returned AuthInfoEntity to the subclass's showAuthInfo,
 * then records in isReviewing whether the record review flag equals 2. Subclasses fill their views
 * and the shared userMessage from that entity, and read isReviewing when handling clicks.
 */
package com.ralvolor.cn.ui.activity.certification.status;

import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.presenter.AuthInfoPresenter;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.UserMessageEntity;
import com.ralvolor.cn.ui.dialog.MessageDialog;
import com.ralvolor.cn.util.StatusBarUtils;

public abstract class BaseStatusCertificationActivity extends BaseActivity {
    protected UserMessageEntity userMessage;
    protected MessageDialog messageDialog;
    protected boolean isReviewing;

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(mActivity, true);
        messageDialog = new MessageDialog(this);
        messageDialog.setMessageRes(R.string.update_msg);
        // Results arrive through onResult, keyed by request path. Only "user/auth_info" is
        // handled; other paths are ignored.
        new AuthInfoPresenter(this,this).onComplete();
        // Assigned only after the request is started, yet showAuthInfo writes into it, so results
        // must arrive after initView returns.
        userMessage = new UserMessageEntity();
    }

    @Override
    public void onResult(Object object, String url) {
        switch (url) {
            case "user/auth_info":
                AuthInfoEntity infoEntity = (AuthInfoEntity) object;
                showAuthInfo(infoEntity);
                // Read from getAuthRecordReviewFlag, not from the user info flag that subclasses
                // switch on. It stays false until a result arrives.
                isReviewing = infoEntity.getAuthRecordReviewFlag() == 2;
                break;
        }
    }

    @Override
    public void onStatus(String status, String msg) {

    }

    protected abstract void showAuthInfo(AuthInfoEntity authInfoEntity);
}
