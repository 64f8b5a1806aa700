/*
 * Submits authentication parameters on onDataLoaded after a local check of the mobile number. It
 * passes the returned string or the failure message to the ResultCallback under the tag
 * "user/auth".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;
import com.ralvolor.cn.util.ToastUtils;
import com.ralvolor.cn.util.ValidateUtil;

import java.util.HashMap;

public class AuthPresenter extends BasePresenter<String> {

    public AuthPresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // The check runs only when a "mobile" key exists. A bad number shows a toast and returns
        // before any request, so the callback gets neither onResult nor onStatus. A map without
        // "mobile" goes straight to the server.
        if (params.containsKey("mobile") && !ValidateUtil.isMobile(params.get("mobile"))) {
            ToastUtils.show("手机号码格式不对");
            return;
        }
        ApiClient.getApiService().authUser(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "user/auth");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/auth");
                    }
                });
    }

}
