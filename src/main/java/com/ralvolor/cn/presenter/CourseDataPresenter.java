/*
 * Fetches course information for the string given to onMessage and hands the CourseInfoEntity to
 * the callback. After the base onMessage, the string goes straight to getCourseData. The result is
 * moved through the observable schedulers, and an ApiSubscriber handles the reply.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class CourseDataPresenter extends BasePresenter<CourseInfoEntity> {

    public CourseDataPresenter(ResultCallback<CourseInfoEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().getCourseData(s)
                .compose(RxSchedulers.<BaseEntity<CourseInfoEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CourseInfoEntity>>(mActivity, true, false) {
                    @Override
                    public void onSuccess(BaseEntity<CourseInfoEntity> data) {
                        observer.onResult(data.getData(), "user/star/course_data");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/course_data");
                    }
                });
    }
}
