/*
 * Fetches the tag list for the string passed to onMessage. It delivers a List of TagListEntity or
 * the failure text to the ResultCallback under the short tag "tag_list".
 */
package com.ralvolor.cn.presenter;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.mvp.BasePresenter;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.TagListEntity;
import com.ralvolor.cn.net.ApiClient;
import com.ralvolor.cn.net.ApiSubscriber;
import com.ralvolor.cn.net.RxSchedulers;

import java.util.List;

public class TagListPresenter extends BasePresenter<List<TagListEntity>> {

    public TagListPresenter(ResultCallback<List<TagListEntity>> observer, Activity mActivity) {
        super(observer, mActivity);
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The request is composed with singleSchedulers and subscribed with false as
        // ApiSubscriber's second argument. The tag has no path prefix, so a callback comparing
        // tags must check "tag_list" exactly. Every onMessage call sends a fresh request.
        ApiClient.getApiService().getTagList(message)
                .compose(RxSchedulers.singleSchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<List<TagListEntity>>>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseEntity<List<TagListEntity>> data) {
                        observer.onResult(data.getData(), "tag_list");
                    }

                    @Override
                    public void onFailure(String message) {
                        observer.onStatus(message, "tag_list");
                    }
                });
    }

}
