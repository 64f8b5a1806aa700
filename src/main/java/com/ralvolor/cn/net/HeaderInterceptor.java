/*
 * Adds identity headers to each request that reaches the network. The token and push id are read
 * from SpUtils on every call, so a change to either shows up on the next request without
 * rebuilding the client.
 */
package com.ralvolor.cn.net;

import com.ralvolor.cn.util.DeviceUtils;
import com.ralvolor.cn.util.SpUtils;
import com.ralvolor.cn.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一拦截器，添加token等请求头
 */

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取token
        String token = SpUtils.getInstance().getString("sp_key_user_token");
        //先将原始的请求构建出来
        Request original = chain.request();

        //1.准备构建新的请求,之后放入头部信息,创建Request
        Request.Builder builder = original.newBuilder();
        //2.获取token尝试一下放入token
        //请求头部添加token
        String pushId = SpUtils.getInstance().getString("sp_key_push_oppo_id");
        // addHeader appends rather than replaces, and empty or missing values are left out
        // entirely instead of being sent blank.
        if (!StringUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        //添加推送ID
        if (!StringUtils.isEmpty(pushId)) {
            builder.addHeader("androidPushId", pushId);
            builder.addHeader("androidPushType", "1");
        }

        //得到手机IMEI
        String iMEI = DeviceUtils.getIMEI();
        // The imei, brand and type "1" headers are sent on every request.
        builder.addHeader("imei", iMEI);
        builder.addHeader("brand", DeviceUtils.getBrand());
        builder.addHeader("type", "1");
        //创建response
        return chain.proceed(builder.build());
    }
}
