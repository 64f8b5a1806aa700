/*
 * Fetches clinic live data for the string passed to onMessage. It delivers a StudioLiveDataEntity
 * or the failure text to the ResultCallback, tagged "user/clinic_live/clinic_live_data".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.StudioLiveDataEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class ClinicLiveDataPresenter extends BasePresenter<StudioLiveDataEntity> {

    public ClinicLiveDataPresenter(ResultCallback<StudioLiveDataEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The request is composed with observableSchedulers before subscribing, and ApiSubscriber
        // receives true as its second argument. The payload reaches the callback as
        // StudioLiveDataEntity, unwrapped from BaseEntity by getData().
        ApiClient.getApiService().getClinicLiveData(message)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<StudioLiveDataEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<StudioLiveDataEntity> data) {
                        observer.onResult(data.getData(), "user/clinic_live/clinic_live_data");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/clinic_live/clinic_live_data");
                    }
                });
    }


}
