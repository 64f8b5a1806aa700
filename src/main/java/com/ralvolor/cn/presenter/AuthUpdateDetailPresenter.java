/*
 * Looks up one authentication update record by the string passed to onMessage. It returns the
 * AuthUpdateEntity or the failure text to the ResultCallback, tagged
 * "user/user_card/auth_update_record_detail".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.AuthUpdateEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class AuthUpdateDetailPresenter extends BasePresenter<AuthUpdateEntity> {
    public AuthUpdateDetailPresenter(ResultCallback<AuthUpdateEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The incoming message is sent as the lookup key. Inside onFailure the parameter named
        // message shadows it, so there it holds the error text, not the key that was requested.
        ApiClient.getApiService().getAuthUpdateRecordDetail(message)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<AuthUpdateEntity>>(mActivity) {
                    @Override
                    public void onSuccess(BaseEntity<AuthUpdateEntity> data) {
                        observer.onResult(data.getData(), "user/user_card/auth_update_record_detail");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/user_card/auth_update_record_detail");
                    }
                });
    }
}
