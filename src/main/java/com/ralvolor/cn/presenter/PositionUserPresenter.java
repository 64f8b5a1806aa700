/*
 * Fetches a list of UserListEntity for the query map given to onDataLoaded. It returns the list,
 * or the failure message, to the ResultCallback with the tag "user/position/position_user_data".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.UserListEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;
import java.util.List;

public class PositionUserPresenter extends BasePresenter<List<UserListEntity>> {

    public PositionUserPresenter(ResultCallback<List<UserListEntity>> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // This request is composed with singleSchedulers rather than observableSchedulers, and
        // ApiSubscriber gets true. On success the list is taken from getData() and passed on as
        // is, so whatever the server sends for an empty result reaches the callback unchanged.
        ApiClient.getApiService().getPositionUserData(params)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<List<UserListEntity>>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<List<UserListEntity>> data) {
                        observer.onResult(data.getData(), "user/position/position_user_data");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/position/position_user_data");
                    }
                });
    }

}
