/*
 * Sends the payment parameters given to onDataLoaded to the wxPay request. It passes the returned
 * WxEntity or the failure message to the ResultCallback, tagged "user/pay/wx_pay".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.WxEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class WxPayPresenter extends BasePresenter<WxEntity> {

    public WxPayPresenter(ResultCallback<WxEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // The map is forwarded unchanged after the base method runs. The WxEntity reaches the
        // callback already unwrapped from BaseEntity by getData(), and ApiSubscriber receives true
        // as its second argument.
        ApiClient.getApiService().wxPay(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<WxEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<WxEntity> data) {
                        observer.onResult(data.getData(), "user/pay/wx_pay");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/pay/wx_pay");
                    }
                });
    }

}
