/*
 * Loads a banner tab entity with no request input and reports it through the ResultCallback given
 * to the constructor. onComplete runs the base step first, then calls getCourseBannerList on the
 * ApiClient service, switches schedulers with RxSchedulers and subscribes an ApiSubscriber bound
 * to mActivity.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BannerTabEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class BannerListPresenter extends BasePresenter<BannerTabEntity> {
    public BannerListPresenter(ResultCallback<BannerTabEntity> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ApiClient.getApiService().getCourseBannerList()
                .compose(RxSchedulers.<BaseEntity<BannerTabEntity>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<BannerTabEntity>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<BannerTabEntity> data) {
                        // Success unwraps the BaseEntity with getData. Both outcomes carry the
                        // same tag string, so one shared callback can tell which call answered.
                        observer.onResult(data.getData(), "user/star/course_banner_list");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/star/course_banner_list");
                    }
                });
    }
}
