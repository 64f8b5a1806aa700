package com.ralvolor.cn.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvolor.cn.R;
import com.ralvolor.cn.base.ui.BaseActivity;

/**
 * The home screen, opened by the splash and the guide; the home web page comes with the web shell.
 */
@Route(path = "/App/ralvolor/main")
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStatus(String code, String message) {
    }

    @Override
    public void onResult(Object data, String message) {
    }
}
