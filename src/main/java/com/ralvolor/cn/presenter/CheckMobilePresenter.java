/*
 * Sends the parameter map given to onDataLoaded to the checkMobile request and passes the string
 * result or the failure message to the ResultCallback.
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

public class CheckMobilePresenter extends BasePresenter<String> {

    public CheckMobilePresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        ApiClient.getApiService().checkMobile(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // This tag begins with a slash, "/user/check_mobile", so a callback
                        // matching tags must compare against that exact string, leading slash
                        // included. Success and failure carry the same tag.
                        observer.onResult(data.getData(), "/user/check_mobile");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "/user/check_mobile");
                    }
                });
    }

}
