/*
 * Searches positions for the string given to onMessage and reports the matches as a List of
 * SearchEntity. The base onMessage runs first, then searchPosition receives the string unchanged.
 * The observable schedulers are applied, and an ApiSubscriber bound to mActivity forwards the
 * outcome.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.SearchEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.List;

public class PositionSearchPresenter extends BasePresenter<List<SearchEntity>> {
    public PositionSearchPresenter(ResultCallback<List<SearchEntity>> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().searchPosition(s)
                .compose(RxSchedulers.<BaseEntity<List<SearchEntity>>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<List<SearchEntity>>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<List<SearchEntity>> data) {
                        // The whole list from getData goes to onResult as one value. A failure
                        // sends just the message to onStatus, under the same tag.
                        observer.onResult(data.getData(), "user/position/position_search");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/position/position_search");
                    }
                });
    }
}
