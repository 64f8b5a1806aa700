/*
 * Registers a user from the map passed to onDataLoaded. It delivers the returned UserEntity or the
 * failure message to the ResultCallback, tagged "user/register".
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

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<UserEntity> {

    public RegisterPresenter(ResultCallback<UserEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // No field is checked locally before the call, so a malformed or missing value shows up
        // only through onStatus. ApiSubscriber receives true as its second argument.
        ApiClient.getApiService().register(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> data) {
                        observer.onResult(data.getData(), "user/register");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/register");
                    }
                });
    }

}
