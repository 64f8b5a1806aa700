/*
 * Fetches an upload token string on onComplete and hands it, or the failure message, to the
 * ResultCallback under the tag "upload_token".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class UploadTokenPresenter extends BasePresenter<String> {

    public UploadTokenPresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Nothing is cached, so each onComplete call requests a fresh token. The string from
        // getData() goes straight to observer.onResult, and ApiSubscriber receives false.
        ApiClient.getApiService().getUploadToken()
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "upload_token");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "upload_token");
                    }
                });
    }

}
