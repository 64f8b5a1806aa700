package com.ralvolor.cn.jsbridge;

import com.alibaba.fastjson.JSON;
import com.ralvolor.cn.util.StringUtils;

import org.xwalk.core.XWalkView;

import java.lang.ref.WeakReference;

/**
 * A page's callback: the name of the page function given as "callbacks" in its call. call(result)
 * runs that function with the result as a string argument, on the view's thread.
 */
public class JsCallback {

    private final WeakReference<XWalkView> webView;
    private final String callbacks;

    public JsCallback(XWalkView webView, String callbacks) {
        this.webView = new WeakReference<>(webView);
        this.callbacks = callbacks;
    }

    public void call(String result) {
        XWalkView view = webView.get();
        if (view == null || StringUtils.isEmpty(callbacks)) return;
        String script = "javascript:" + callbacks + "(" + JSON.toJSONString(result) + ");";
        view.post(() -> view.loadUrl(script));
    }
}
