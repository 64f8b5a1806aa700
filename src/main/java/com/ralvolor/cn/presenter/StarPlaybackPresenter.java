/*
 * Loads playback data for the string passed to onMessage. It returns a StarBackEntity or the
 * failure text to the ResultCallback, tagged "user/star/new_star_playback_data".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.StarBackEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class StarPlaybackPresenter extends BasePresenter<StarBackEntity> {

    public StarPlaybackPresenter(ResultCallback<StarBackEntity> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The tag contains "new_star", so code matching on tags must use this exact string.
        // ApiSubscriber receives true, and the message parameter in onFailure shadows the request
        // argument.
        ApiClient.getApiService().getStarPlaybackData(message)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<StarBackEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<StarBackEntity> data) {
                        observer.onResult(data.getData(), "user/star/new_star_playback_data");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "user/star/new_star_playback_data");
                    }
                });
    }

}
