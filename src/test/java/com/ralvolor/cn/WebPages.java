package com.ralvolor.cn;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.ralvolor.cn.jsbridge.XWalkWebView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsResult;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a page does in the web shell, for tests: the platform view behind the shell's XWalkWebView,
 * and a call through the bridge's prompt protocol as the page's script makes it.
 */
public final class WebPages {

    /** The answer of a prompt the bridge cancelled. */
    public static final String CANCELLED = "<cancelled>";

    private WebPages() {
    }

    public static WebView webView(Activity activity) {
        XWalkWebView shell = activity.findViewById(R.id.web_view);
        return (WebView) shell.getChildAt(0);
    }

    public static String lastLoaded(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** prompt(JSON) with {apiName, param (a JSON string, or none), callbacks}; returns the answer. */
    public static String call(Activity activity, String apiName, JSONObject param, String callbacks) {
        JSONObject message = new JSONObject();
        message.put("apiName", apiName);
        if (param != null) message.put("param", param.toJSONString());
        message.put("callbacks", callbacks);
        return prompt(activity, message.toJSONString());
    }

    public static String prompt(Activity activity, String message) {
        WebView web = webView(activity);
        String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(r ->
                answer[0] = ((JsPromptResult) r).getStringResult());
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result);
        return ((ShadowJsResult) Shadow.extract(result)).wasCancelled() ? CANCELLED : answer[0];
    }

    /** A tap on the page's {@code <input type=file accept=image/*>}: the web view asks for a file chooser. */
    public static void fileInput(Activity activity) {
        WebView web = webView(activity);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public android.content.Intent createIntent() { return null; }
        });
    }
}
