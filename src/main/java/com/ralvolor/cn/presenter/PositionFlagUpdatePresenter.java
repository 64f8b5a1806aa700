/*
 * Updates a position flag using the string given to onMessage and reports the String reply. The
 * base onMessage runs first, then updatePositionFlag receives the string unchanged. The observable
 * schedulers are applied, and an ApiSubscriber bound to mActivity reports the outcome.
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

public class PositionFlagUpdatePresenter extends BasePresenter<String> {

    public PositionFlagUpdatePresenter(ResultCallback<String> observer, Activity activity) {
        super(observer, activity);
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        ApiClient.getApiService().updatePositionFlag(s)
                .compose(RxSchedulers.<BaseEntity<String>>observableSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<String>>(mActivity, true) {
                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // Both outcomes go out under the same tag, so a shared callback can tell
                        // this update's reply from other requests.
                        observer.onResult(data.getData(), "user/position/position_flag_update");
                    }

                    @Override
                    public void onFailure(String msg) {
                        observer.onStatus(msg, "user/position/position_flag_update");
                    }
                });
    }
}
