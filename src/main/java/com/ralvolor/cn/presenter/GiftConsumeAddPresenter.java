/*
 * Sends the caller's map to addGiftConsume and passes back the String reply. The base onDataLoaded
 * runs first. Then the observable schedulers are applied and an ApiSubscriber bound to mActivity
 * reports success or failure to the constructor's callback.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class GiftConsumeAddPresenter extends BasePresenter<String> {
    public GiftConsumeAddPresenter(ResultCallback<String> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().addGiftConsume(body)
                .compose(RxSchedulers.<BaseEntity<String>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // Both outcomes use one tag, letting a shared callback tell this reply
                        // from other gift calls.
                        observer.onResult(data.getData(), "gift/gift_consume_add");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "gift/gift_consume_add");
                    }
                });
    }
}
