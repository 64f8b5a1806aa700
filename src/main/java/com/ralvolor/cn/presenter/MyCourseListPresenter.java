/*
 * Fetches a course list keyed by the string given to onMessage and reports it as a VideoEntity.
 * The base onMessage runs first. The string then goes unchanged to getMyCourseList and through the
 * observable schedulers into an ApiSubscriber bound to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.VideoEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class MyCourseListPresenter extends BasePresenter<VideoEntity> {

    public MyCourseListPresenter(ResultCallback<VideoEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().getMyCourseList(s)
                .compose(RxSchedulers.<BaseEntity<VideoEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<VideoEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<VideoEntity> data) {
                        // Success unwraps the payload with getData. A failure reports the message
                        // to onStatus with the same tag.
                        observer.onResult(data.getData(), "user/star/my_course_list");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/my_course_list");
                    }
                });
    }
}
