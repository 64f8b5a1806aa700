/*
 * Sends the caller's map to forgetPassword and reports the UserEntity that comes back. The base
 * onDataLoaded runs first. The call is moved through the observable schedulers and answered
 * through an ApiSubscriber tied to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<UserEntity> {
    public ForgetPasswordPresenter(ResultCallback<UserEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().forgetPassword(body)
                .compose(RxSchedulers.<BaseEntity<UserEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> data) {
                        // The BaseEntity wrapper is dropped before the callback sees the user. An
                        // error reaches onStatus as plain message text with the same tag, so
                        // callers watch both onResult and onStatus.
                        observer.onResult(data.getData(), "user/forget_password");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/forget_password");
                    }
                });
    }
}
