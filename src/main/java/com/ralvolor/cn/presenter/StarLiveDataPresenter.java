/*
 * Fetches live data for the string given to onMessage and reports it as a PlayLiveEntity. The base
 * onMessage runs first, then getStarLiveData receives the string unchanged. The observable
 * schedulers are applied, and an ApiSubscriber bound to mActivity forwards the outcome.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.PlayLiveEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class StarLiveDataPresenter extends BasePresenter<PlayLiveEntity> {

    public StarLiveDataPresenter(ResultCallback<PlayLiveEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().getStarLiveData(s)
                .compose(RxSchedulers.<BaseEntity<PlayLiveEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<PlayLiveEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<PlayLiveEntity> data) {
                        // Only the payload from getData reaches onResult, and a failure reaches
                        // onStatus as message text. Both use one tag for routing.
                        observer.onResult(data.getData(), "user/star/new_star_live_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/new_star_live_data");
                    }
                });
    }
}
