/*
 * Sends the caller's map to submitLiveStatistic and reports the Integer reply. The base
 * onDataLoaded runs first. The call then goes through the observable schedulers into an
 * ApiSubscriber bound to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class LiveStatisticPresenter extends BasePresenter<Integer> {

    public LiveStatisticPresenter(ResultCallback<Integer> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().submitLiveStatistic(body)
                .compose(RxSchedulers.<BaseEntity<Integer>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Integer>>(mActivity,false) {
                    @Override
                    public void onSuccess(BaseEntity<Integer> intBaseEntity) {
                        // The tag here is a bare name rather than a path like the other presenters
                        // use, so a callback matching tags must look for exactly this string on
                        // both paths.
                        observer.onResult(intBaseEntity.getData(), "live_statistic");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg,"live_statistic");
                    }
                });
    }
}
