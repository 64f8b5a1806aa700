/*
 * Keeps one static weak reference to the current XWalkWebView, so other code can run script in it
 * without holding it alive. loadJs does nothing when none was set, it was cleared, or it was
 * collected.
 */
package com.ralvolor.cn.common;

import com.ralvolor.cn.jsbridge.XWalkWebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {

    private static WeakReference<XWalkWebView> webViewRef;

    public static void loadJs(String resultMethod) {
        XWalkWebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            webView.loadJs(resultMethod);
        }
    }

    public static void setWebView(XWalkWebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void clear() {
        if (webViewRef != null) {
            webViewRef.clear();
        }
    }
}
