/*
 * Presenter that relays ResultCallback results and status to a stored callback, passes
 * ViewCallback events to its view, and receives Activity lifecycle calls. The constructor wraps
 * the callback and Activity in weak references and, for a BaseActivity, registers itself as that
 * Activity's presenter so its lifecycle methods are invoked from there. onDestroy, called by the
 * Activity, drops the references; the other lifecycle hooks do nothing.
 */
package com.ralvolor.cn.base.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.base.ui.BaseActivity;
import com.ralvolor.cn.callback.ActivityPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 生命周期回调处理
 * 使用弱引用持有Activity和回调
 */
public class LifecyclePresenter<T extends com.ralvolor.cn.base.mvp.ViewCallback> implements ResultCallback, ViewCallback, ActivityPresenter {

    protected Activity mActivity;
    protected T view;
    private com.ralvolor.cn.base.callback.ResultCallback callback;
    private Reference<com.ralvolor.cn.base.callback.ResultCallback> callbackRef;
    private Reference<Activity> activityRef;

    public LifecyclePresenter(com.ralvolor.cn.base.callback.ResultCallback callback, Activity activity) {
        this.callback = callback;
        this.mActivity = activity;
        attachCallback(callback);
        attachActivity(activity);
        // Must come after attachActivity: registerToActivity reads the Activity back from
        // activityRef, which is null before that, and nothing would register.
        registerToActivity(activity);
    }

    private void registerToActivity(Activity activity) {
        // BaseActivity keeps a single presenter, so a later registration replaces this one.
        if (getActivity() != null && activity instanceof BaseActivity) {
            ((BaseActivity) getActivity()).registerPresenter(this);
        }
    }

    private Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    private void attachCallback(com.ralvolor.cn.base.callback.ResultCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.callback = callbackRef.get();
    }

    private void attachActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.mActivity = activityRef.get();
    }

    @Override
    public void onResult(Object data, String message) {
        // Nothing is forwarded once onDestroy has nulled the callback.
        if (callback != null) {
            callback.onResult(data, message);
        }
    }

    @Override
    public void onStatus(String code, String message) {
        if (callback != null) {
            callback.onStatus(code, message);
        }
    }

    @Override
    public void onComplete() {
        view.onComplete();
    }

    @Override
    public void onMessage(String message) {
        view.onMessage(message);
    }

    @Override
    public void onDataLoaded(HashMap<String, String> result) {
        view.onDataLoaded(result);
    }

    @Override
    public void onDestroy() {
        // The weak references are cleared first, then the plain fields, so neither path still
        // reaches the callback or Activity.
        detachCallback();
        detachActivity();
        callback = null;
        mActivity = null;
    }

    private void detachCallback() {
        // Skipped when the reference is already unset or its referent collected; the field then
        // keeps its empty reference.
        if (hasCallback()) {
            callbackRef.clear();
            callbackRef = null;
        }
    }

    private void detachActivity() {
        if (hasActivity()) {
            activityRef.clear();
            activityRef = null;
        }
    }

    private boolean hasCallback() {
        return callbackRef != null && callbackRef.get() != null;
    }

    private boolean hasActivity() {
        return activityRef != null && activityRef.get() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
