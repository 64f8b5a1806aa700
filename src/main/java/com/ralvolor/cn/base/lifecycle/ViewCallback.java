/*
 * View-side channel for loaded key-value data, a message event and completion.
 */
package com.ralvolor.cn.base.lifecycle;

import java.util.HashMap;

/**
 * View层回调通道
 */
public interface ViewCallback {
    void onDataLoaded(HashMap<String, String> result);

    void onMessage(String event);

    void onComplete();
}
