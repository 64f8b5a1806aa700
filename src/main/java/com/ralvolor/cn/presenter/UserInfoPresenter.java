/*
 * Loads user info as a UserEntity on onComplete and reports it, or the failure message, to the
 * ResultCallback with the tag "user/info".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class UserInfoPresenter extends BasePresenter<UserEntity> {

    public UserInfoPresenter(ResultCallback<UserEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // UserEntity is also the result type of the register request, so a callback shared by both
        // tells them apart only by the tag. ApiSubscriber receives false, and the envelope is
        // stripped with getData().
        ApiClient.getApiService().getUserInfo()
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> data) {
                        observer.onResult(data.getData(), "user/info");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/info");
                    }
                });
    }

}
