/*
 * Exposes two page calls on the prompt bridge: share builds a web share from the page's JSON and
 * hands it to ShareHelper for four platforms, and confirmExit passes the page's exit answer to the
 * hosting XWalkWebViewActivity. The activity and the web view are held weakly, so a call that
 * arrives after either is gone does nothing. confirmExit reaches nothing until
 * setWebViewWeakReference has been called.
 */
package com.ralvolor.cn.jsbridge;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.common.ShareHelper;
import com.ralvolor.cn.ui.activity.web.XWalkWebViewActivity;

import java.lang.ref.WeakReference;

/**
 * 提供给JS的方法: the page's events — sharing a page, and its answer to is_top_page().
 */
public class EventInjected extends BaseInjected {

    /**
     * Weak so this object does not keep a closed activity alive; share returns early once the
     * activity is cleared.
     */
    private WeakReference<Activity> weakReference;
    private WeakReference<XWalkWebView> webViewWeakReference;
    private ShareHelper shareHelper;

    public EventInjected(Activity activity, ShareHelper shareHelper) {
        weakReference = new WeakReference<>(activity);
        this.shareHelper = shareHelper;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public EventInjected setWebViewWeakReference(XWalkWebView webView) {
        webViewWeakReference = new WeakReference<>(webView);
        return this;
    }

    /**
     * {url, title, description, thumb}: shares the page to the four platforms.
     */
    public void share(JSONObject json) {
        Activity activity = weakReference.get();
        if (activity == null) return;
        UMWeb web = new UMWeb(json.getString("url"));
        web.setTitle(json.getString("title"));
        web.setDescription(json.getString("description"));
        web.setThumb(new UMImage(activity, json.getString("thumb")));
        shareHelper.shareWeb(activity, web, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    /**
     * {isConfirm}: the page's answer to is_top_page(); 0 = not the top page, else exit.
     */
    public void confirmExit(JSONObject json) {
        // The reference is null until setWebViewWeakReference runs, hence the check before get().
        XWalkWebView webView = webViewWeakReference == null ? null : webViewWeakReference.get();
        // Only a view whose context is an XWalkWebViewActivity gets the answer; in any other host
        // the call is dropped, and a missing isConfirm reads as 0.
        if (webView != null && webView.getContext() instanceof XWalkWebViewActivity) {
            ((XWalkWebViewActivity) webView.getContext()).onConfirmExit(json.getIntValue("isConfirm"));
        }
    }
}
