/*
 * ARouter interceptor that checks a stored login flag before each navigation. When the boolean
 * stored under "sp_key_is_login" is false, only a fixed whitelist of route paths continues, and
 * every other path is interrupted. Once the flag is true, every route passes unchanged.
 */
package com.ralvolor.cn.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.SpUtils;

/**
 * 路由器登录拦截器
 *
 */
@Interceptor(name = "login", priority = 8)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        LogUtils.debug(path);
        // A missing key counts as logged out because of the false default.
        if (!SpUtils.getInstance().getBoolean("sp_key_is_login", false)) {
            switch (path) {
                case "/App/ralvolor/login":
                case "/App/ralvolor/main":
                case "/App/ralvolor/guide":
                case "/App/ralvolor/web/view":
                case "/App/ralvolor/register":
                case "/App/ralvolor/retrieve":
                case "/App/ralvolor/setting/password":
                case "/App/ralvolor/photo/preview":
                case "/App/ralvolor/course":
                case "/App/ralvolor/search/course":
                case "/App/yimeika/h5":
                case "/App/ralvolor/course/details":
                case "/App/ralvolor/video/play":
                    // Whitelisted routes (login, registration, guide, course browsing, web and
                    // video pages and similar) proceed without login.
                    callback.onContinue(postcard);
                    break;
                default:
                    // Blocks the route; null is passed because no exception describes the reason.
                    callback.onInterrupt(null);
                    break;
            }
        } else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        LogUtils.info("路由登录拦截器初始化成功");
    }
}
