/*
 * Callback that delivers a single string result to its receiver.
 */
package com.ralvolor.cn.callback;

public interface StringResultListener {
    void onResult(String data);
}
