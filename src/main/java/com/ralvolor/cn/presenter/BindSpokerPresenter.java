/*
 * Sends the string passed to onMessage to the bindSpoker request. It forwards the returned string
 * or the failure message to the ResultCallback under the tag "user/bind_spoker".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class BindSpokerPresenter extends BasePresenter<String> {

    public BindSpokerPresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // ApiSubscriber gets only the activity. In onFailure the name message refers to the error
        // text, shadowing the argument that was sent.
        ApiClient.getApiService().bindSpoker(message)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "user/bind_spoker");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/bind_spoker");
                    }
                });
    }

}
