/*
 * Submits a course comment built from the caller's map and reports the resulting
 * ItemCommentEntity. onDataLoaded runs the base step and forwards the map as is to
 * saveCourseComment. It then applies the observable schedulers and subscribes an ApiSubscriber
 * that reports through the constructor's callback.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.HashMap;

public class CourseDiscussSavePresenter extends BasePresenter<ItemCommentEntity> {

    public CourseDiscussSavePresenter(ResultCallback<ItemCommentEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().saveCourseComment(body)
                .compose(RxSchedulers.<BaseEntity<ItemCommentEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<ItemCommentEntity>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<ItemCommentEntity> data) {
                        // onResult gets only the unwrapped payload from getData, and on failure
                        // onStatus gets the message instead. Both use the same tag, so a callback
                        // shared by several presenters can route them.
                        observer.onResult(data.getData(), "user/star/star_course_discuss_save");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/star_course_discuss_save");
                    }
                });
    }
}
