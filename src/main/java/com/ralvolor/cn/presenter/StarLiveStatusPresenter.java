/*
 * Queries a live status for the string passed to onMessage. It reports the Integer status or the
 * failure text to the ResultCallback, tagged "user/star/star_live_status".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class StarLiveStatusPresenter extends BasePresenter<Integer> {

    public StarLiveStatusPresenter(ResultCallback<Integer> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The status is passed on boxed, exactly as getData() returns it, and the callback does
        // any unboxing. In onFailure, message is the error text and shadows the argument that was
        // sent.
        ApiClient.getApiService().getStarLiveStatus(message)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Integer>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<Integer> data) {
                        observer.onResult(data.getData(), "user/star/star_live_status");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/star/star_live_status");
                    }
                });
    }

}
