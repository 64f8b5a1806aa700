/*
 * Requests the list of authentication update records using the query map given to onDataLoaded. It
 * reports the UpdateRecordEntity payload or the failure message to the ResultCallback, both tagged
 * "user/user_card/auth_update_record_list".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.UpdateRecordEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class AuthUpdateRecordPresenter extends BasePresenter<UpdateRecordEntity> {

    public AuthUpdateRecordPresenter(ResultCallback<UpdateRecordEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // The map goes to the API unchanged after the base method runs, with false as
        // ApiSubscriber's second argument. Each onDataLoaded call starts its own independent
        // request, so each call yields its own callback.
        ApiClient.getApiService().getAuthUpdateRecordList(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UpdateRecordEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<UpdateRecordEntity> data) {
                        observer.onResult(data.getData(), "user/user_card/auth_update_record_list");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/user_card/auth_update_record_list");
                    }
                });
    }

}
