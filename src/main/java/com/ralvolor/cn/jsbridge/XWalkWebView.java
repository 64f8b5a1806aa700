/*
 * Crosswalk view that hosts the app's pages and lets them call native objects through JS prompt().
 * A page prompts with a JSON message naming "object.method" plus params and callbacks.
 * XWalkUIClient accepts it only from URLs under APP_ORIGINS, finds the BaseInjected registered
 * under the object name, and returns InjectedUtils.invoke's result as the prompt's value. Load
 * events, load errors, URL overrides, alerts and file-chooser requests go to mWalkWebViewListener
 * when one is set. Objects are registered through addInjectedObject, which relies on init having
 * created xWalkUIClient; both constructors call init.
 */
package com.ralvolor.cn.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.entity.InjectedEntity;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;

/**
 * 基于JsBridge的XWalkView
 */
public class XWalkWebView extends XWalkView {

    /**
     * Optional; every use is null-checked, and setWalkWebViewListener hands it this view.
     */
    XWalkWebViewListener mWalkWebViewListener;

    /**
     * One-shot flag: the next doUpdateVisitedHistory clears the navigation history and resets it.
     */
    private boolean needClearHistory;


    XWalkUIClient xWalkUIClient;

    /**
     * The app's own pages. Only these may call the injected objects; a page reached by a link to
     * another site may not.
     */
    private static final List<String> APP_ORIGINS = Arrays.asList("https://m.app.example/",
            "https://m.nearby-app.example/", "https://m.starlive.example/");

    public XWalkWebView(Context context) {
        super(context);
        init();
    }

    public XWalkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        XWalkSettings webSettings = getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true); //允许使用js

        // Appends "_APP" to the default user agent, so loaded pages can tell from
        // navigator.userAgent that they run inside this view.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "_APP");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        xWalkUIClient = new XWalkUIClient(this);
        setUIClient(xWalkUIClient);
        setResourceClient(new XWalkResourceClient(this));

        // Consumes every long press, so the view's default long-press handling never runs.
        setOnLongClickListener(v -> true);
    }

    public void loadJs(String script) {
        // Goes through the overridden loadUrl, so the listener's onLoadUrl also sees these
        // "javascript:" URLs.
        loadUrl("javascript:" + script);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        if (mWalkWebViewListener != null) {
            mWalkWebViewListener.onLoadUrl(url);
        }
    }

    public void showError() {
        if (ObjectUtils.isNotEmpty(mWalkWebViewListener)) mWalkWebViewListener.showErrorPage();
    }

    public class XWalkResourceClient extends org.xwalk.core.XWalkResourceClient {
        public XWalkResourceClient(XWalkView view) {
            super(view);
        }

        @Override
        public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
            LogUtils.e("errorCode==>" + errorCode + "<==description==>" + description + "<==failingUrl==>" + failingUrl);
            if (mWalkWebViewListener != null) {
                // Only notifies the listener; showing the error page is the separate showError
                // call.
                mWalkWebViewListener.onReceivedError();
            }
        }

        @Override
        public void onLoadStarted(XWalkView view, String url) {
            super.onLoadStarted(view, url);
        }


        @Override
        public void onLoadFinished(XWalkView view, String url) {
            super.onLoadFinished(view, url);
            if (mWalkWebViewListener != null) {
                mWalkWebViewListener.onLoadSuccess();
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
            LogUtils.e("shouldOverrideUrlLoading==>" + url);
            if (mWalkWebViewListener != null) {
                // With a listener set, its return value decides whether the view loads the URL
                // itself.
                return mWalkWebViewListener.onShouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(XWalkView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (needClearHistory) {
                needClearHistory = false;
                // Clearing after super has recorded the new entry drops the earlier entries; the
                // flag reset means this happens once per setNeedClearHistory(true).
                getNavigationHistory().clear();
            }
        }

    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public class XWalkUIClient extends org.xwalk.core.XWalkUIClient {

        public XWalkUIClient(XWalkView view) {
            super(view);
        }

        /**
         * Keyed by the part of apiName before its last dot; registering the same name again
         * replaces the earlier object.
         */
        private HashMap<String, BaseInjected> injectedObjectMap = new HashMap<>();

        public void addInjectedObject(String name, BaseInjected injected) {
            injectedObjectMap.put(name, injected);
        }

        @Override
        public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
                                        ConsoleMessageType type) {

            LogUtils.e(message);
            // Returning true marks the console message as handled once it is logged.
            return true;
        }

        @Override
        public boolean onJsPrompt(XWalkView view, String url, String message,
                                  String defaultValue, XWalkJavascriptResult result) {

            // An empty message or a URL outside APP_ORIGINS cancels the prompt, so the page
            // receives no value.
            if (!StringUtils.isEmpty(message) && isAppPage(url)) {
                try {
                    InjectedEntity entity = JSON.parseObject(message, InjectedEntity.class);

                    String api = entity.getApiName();
                    int index;
                    String methodName = api;
                    // Example: "view.login" gives api "view" and methodName "login"; "login" with
                    // no dot gives api "" and methodName "login".
                    if ((index = api.lastIndexOf(".")) != -1) {
                        api = api.substring(0, index);
                        methodName = methodName.substring(index + 1);
                    } else {
                        api = "";
                    }

                    // If no object is registered under api, apiObject is null and is passed on as
                    // is.
                    BaseInjected apiObject = injectedObjectMap.get(api);

                    // The param field is itself a JSON string and is parsed into a JSONObject
                    // here.
                    JSONObject paramJsonObject = JSON.parseObject(entity.getParam());

                    LogUtils.d("api==>" + api + "<==methodName==>" + methodName + "<==paramJsonObject==>" + paramJsonObject);

                    // A null result from invoke becomes "", so the prompt always gets a string
                    // when it succeeds.
                    result.confirmWithResult(
                            Objects.toString(InjectedUtils.invoke(view, apiObject, methodName,
                                    paramJsonObject, entity.getCallbacks()), ""));

                } catch (Exception e) {
                    LogUtils.e(e);
                    // Any parse or invoke exception cancels the prompt instead of confirming it.
                    result.cancel();
                }
            } else {
                result.cancel();
            }
            // Always returning true means Crosswalk never shows its own prompt dialog for these
            // calls.
            return true;
        }

        private boolean isAppPage(String url) {
            for (String origin : APP_ORIGINS) {
                if (url != null && url.startsWith(origin)) return true;
            }
            return false;
        }

        @Override
        public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
            if (mWalkWebViewListener != null) {
                return mWalkWebViewListener.onJsAlert(view, url, message, result);
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (mWalkWebViewListener != null) {
                mWalkWebViewListener.openFileChooser(uploadFile);
            }
        }
    }

    public void addInjectedObject(String name, BaseInjected injected) {
        // Depends on init having created xWalkUIClient; both constructors call init first.
        xWalkUIClient.addInjectedObject(name, injected);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back presses are not passed to XWalkView, so the view does not step back through its
            // own history; returning false leaves the key event to the hosting window.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setWalkWebViewListener(XWalkWebViewListener mWalkWebViewListener) {
        this.mWalkWebViewListener = mWalkWebViewListener;
        if (this.mWalkWebViewListener != null) {
            this.mWalkWebViewListener.setWebView(this);
        }
    }
}
