/*
 * Sends the map passed to onDataLoaded to the verifyVrCode request. It returns the string reply or
 * the failure message to the ResultCallback, tagged "verify_vrcode".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class VerifyCodePresenter extends BasePresenter<String> {

    public VerifyCodePresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // No local check runs on the map. After the base method, the request is composed with
        // observableSchedulers and subscribed with true. Both outcomes carry the same tag, so the
        // callback can route them.
        ApiClient.getApiService().verifyVrCode(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "verify_vrcode");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "verify_vrcode");
                    }
                });
    }

}
