package com.ralvolor.cn;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.common.ImManager;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.AppManager;

/**
 * Starts what the screens expect started: the context holder, the activity stack, the router and
 * the IM SDK.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppManager.getInstance().init(this);
        ARouter.init(this);
        ImManager.getInstance().init(this);
    }
}
