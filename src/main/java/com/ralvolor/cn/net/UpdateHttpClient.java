/*
 * Adapts the OkHttpUtils request library to the update library's HttpManager interface, so the
 * update flow makes its requests and downloads through it. Each method builds a request, runs it
 * asynchronously and forwards the library's callbacks to the update callback. Response text or the
 * downloaded File goes to onResponse, and errors go to onError after validateError; downloads also
 * forward progress and a start notice. The request id that OkHttpUtils passes back is never used.
 */
package com.ralvolor.cn.net;

import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>描述：OkHttpClient的封装类</p>
 */
public class UpdateHttpClient implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url,
                         @NonNull Map<String, String> params,
                         @NonNull final Callback callback) {
        // GET parameters go through GetBuilder.params.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    public void handleResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });

    }

    @Override
    public void asyncPost(@NonNull String url,
                          @NonNull Map<String, String> params,
                          @NonNull final Callback callback) {
        // Here the parameters go through PostFormBuilder, so they are sent as a form body rather
        // than in the URL.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    public void handleResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path,
                         @NonNull String fileName, @NonNull final FileCallback callback) {

        // FileCallBack saves the body as fileName under path and hands the saved File to
        // onResponse.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void onResponse(File response, int id) {
                        handleFile(response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total are passed on unchanged.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    public void handleFile(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // super.onBefore runs first so the base callback's own setup still
                        // happens, and then the update callback is told the download has started.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }
                });
    }

}
