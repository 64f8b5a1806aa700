/*
 * Sends the caller's parameter map to the aliPay request when onDataLoaded is called. It hands the
 * returned string, unwrapped from its BaseEntity envelope, or the failure message to the
 * ResultCallback, both tagged "user/pay/ali_pay".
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

public class AliPayPresenter extends BasePresenter<String> {

    public AliPayPresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    /**
     * The params map is forwarded as given after the base method runs. No key is checked here, so
     * any validation rests with the caller or the server.
     */
    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        ApiClient.getApiService().aliPay(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "user/pay/ali_pay");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/pay/ali_pay");
                    }
                });
    }

}
