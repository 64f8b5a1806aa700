/*
 * Creates a gift order from the caller's map and reports the Integer reply. onDataLoaded runs the
 * base step, then passes the map unchanged to addGiftOrder. It applies the observable schedulers
 * and subscribes an ApiSubscriber tied to mActivity.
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

public class GiftOrderAddPresenter extends BasePresenter<Integer> {

    public GiftOrderAddPresenter(ResultCallback<Integer> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        // Each onDataLoaded call subscribes anew, so two calls produce two separate reports under
        // the same tag.
        ApiClient.getApiService().addGiftOrder(body)
                .compose(RxSchedulers.<BaseEntity<Integer>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Integer>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<Integer> data) {
                        observer.onResult(data.getData(), "gift/gift_order_add");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "gift/gift_order_add");
                    }
                });
    }
}
