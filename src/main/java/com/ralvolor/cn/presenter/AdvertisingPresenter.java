/*
 * Fetches the advertising detail when onComplete is invoked and reports it to the ResultCallback
 * given at construction. The result and any failure message both carry the tag
 * "user/ad/advertising_detail", so a callback shared by several requests can tell them apart.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.AdvertisingEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class AdvertisingPresenter extends BasePresenter<AdvertisingEntity> {

    public AdvertisingPresenter(ResultCallback<AdvertisingEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    /**
     * The base onComplete runs first. The request takes no arguments, so each call issues exactly
     * one fetch, and calling again issues another.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        ApiClient.getApiService().getAdvertisingDetail()
                .compose(RxSchedulers.singleSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<AdvertisingEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<AdvertisingEntity> data) {
                        observer.onResult(data.getData(), "user/ad/advertising_detail");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/ad/advertising_detail");
                    }
                });
    }

}
