/*
 * View callbacks for loaded key-value data, message events and completion.
 */
package com.ralvolor.cn.base.mvp;

import java.util.HashMap;

public interface ViewCallback {

    void onDataLoaded(HashMap<String, String> result);

    void onMessage(String event);

    void onComplete();
}
