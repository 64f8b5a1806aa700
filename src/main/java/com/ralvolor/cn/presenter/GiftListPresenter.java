/*
 * Loads the gift list without any input when onComplete is called and reports it as a GiftEntity.
 * The base onComplete runs first. Then getGiftList is composed with the observable schedulers and
 * subscribed by an ApiSubscriber bound to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.GiftEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class GiftListPresenter extends BasePresenter<GiftEntity> {

    public GiftListPresenter(ResultCallback<GiftEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ApiClient.getApiService().getGiftList()
                .compose(RxSchedulers.<BaseEntity<GiftEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<GiftEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<GiftEntity> data) {
                        // The payload from getData goes to onResult, and a failure goes to
                        // onStatus as message text. Both are tagged alike for routing.
                        observer.onResult(data.getData(), "gift/new_gift_list");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "gift/new_gift_list");
                    }
                });
    }
}
