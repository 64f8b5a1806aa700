/*
 * Callback pair delivering a status code with message, or typed result data.
 */
package com.ralvolor.cn.base.callback;

public interface ResultCallback<T> {

    void onStatus(String code, String message);

    void onResult(T data, String message);
}
