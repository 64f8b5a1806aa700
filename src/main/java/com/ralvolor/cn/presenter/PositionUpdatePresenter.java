/*
 * Posts a position update from the map given to onDataLoaded. It hands the string reply or the
 * failure message to the ResultCallback, tagged "user/position/position_update".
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

public class PositionUpdatePresenter extends BasePresenter<String> {

    public PositionUpdatePresenter(ResultCallback<String> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> params) {
        super.onDataLoaded(params);
        // The map passes through unchanged after the base onDataLoaded, and no local validation
        // runs. Each call issues its own request with false as ApiSubscriber's second argument, so
        // repeated calls produce one callback each.
        ApiClient.getApiService().updatePosition(params)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        observer.onResult(data.getData(), "user/position/position_update");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/position/position_update");
                    }
                });
    }

}
