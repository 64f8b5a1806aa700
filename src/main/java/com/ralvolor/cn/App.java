package com.ralvolor.cn;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Starts what the screens expect started: the context holder, the activity stack and the router.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}
