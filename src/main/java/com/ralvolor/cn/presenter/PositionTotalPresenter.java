/*
 * Fetches position totals for the string given to onMessage and reports a PositionTotalEntity. The
 * string goes unchanged to getPositionTotalData, and an ApiSubscriber bound to mActivity forwards
 * the outcome to the callback.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.PositionTotalEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class PositionTotalPresenter extends BasePresenter<PositionTotalEntity> {
    public PositionTotalPresenter(ResultCallback<PositionTotalEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        // Unlike the other presenters here, this override does not call super.onMessage. It also
        // composes with singleSchedulers rather than observableSchedulers, so anything the base
        // step or the other transformer adds does not apply.
        ApiClient.getApiService().getPositionTotalData(s)
                .compose(RxSchedulers.<BaseEntity<PositionTotalEntity>>singleSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<PositionTotalEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<PositionTotalEntity> data) {
                        observer.onResult(data.getData(), "user/position/position_total_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/position/position_total_data");
                    }
                });
    }
}
