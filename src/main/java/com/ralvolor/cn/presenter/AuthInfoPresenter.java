/*
 * Loads authentication info on onComplete and delivers either the AuthInfoEntity payload or the
 * failure text to the ResultCallback, with the tag "user/auth_info" on both paths.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class AuthInfoPresenter extends BasePresenter<AuthInfoEntity> {

    public AuthInfoPresenter(ResultCallback<AuthInfoEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // ApiSubscriber is built with the activity alone, without the boolean its two-argument
        // form takes. Success unwraps data.getData(), so the callback never sees the BaseEntity
        // envelope.
        ApiClient.getApiService().getAuthInfo()
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<AuthInfoEntity>>(mActivity) {
                    @Override
                    public void onSuccess(BaseEntity<AuthInfoEntity> data) {
                        observer.onResult(data.getData(), "user/auth_info");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/auth_info");
                    }
                });
    }

}
