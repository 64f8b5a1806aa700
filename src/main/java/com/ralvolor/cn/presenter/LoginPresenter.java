/*
 * Sends the caller's map to login and reports the returned UserEntity. onDataLoaded runs the base
 * handler first, then applies the observable schedulers. It subscribes an ApiSubscriber tied to
 * mActivity, whose two paths forward to onResult or onStatus.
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

public class LoginPresenter extends BasePresenter<UserEntity> {
    public LoginPresenter(ResultCallback<UserEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().login(body)
                .compose(RxSchedulers.<BaseEntity<UserEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UserEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> data) {
                        // Only the unwrapped user reaches onResult. Both paths are tagged alike,
                        // so one callback can tell a login reply from others.
                        observer.onResult(data.getData(), "user/login");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/login");
                    }
                });
    }
}
