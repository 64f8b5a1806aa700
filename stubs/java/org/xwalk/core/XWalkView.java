// Stand-in for Crosswalk's XWalkView (Crosswalk is not served by any registry): a renderer, so it
// hands each call on to the platform's android.webkit.WebView, held as its first child, and turns
// that view's client callbacks into the XWalkUIClient / XWalkResourceClient ones.
package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {

    private final WebView webView;
    private final XWalkSettings settings;
    private final XWalkNavigationHistory history;
    private XWalkUIClient uiClient;
    private XWalkResourceClient resourceClient;

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new XWalkSettings(webView.getSettings());
        history = new XWalkNavigationHistory(webView);
        uiClient = new XWalkUIClient(this);
        resourceClient = new XWalkResourceClient(this);
        webView.setWebViewClient(new ResourceAdapter());
        webView.setWebChromeClient(new UiAdapter());
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return history;
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void onShow() {
        webView.onResume();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void onDestroy() {
        webView.destroy();
    }

    /**
     * This always returns false because the stub acts on no intent, while Crosswalk's view can
     * handle one and return true.
     */
    public boolean onNewIntent(Intent intent) {
        return false;
    }

    /**
     * This does nothing here, while in Crosswalk this call hands a picked file back to a pending
     * file input. Here the file input is answered only through the callback given to
     * openFileChooser.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static XWalkJavascriptResult answer(JsResult result) {
        return new XWalkJavascriptResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void confirmWithResult(String value) {
                if (result instanceof JsPromptResult) {
                    ((JsPromptResult) result).confirm(value);
                } else {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    private final class UiAdapter extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return uiClient.onJsPrompt(XWalkView.this, url, message, defaultValue, answer(result));
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return uiClient.onJsAlert(XWalkView.this, url, message, answer(result));
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            ConsoleMessage.MessageLevel level = message.messageLevel();
            return uiClient.onConsoleMessage(XWalkView.this, message.message(), message.lineNumber(),
                    message.sourceId(), level == ConsoleMessage.MessageLevel.TIP
                            ? XWalkUIClient.ConsoleMessageType.INFO
                            : XWalkUIClient.ConsoleMessageType.valueOf(level.name()));
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                         FileChooserParams params) {
            String[] types = params.getAcceptTypes();
            uiClient.openFileChooser(XWalkView.this,
                    uri -> callback.onReceiveValue(uri == null ? null : new Uri[]{uri}),
                    types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "true" : "");
            return true;
        }
    }

    private final class ResourceAdapter extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            resourceClient.onLoadStarted(XWalkView.this, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            resourceClient.onLoadFinished(XWalkView.this, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                resourceClient.onReceivedLoadError(XWalkView.this, error.getErrorCode(),
                        String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return resourceClient.shouldOverrideUrlLoading(XWalkView.this, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            resourceClient.doUpdateVisitedHistory(XWalkView.this, url, isReload);
        }
    }
}
