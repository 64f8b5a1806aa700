/*
 * Records praise for a course using the caller's map and reports the Integer reply. onDataLoaded
 * runs the base handler and hands the map unchanged to giveCoursePraise. It then applies the
 * observable schedulers and subscribes an ApiSubscriber bound to mActivity.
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

public class CoursePraisePresenter extends BasePresenter<Integer> {
    public CoursePraisePresenter(ResultCallback<Integer> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().giveCoursePraise(body)
                .compose(RxSchedulers.<BaseEntity<Integer>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Integer>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<Integer> data) {
                        // Only the inner Integer reaches onResult, and on failure onStatus
                        // receives the message. Both calls carry one tag, so a shared callback
                        // knows which request answered.
                        observer.onResult(data.getData(), "user/star/star_course_give_praise");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/star_course_give_praise");
                    }
                });
    }
}
