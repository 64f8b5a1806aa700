/*
 * Loads course comments using the request map given to onDataLoaded and reports a
 * CourseCommentEntity to the callback. The base onDataLoaded runs first. The map then goes
 * unchanged to getCourseCommentList and through the observable schedulers into an ApiSubscriber,
 * whose success and failure paths both report under one tag.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.CourseCommentEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class CourseDiscussListPresenter extends BasePresenter<CourseCommentEntity> {

    public CourseDiscussListPresenter(ResultCallback<CourseCommentEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().getCourseCommentList(body)
                .compose(RxSchedulers.<BaseEntity<CourseCommentEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CourseCommentEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<CourseCommentEntity> data) {
                        observer.onResult(data.getData(), "user/star/star_course_discuss_list");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/star_course_discuss_list");
                    }
                });
    }
}
