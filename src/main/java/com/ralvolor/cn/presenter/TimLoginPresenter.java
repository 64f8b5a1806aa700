/*
 * Requests Tim login data on onComplete and passes the TimEntity or the failure message to the
 * ResultCallback, both tagged "tim_login".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.TimEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class TimLoginPresenter extends BasePresenter<TimEntity> {

    public TimLoginPresenter(ResultCallback<TimEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The request takes no arguments, so after the base onComplete runs exactly one fetch goes
        // out per call. ApiSubscriber receives false, and the payload is unwrapped from BaseEntity
        // before it reaches the callback.
        ApiClient.getApiService().getTimLogin()
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<TimEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<TimEntity> data) {
                        observer.onResult(data.getData(), "tim_login");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "tim_login");
                    }
                });
    }
}
