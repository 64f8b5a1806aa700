/*
 * Posts a position update built from the map given to onDataLoaded through updatePositionByHand.
 * It passes the string reply or the failure message to the ResultCallback, tagged
 * "user/position/position_update_for_hand".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class PositionUpdateByHandPresenter extends BasePresenter<String> {

    public PositionUpdateByHandPresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // This goes through updatePositionByHand rather than updatePosition. Its own tag lets one
        // callback serving both position presenters tell the two update paths apart. ApiSubscriber
        // receives false.
        ApiClient.getApiService().updatePositionByHand(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "user/position/position_update_for_hand");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/position/position_update_for_hand");
                    }
                });
    }

}
