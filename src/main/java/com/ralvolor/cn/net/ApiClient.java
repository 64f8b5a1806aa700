/*
 * Builds the single Retrofit ApiService for the app. It uses one OkHttpClient with a 100 MB disk
 * cache in the app cache directory, 20-second connect and read timeouts, CacheInterceptor as an
 * application interceptor and HeaderInterceptor as a network interceptor. Conversion goes through
 * the local GsonConverterFactory, with RxJava2 call adapters. The holder class creates the
 * instance on the first getApiService call, and the JVM initialises that class only once.
 */
package com.ralvolor.cn.net;

import com.ralvolor.cn.api.ApiService;
import com.ralvolor.cn.util.AppContext;
import com.ralvolor.cn.util.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    /**
     * The value is in milliseconds, so 20000 gives a 20-second connect and read timeout.
     */
    public static final int TIMEOUT = 20000;
    private ApiService apiService;

    private ApiClient() {
        //缓存
        File cacheFile = new File(AppContext.getContext().getCacheDir(), "cache");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        // OkHttp runs a network interceptor only for requests that reach the network, so replies
        // served from cache never pass through HeaderInterceptor.
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new HeaderInterceptor())
                .cache(cache);

        // The api.base.url system property, when set, replaces the default base URL.
        this.apiService = new Retrofit.Builder()
                // 传入 OkHttpClient
                .client(mBuilder.build())
                // Add Converter (Gson's Converter)
                .addConverterFactory(GsonConverterFactory.createDefault())
                // Add CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("api.base.url", "https://m.app.example/"))
                .build()
                .create(ApiService.class);
    }

    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    private static void logDecodedUrl(String url) {
        try {
            LogUtils.info(URLDecoder.decode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.info(url);
        }
    }

    public static ApiService getApiService() {
        return ApiClient.SingletonHolder.INSTANCE.apiService;
    }

}
