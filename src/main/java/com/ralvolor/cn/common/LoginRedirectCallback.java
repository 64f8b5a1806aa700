/*
 * Handles ARouter navigation outcomes: it logs arrivals and ignores found and lost routes. When an
 * interceptor interrupts a navigation, it opens the login route instead and forwards the original
 * extras, with the blocked route's path under "path".
 */
package com.ralvolor.cn.common;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.util.LogUtils;

public class LoginRedirectCallback implements NavigationCallback {
    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {

    }

    @Override
    public void onArrival(Postcard postcard) {
        LogUtils.info("跳转成功了");
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        String path = postcard.getPath();
        LogUtils.info(path);
        Bundle b = postcard.getExtras();
        ARouter.getInstance()
                .build("/App/ralvolor/login")
                .with(b)
                .withString("path", path)
                .navigation();

    }

}
