/*
 * Fetches a course list for the request map given to onDataLoaded and reports it as a
 * CourseEntity. After the base onDataLoaded, the map goes unchanged to getCourseList. The reply is
 * scheduled by RxSchedulers and handled by an ApiSubscriber bound to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.CourseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class CourseListPresenter extends BasePresenter<CourseEntity> {
    public CourseListPresenter(ResultCallback<CourseEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().getCourseList(body)
                .compose(RxSchedulers.<BaseEntity<CourseEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<CourseEntity> data) {
                        // Success and failure both report under the same tag, so a screen using
                        // one callback for several presenters can tell this reply apart.
                        observer.onResult(data.getData(), "user/star/course_list");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/course_list");
                    }
                });
    }
}
