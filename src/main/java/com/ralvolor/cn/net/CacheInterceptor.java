/*
 * Rewrites requests and responses for offline use. With no connection the request is forced onto
 * the OkHttp cache, and the response's Cache-Control is replaced either with the request's own
 * directives or, when offline, with a long max-stale. Connectivity is checked separately before
 * and after the call.
 */
package com.ralvolor.cn.net;

import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 无网络时，设置超时为4周
        String cacheControl;
        //等到请求,之后根据是否有网络进行替换,以此来完成离线网络的缓存
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            //直接获取到缓存的中的数据
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE) //从缓存中获取数据
                    .build(); //创建request
            LogUtils.info("Okhttp", "no network");
        }
        //有网获取网络的数据
        Response response = chain.proceed(request);

        // Online, the response takes whatever Cache-Control the request carried, which is empty if
        // the request had none. Offline, max-stale=2419200 seconds is 28 × 86400, the four weeks
        // noted above.
        if (NetworkUtils.isConnected()) {
            //根据接口的定义的请求进行设置缓存时长
            cacheControl = request.cacheControl().toString();
            return response.newBuilder()
                    .header("Cache-Control", cacheControl).removeHeader("Pragma").build();
        } else {
            //这里直接来去缓存，不管过期不过期
            return response.newBuilder().
                    header("Cache-Control", "public, only-if-cached, max-stale=2419200").removeHeader("Pragma").build();
        }
    }
}
