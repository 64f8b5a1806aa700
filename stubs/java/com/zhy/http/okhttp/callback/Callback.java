// Stand-in for okhttputils' callback base (not served by any registry), in the form of the fork
// used with update_app: onError also gets the failed response, and validateError turns a failure
// into the text handed on.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Main thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Main thread; progress is the share done, 0..1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** OkHttp's thread: reads the successful response's body. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread; response is null when no response came. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The HTTP status and message when a response came, else the exception's message. */
    public String validateError(Exception e, Response response) {
        if (response != null) {
            return response.code() + " " + response.message();
        }
        if (e == null) {
            return "unknown error";
        }
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }
}
