/*
 * Abstract presenter holding an Activity and a typed ResultCallback for subclasses; its
 * ViewCallback methods are empty defaults, so subclasses override only the events they need.
 */
package com.ralvolor.cn.base.mvp;

import android.app.Activity;

import com.ralvolor.cn.base.callback.ResultCallback;

import java.util.HashMap;

public abstract class BasePresenter<T> implements ViewCallback {

    protected Activity mActivity;
    protected ResultCallback<T> observer;

    public BasePresenter(ResultCallback<T> observer, Activity activity) {
        this.observer = observer;
        this.mActivity = activity;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onDataLoaded(HashMap<String, String> hashMap) {

    }

    @Override
    public void onComplete() {

    }
}
