/*
 * Base Activity that sets the subclass layout, binds views, injects route arguments and reads the
 * login flag, then runs the subclass init hooks in a fixed order. Each lifecycle step is forwarded
 * to one registered ActivityPresenter, if any, and resume and pause are also reported to the
 * analytics agent.
 */
package com.ralvolor.cn.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.callback.ActivityPresenter;
import com.ralvolor.cn.util.SpUtils;

public abstract class BaseActivity<T> extends RxAppCompatActivity implements ResultCallback<T> {

    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;//view注入绑定
    protected boolean loggedIn;//登录状态
    private ActivityPresenter presenter;//生命周期回调

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast on a zero layout id.
        if (getLayoutId() == 0)
            throw new RuntimeException("layout布局文件不能为空");
        setContentView(getLayoutId());
        // Binding needs the content view, so it must follow setContentView.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        ARouter.getInstance().inject(this);
        // Read before initView and initData so both see the current login state.
        loggedIn = SpUtils.getInstance().getBoolean("sp_key_is_login");
        // initData may rely on views prepared by initView; afterCreate runs last and gets the
        // saved state.
        initView();
        initData();
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (presenter != null)
            presenter.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-read on every resume so a login or logout done in another screen is seen here.
        loggedIn = SpUtils.getInstance().getBoolean("sp_key_is_login");
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, before super.onDestroy, so it can release its references
        // while the Activity is still alive.
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    public void registerPresenter(ActivityPresenter activityPresenter) {
        this.presenter = activityPresenter;
    }

}
