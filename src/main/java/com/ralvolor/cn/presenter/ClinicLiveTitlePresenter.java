/*
 * Sends an edit of a clinic live title and reports the String reply. onDataLoaded runs the base
 * handler, then passes the caller's map unchanged to editClinicLiveTitle. It applies the
 * observable schedulers and subscribes an ApiSubscriber tied to mActivity.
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

public class ClinicLiveTitlePresenter extends BasePresenter<String> {
    public ClinicLiveTitlePresenter(ResultCallback<String> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> body) {
        super.onDataLoaded(body);
        ApiClient.getApiService().editClinicLiveTitle(body)
                .compose(RxSchedulers.<BaseEntity<String>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // The String payload inside BaseEntity goes to onResult, and a failure
                        // message goes to onStatus. Both use one tag, which lets a callback shared
                        // by several presenters match the outcome to this request.
                        observer.onResult(data.getData(), "user/clinic_live/clinic_live_edit_for_title");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/clinic_live/clinic_live_edit_for_title");
                    }
                });
    }
}
