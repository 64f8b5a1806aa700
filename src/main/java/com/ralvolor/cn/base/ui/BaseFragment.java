/*
 * Base Fragment that inflates the subclass layout, binds views and reads the login flag when its
 * view is created, then calls initView and, once the view exists, initData. Visibility hint
 * changes are routed to overridable onVisible and onInvisible hooks.
 */
package com.ralvolor.cn.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvolor.cn.base.callback.ResultCallback;
import com.ralvolor.cn.util.SpUtils;

public abstract class BaseFragment<E> extends Fragment implements ResultCallback<E> {

    private Unbinder unbinder;//view注入绑定
    protected Context mContext;
    protected Activity mActivity;
    protected View rootView;
    protected boolean loggedIn;//登录状态

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0)
            throw new RuntimeException("layout布局文件不能为空");
        // attachToRoot is false because the framework attaches the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loggedIn = SpUtils.getInstance().getBoolean("sp_key_is_login");
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so initData can use rootView and the bound views.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was created; otherwise the bound views are released along with the
        // destroyed view.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view is created, so onVisible and onInvisible overrides
        // must not assume bound views.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
