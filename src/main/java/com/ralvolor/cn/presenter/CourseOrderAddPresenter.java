/*
 * Creates a course order from the string given to onMessage and reports the Integer that comes
 * back. The base onMessage runs first, then addCourseOrder receives the string unchanged. The
 * observable schedulers are applied and an ApiSubscriber delivers the reply.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class CourseOrderAddPresenter extends BasePresenter<Integer> {

    public CourseOrderAddPresenter(ResultCallback<Integer> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().addCourseOrder(s)
                .compose(RxSchedulers.<BaseEntity<Integer>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<Integer>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<Integer> data) {
                        // The Integer is taken out of the BaseEntity via getData. A failure sends
                        // only the message text to onStatus, with the same tag.
                        observer.onResult(data.getData(), "user/star/course_order_add");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/course_order_add");
                    }
                });
    }
}
