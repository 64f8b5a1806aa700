/*
 * Callback that receives a payment result as a string code.
 */
package com.ralvolor.cn.callback;

public interface PayResultListener {
    void onPayResult(String code);
}
